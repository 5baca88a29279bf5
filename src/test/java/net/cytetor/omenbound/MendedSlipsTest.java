/*
 * Checks combat rules between the Purity and Omen sides in one shared server level. The tests
 * spawn players and mobs along a strip of x starting at X, measure the health one attack removes,
 * and compare it with the attacker's attack damage, the Omen damage multiplier and the Purity bow
 * bonus. Each test uses its own x offset, so hits and arrow searches don't reach entities from
 * another test. The after-each hook discards everything in a box around the strip. One test also
 * ties the Purity shovel's durability to the Purity tool material.
 */
package net.cytetor.omenbound;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.item.ModToolMaterials;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class MendedSlipsTest {
    /**
     * Base x for every spawn. Tests use offsets from 0 to 205, all inside the cleanup box of X-50
     * to X+1000.
     */
    private static final int X = 32000;
    /**
     * JUnit makes a new instance for each test method by default, so this initializer, including
     * the start call, runs once per test.
     */
    private final ServerLevel level = HostLauncher.start(Dist.CLIENT).level();

    @AfterEach
    void cleanUp() {
        // The box spans y -100..400 and z -100..100, so it holds every spawn point (y 64, z 0) and
        // any arrow fired near one. The null first argument excludes no entity from the search.
        level.getEntities(null, new AABB(X - 50, -100, -100, X + 1000, 400, 100)).forEach(Entity::discard);
    }

    /**
     * Creates the entity as a summoned mob, places it at (x, 64, 0) and adds it to the level. The
     * entity is not tracked, so only the cleanup box removes it.
     */
    private <T extends Entity> T spawn(EntityType<T> type, double x) {
        T entity = type.create(level, EntitySpawnReason.MOB_SUMMONED);
        entity.snapTo(x, 64, 0);
        level.addFreshEntity(entity);
        return entity;
    }

    /**
     * Max health 100 with full health means one test hit can't kill the player, so health lost
     * equals damage taken. Effects are cleared last, after the Purity marking, so no effect is
     * active when damage is measured.
     */
    private ServerPlayer player(double x, boolean puritybound) {
        ServerPlayer player = new ServerPlayer(level, "T3Slips");
        player.snapTo(x, 64, 0);
        level.addFreshEntity(player);
        player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(100);
        player.setHealth(100);
        if (puritybound) PurityPathHelper.forceSetPuritybound(player);
        player.removeAllEffects();
        return player;
    }

    /**
     * Health before minus health after one melee attack. The result is 0 if the hit does nothing.
     */
    private float lossFrom(Mob attacker, LivingEntity target) {
        float before = target.getHealth();
        attacker.doHurtTarget(level, target);
        return before - target.getHealth();
    }

    @Test
    void purityShovelIsMadeOfPurityMaterial() {
        assertEquals(ModToolMaterials.PURITY.durability(), new ItemStack(ModItems.PURITY_SHOVEL.get()).getMaxDamage());
    }

    /** A Purity mob's hit is not reduced as Omen damage, and killing it earns no purity points. */
    @Test
    void purityMobIsNotCountedAsOmen() {
        // The hunter stands one block away, within melee reach of the Puritybound player.
        ServerPlayer player = player(X, true);
        Mob hunter = spawn(ModEntities.PURITY_HUNTER.get(), X + 1);
        // The expected loss is the hunter's raw attack damage, within 0.001, so no Omen reduction
        // is applied to a Purity mob's hit.
        assertEquals((float) hunter.getAttributeValue(Attributes.ATTACK_DAMAGE), lossFrom(hunter, player), 0.001F);
        int points = PurityPathHelper.getPurityPoints(player);
        // 1000 damage is far above any normal health, so the kill is certain and the point total
        // can be compared after the kill.
        hunter.hurtServer(level, player.damageSources().playerAttack(player), 1000);
        assertTrue(hunter.isDeadOrDying());
        assertEquals(points, PurityPathHelper.getPurityPoints(player));
    }

    @Test
    void omenSentryAxeBonusHitsPuritybound() {
        Mob sentry = spawn(ModEntities.OMEN_SENTRY.get(), X + 100);
        sentry.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.OMEN_AXE.get()));
        // A non-Puritybound player gives the baseline damage of the axe-wielding sentry.
        float plain = lossFrom(sentry, player(X + 101, false));
        ServerPlayer pure = player(X + 102, true);
        // The axe adds 2 before the multiplier. If plain were 7 and the multiplier 0.5, the
        // expected loss would be (7 + 2) × 0.5 = 4.5.
        assertEquals((plain + 2) * PurityPathHelper.getOmenDamageMultiplier(pure), lossFrom(sentry, pure), 0.001F);
    }

    @Test
    void plainArrowFromPurityBowGetsPurityBonus() {
        ServerPlayer player = player(X + 200, true);
        // 80 purity points give the bow's Purity bonus something to scale from.
        PurityPathHelper.setPurityPoints(player, 80);
        ItemStack bow = new ItemStack(ModItems.PURITY_BOW.get());
        player.setItemInHand(InteractionHand.MAIN_HAND, bow);
        bow.use(level, player, InteractionHand.MAIN_HAND);
        // The third argument is ticks left. The use duration minus 20 means the bow was drawn for
        // 20 ticks, which is a full draw in the vanilla bow formula.
        bow.releaseUsing(level, player, bow.getUseDuration(player) - 20);
        // Takes the first arrow found within 3 blocks of the player, which is the one just fired.
        AbstractArrow arrow = level.getEntitiesOfClass(AbstractArrow.class, player.getBoundingBox().inflate(3)).get(0);
        LivingEntity rotling = spawn(ModEntities.ROTLING.get(), X + 205);
        float before = rotling.getHealth();
        // The hit passes a base of 2 with an arrow source, so any loss above 2 comes from the
        // bonus.
        rotling.hurtServer(level, player.damageSources().arrow(arrow, player), 2);
        assertTrue(rotling.hasEffect(MobEffects.GLOWING));
        assertTrue(before - rotling.getHealth() > 2, "bonus damage");
    }
}
