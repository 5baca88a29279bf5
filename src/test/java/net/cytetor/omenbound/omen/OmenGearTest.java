/*
 * Checks the omen gear on players of set ranks: rank-locked weapons and armour, the sword's bonus
 * against the village side, the bow with omen arrows, the war horn, the relic and the full armour
 * set. The player helper puts each test's player in its own hundred-block slot from x 12000, sets
 * its rank through rank and puts the item in its main hand. spawn places a mob two blocks from
 * that player. Every entity made is tracked in made and discarded after each test. Results are
 * read from the chat and action bar lines collected in sentMessages.
 */
package net.cytetor.omenbound.omen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.cytetor.omenbound.tag.ModTags;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OmenGearTest {
    /**
     * The host and level are shared by every test in the class, which is why each test keeps to
     * its own slot and removes what it adds.
     */
    private static final HostLauncher HOST = HostLauncher.start(Dist.CLIENT);
    private static final ServerLevel LEVEL = HOST.level();
    /**
     * Entities created during the current test, discarded by discard. Arrows and drops found
     * during a test are added here too.
     */
    private final List<Entity> made = new ArrayList<>();

    @AfterEach
    void discard() {
        made.forEach(Entity::discard);
    }

    private ServerPlayer player(int test, int points, ItemLike held) {
        ServerPlayer p = new ServerPlayer(LEVEL, "t1g" + test);
        p.setPos(12000 + 100 * test, 64, 0);
        LEVEL.addFreshEntity(p);
        made.add(p);
        rank(p, points);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        return p;
    }

    private static void rank(ServerPlayer p, int points) {
        // A negative points value leaves the player not omenbound. Zero or more makes them
        // omenbound with exactly that many points.
        if (points >= 0) {
            p.getData(ModAttachments.OMEN_CURSE).becomeOmenbound();
            p.getData(ModAttachments.OMEN_CURSE).setOmenPoints(points);
        }
    }

    private <T extends Entity> T spawn(EntityType<T> type, ServerPlayer near) {
        T e = type.create(LEVEL, EntitySpawnReason.MOB_SUMMONED);
        e.setPos(near.getX() + 2, near.getY(), near.getZ());
        LEVEL.addFreshEntity(e);
        made.add(e);
        return e;
    }

    private static void use(ServerPlayer p) {
        p.getMainHandItem().use(LEVEL, p, InteractionHand.MAIN_HAND);
    }

    @Test
    void lockedGearRefusesPlayersBelowItsRank() {
        ServerPlayer p = player(0, -1, ModItems.OMEN_SWORD.get());
        var villager = spawn(EntityType.VILLAGER, p);
        p.attack(villager);
        assertTrue(p.sentMessages.contains("[chat] Omen Sword rejects the unbound."));
        rank(p, 0);
        p.attack(villager);
        // At 0 points the player is omenbound but still below War-Touched, so the sword refuses
        // again. Neither attack harms the villager.
        assertTrue(p.sentMessages.contains("[chat] Omen Sword refuses your command. Required rank: War-Touched."));
        assertEquals(villager.getMaxHealth(), villager.getHealth());

        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.OMEN_HELMET.get()));
        // One tick lets the helmet check run. The helmet must leave the head slot, with exactly
        // one copy back in the inventory, and the Blood-Raid message must be sent.
        HOST.tick(1);
        assertTrue(p.getItemBySlot(EquipmentSlot.HEAD).isEmpty() && p.getInventory().countItem(ModItems.OMEN_HELMET.get()) == 1);
        assertTrue(p.sentMessages.contains("[chat] Omen Helmet rejects the unworthy. Required rank: Blood-Raid."));
    }

    @Test
    void swordHitsTheVillageSideHarderAndStaggersGolems() {
        ServerPlayer p = player(1, 180, ModItems.OMEN_SWORD.get());
        var golem = spawn(EntityType.IRON_GOLEM, p);
        // The golem must lose the player's attack damage plus 2 more. For example, an 8-damage
        // attack on a golem at 100 health must leave it at 90.
        float expected = golem.getHealth() - (float) p.getAttributeValue(Attributes.ATTACK_DAMAGE) - 2.0F;
        p.attack(golem);
        assertEquals(expected, golem.getHealth(), 1e-4);
        assertTrue(golem.hasEffect(MobEffects.SLOWNESS));
    }

    @Test
    void omenBowFiresFasterTaggedArrowsThatHitHarder() {
        ServerPlayer p = player(2, 180, ModItems.OMEN_BOW.get());
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.OMEN_ARROW.get()));
        use(p);
        // A time left of 72000 - 20 means the bow was drawn for 20 ticks, which is a full draw.
        p.getMainHandItem().releaseUsing(LEVEL, p, 72000 - 20);
        AbstractArrow arrow = LEVEL.getEntitiesOfClass(AbstractArrow.class, p.getBoundingBox().inflate(5)).get(0);
        made.add(arrow);
        assertTrue(arrow.getPersistentData().getBoolean("OmenboundOmenArrow").orElse(false));
        assertTrue(arrow.getPersistentData().getBoolean("OmenboundPremiumOmenArrow").orElse(false));
        // An arrow speed of 3.36 is 12% above the 3.0 that a vanilla bow gives at full draw.
        assertEquals(3.36, arrow.getDeltaMovement().length(), 0.1);

        var villager = spawn(EntityType.VILLAGER, p);
        villager.hurtServer(LEVEL, LEVEL.damageSources().arrow(arrow, p), 2.0F);
        // The villager's 20 health, minus the 2 damage dealt, minus 5.5 extra from the tagged
        // arrow, leaves 12.5. The arrow must also weaken and slow it.
        assertEquals(20.0F - 2.0F - 5.5F, villager.getHealth(), 1e-4);
        assertTrue(villager.hasEffect(MobEffects.WEAKNESS) && villager.hasEffect(MobEffects.SLOWNESS));
    }

    @Test
    void warHornStartsARaidOnlyInAVillage() {
        ServerPlayer p = player(3, 40, ModItems.OMEN_WAR_HORN.get());
        use(p);
        assertTrue(p.sentMessages.contains("[chat] The horn echoes, but no village answers."));
        // Registers a village at the player's block so that the second blow of the horn finds one.
        LEVEL.setVillage(p.blockPosition(), 40);
        use(p);
        Raid raid = LEVEL.getRaidAt(p.blockPosition());
        // The raid is removed from the shared level before the assertions, so a failing assertion
        // still leaves no raid behind for later tests.
        LEVEL.getRaids().getRaids().remove(raid);
        assertNotNull(raid);
        assertTrue(p.sentMessages.contains("[chat] You sound the Omen War Horn. The raid begins."));
    }

    @Test
    void relicPointsToTheSealedGateAndRecoilsFromPurity() {
        ServerPlayer p = player(4, 0, ModItems.OMENBOUND_RELIC.get());
        // The gate sits 200 blocks toward negative z, which is north, so the relic must report
        // north at that distance. Clearing the structure with null then leaves no gate to find.
        LEVEL.setStructure(ModTags.Structures.SEALED_OMEN_GATE, p.blockPosition().offset(0, 0, -200));
        use(p);
        LEVEL.setStructure(ModTags.Structures.SEALED_OMEN_GATE, null);
        assertTrue(p.sentMessages.contains("[action bar] The relic pulls north... 200 blocks away."));
        use(p);
        assertTrue(p.sentMessages.contains("[action bar] The relic stirs... but no ancient gate answers."));
        // Once the player is puritybound, the relic recoils instead of pointing.
        PurityPathHelper.forceSetPuritybound(p);
        use(p);
        assertTrue(p.sentMessages.contains("[action bar] The relic recoils from your purity."));
    }

    @Test
    void fullArmourSetGrantsEffectsByRank() {
        ServerPlayer p = player(5, 300, ModItems.OMEN_SWORD.get());
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.OMEN_HELMET.get()));
        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.OMEN_CHESTPLATE.get()));
        p.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.OMEN_LEGGINGS.get()));
        p.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.OMEN_BOOTS.get()));
        // At 300 points and wearing all four pieces, after 40 ticks the player must have
        // resistance and speed but not absorption.
        HOST.tick(40);
        assertTrue(p.hasEffect(MobEffects.RESISTANCE) && p.hasEffect(MobEffects.SPEED));
        assertFalse(p.hasEffect(MobEffects.ABSORPTION));
    }
}
