/*
 * Follows a player along the omen path. Drinking the bottle starts a binding that ends in the
 * curse; kills and raids then add points that raise the rank. Rank perks come and go with the
 * curse, the injection cures it, and a low-health surge defends the player. The tests also check
 * how mobs treat the omenbound, the rank thresholds, and that the curse data survives a save and
 * load. The player helper gives each test its own hundred-block slot from x 10000, and data reads
 * the OmenCurseData attachment that all these steps share. Created entities are tracked in made
 * and discarded after each test.
 */
package net.cytetor.omenbound.omen;

import static net.cytetor.omenbound.advancement.ModAdvancementHelper.BECOME_OMENBOUND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class OmenPathTest {
    private static final HostLauncher HOST = HostLauncher.start(Dist.CLIENT);
    private static final ServerLevel LEVEL = HOST.level();
    private final List<Entity> made = new ArrayList<>();

    @AfterEach
    void discard() {
        made.forEach(Entity::discard);
    }

    private ServerPlayer player(int test, int points) {
        ServerPlayer p = new ServerPlayer(LEVEL, "t1_" + test);
        p.setPos(10000 + 100 * test, 64, 0);
        LEVEL.addFreshEntity(p);
        made.add(p);
        // Negative points means no curse; otherwise the player is omenbound with exactly those
        // points.
        if (points >= 0) {
            data(p).becomeOmenbound();
            data(p).setOmenPoints(points);
        }
        return p;
    }

    private <T extends Entity> T spawn(EntityType<T> type, ServerPlayer near, double dx) {
        T e = type.create(LEVEL, EntitySpawnReason.MOB_SUMMONED);
        e.setPos(near.getX() + dx, near.getY(), near.getZ());
        LEVEL.addFreshEntity(e);
        made.add(e);
        return e;
    }

    private static OmenCurseData data(ServerPlayer p) {
        return p.getData(ModAttachments.OMEN_CURSE);
    }

    private static void kill(LivingEntity e, ServerPlayer by) {
        // 1000 damage from the player's attack source kills each mob used here, and the point
        // gains in the tests show the kill is credited to the player.
        e.hurtServer(LEVEL, LEVEL.damageSources().playerAttack(by), 1000);
    }

    private static boolean said(ServerPlayer p, String text) {
        // Only chat lines are matched here; action bar lines are checked directly against
        // sentMessages.
        return p.sentMessages.contains("[chat] " + text);
    }

    @Test
    void drinkingTheBottleBindsTheCurseUnlessPuritybound() {
        ServerPlayer p = player(0, -1);
        // finishUsingItem drinks the bottle at once, with no holding time, starting the binding
        // and the darkness.
        new ItemStack(ModItems.OMEN_BOTTLE.get()).finishUsingItem(LEVEL, p);
        assertTrue(data(p).isBinding() && p.hasEffect(MobEffects.DARKNESS));
        // The binding lasts 1200 ticks. At 1199 the player is still unbound, and the next tick
        // completes it with 1 point, the message and the advancement, with no slowness left.
        HOST.tick(1199);
        assertFalse(data(p).isOmenbound());
        HOST.tick(1);
        assertTrue(data(p).isOmenbound() && said(p, "You are now Omenbound."));
        assertEquals(1, data(p).getOmenPoints());
        assertFalse(p.hasEffect(MobEffects.SLOWNESS));
        assertTrue(p.getAdvancements().isDone(HOST.server().getAdvancements().get(BECOME_OMENBOUND)));

        ServerPlayer pure = player(1, -1);
        PurityPathHelper.forceSetPuritybound(pure);
        ItemStack bottle = new ItemStack(ModItems.OMEN_BOTTLE.get());
        // For a puritybound player the drink is refused and the bottle is kept, with its count
        // still 1.
        bottle.finishUsingItem(LEVEL, pure);
        assertTrue(pure.sentMessages.contains("[action bar] Your Purity rejects the Omen curse."));
        assertFalse(data(pure).isBinding());
        assertEquals(1, bottle.getCount());
    }

    @Test
    void bindingThatEndsOnAPurityboundPlayerIsRejected() {
        ServerPlayer p = player(2, -1);
        // A 3-tick binding started before the player turns puritybound ends rejected, leaving
        // neither the curse nor a binding.
        data(p).startBinding(3);
        PurityPathHelper.forceSetPuritybound(p);
        HOST.tick(3);
        assertFalse(data(p).isOmenbound() || data(p).isBinding());
        assertTrue(p.sentMessages.contains("[action bar] Your Purity rejects the Omen curse."));
    }

    @Test
    void killsGrantPointsByKindAndRaiseTheRank() {
        // The player starts at 36 points. The villager adds 4, reaching 40 and War-Touched, and
        // the wolf adds 1. The final total of 43 therefore means the ashen raider added 2.
        ServerPlayer p = player(3, 36);
        kill(spawn(EntityType.VILLAGER, p, 3), p);
        assertTrue(said(p, "The Omen grows stronger. +4 Omen Points"));
        assertTrue(said(p, "Your Omen rank has risen: War-Touched"));
        kill(spawn(ModEntities.ASHEN_RAIDER.get(), p, 3), p);
        kill(spawn(EntityType.WOLF, p, 3), p);
        assertTrue(said(p, "The Omen grows stronger. +1 Omen Point"));
        assertEquals(43, data(p).getOmenPoints());
    }

    @Test
    void rankPerksLeaveWithTheCureWhoseMessageComes45sLater() {
        ServerPlayer p = player(4, 180);
        // 20 ticks apply the rank-180 perks: attack damage 6.5, armour 4, max health 25, night
        // vision and regeneration.
        HOST.tick(20);
        assertEquals(6.5, p.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-6);
        assertEquals(4.0, p.getAttributeValue(Attributes.ARMOR), 1e-6);
        assertEquals(25.0, p.getMaxHealth(), 1e-6);
        assertTrue(p.hasEffect(MobEffects.NIGHT_VISION) && p.hasEffect(MobEffects.REGENERATION));
        // Health is filled to 25 so that the drop back to 20 after the cure can be seen.
        p.setHealth(25);

        ItemStack injection = new ItemStack(ModItems.INJECTION_OF_PURITY.get());
        p.setItemInHand(InteractionHand.MAIN_HAND, injection);
        injection.use(LEVEL, p, InteractionHand.MAIN_HAND);
        assertFalse(data(p).isOmenbound());
        assertTrue(said(p, "Purity burns through the Omen..."));
        HOST.tick(20);
        // 20 ticks after the injection, the named attack bonus and the armour must be gone and
        // health capped at the plain 20.
        assertFalse(p.getAttribute(Attributes.ATTACK_DAMAGE)
                .hasModifier(Identifier.fromNamespaceAndPath("omenbound", "omen_attack_damage_bonus")));
        assertEquals(0.0, p.getAttributeValue(Attributes.ARMOR), 1e-6);
        assertEquals(20.0, p.getHealth(), 1e-6);
        // 20 + 879 + 1 ticks makes 900 ticks after the injection, which is 45 seconds. The purge
        // message must appear then and not a tick sooner.
        HOST.tick(879);
        assertFalse(said(p, "The Omen has been purged from your body."));
        HOST.tick(1);
        assertTrue(said(p, "The Omen has been purged from your body."));
    }

    @Test
    void injectionInterruptsBindingAndFailsWithoutACurse() {
        ServerPlayer p = player(5, -1);
        // Two injections are held. The use with no curse fails without spending one; the use
        // during the binding interrupts it and spends one, leaving 1.
        ItemStack injection = new ItemStack(ModItems.INJECTION_OF_PURITY.get(), 2);
        p.setItemInHand(InteractionHand.MAIN_HAND, injection);
        injection.use(LEVEL, p, InteractionHand.MAIN_HAND);
        assertTrue(said(p, "There is no Omen curse to purge."));
        data(p).startBinding(1200);
        injection.use(LEVEL, p, InteractionHand.MAIN_HAND);
        assertTrue(said(p, "The Binding has been interrupted by purity."));
        assertFalse(data(p).isBinding());
        assertEquals(1, injection.getCount());
    }

    @Test
    void golemsHuntRaidersSpareAndVillagersRefuseTheOmenbound() {
        ServerPlayer p = player(6, 0);
        var golem = spawn(EntityType.IRON_GOLEM, p, 10);
        var vindicator = spawn(EntityType.VINDICATOR, p, -5);
        var villager = spawn(EntityType.VILLAGER, p, 2);
        // After 20 ticks the golem 10 blocks away must target the omenbound player, while the
        // vindicator told to target the player drops that target at once.
        HOST.tick(20);
        assertEquals(p, golem.getTarget());
        vindicator.setTarget(p);
        assertNull(vindicator.getTarget());
        p.interactOn(villager, InteractionHand.MAIN_HAND);
        assertTrue(said(p, "The villager refuses to face the Omenbound."));
    }

    @Test
    void lostRaidWithTheirHandInItPaysTribute() {
        ServerPlayer p = player(7, 0);
        // addRaid returns the registered raid, centred on the player's block. The finally block
        // removes it from the shared level.
        Raid raid = LEVEL.getRaids().addRaid(new Raid(p.blockPosition(), Difficulty.NORMAL));
        try {
            HOST.tick(20);
            assertTrue(said(p, "The Omen watches your raid."));
            // Killing a villager during the raid marks the player's hand in it, which is what
            // earns the tribute when the raid ends in LOSS.
            kill(spawn(EntityType.VILLAGER, p, 3), p);
            raid.setStatus(Raid.RaidStatus.LOSS);
            HOST.tick(20);
            assertTrue(said(p, "The Omen honors your raid. +20 Omen Points."));
            // 4 points from the villager plus the 20 tribute gives 24. There must also be one
            // reputation and exactly one dropped item within 30 blocks.
            assertEquals(24, data(p).getOmenPoints());
            assertEquals(1, data(p).getOmenReputation());
            var drops = LEVEL.getEntitiesOfClass(ItemEntity.class, p.getBoundingBox().inflate(30));
            made.addAll(drops);
            assertEquals(1, drops.size());
        } finally {
            LEVEL.getRaids().getRaids().remove(raid);
        }
    }

    @Test
    void raidsWonByTheVillageOrLostWithoutTheirHandPayNothing() {
        ServerPlayer p = player(8, 0);
        Raid won = LEVEL.getRaids().addRaid(new Raid(p.blockPosition(), Difficulty.NORMAL));
        // lost is added only after won is removed, so only one raid is ever registered at this
        // spot.
        Raid lost = new Raid(p.blockPosition(), Difficulty.NORMAL);
        try {
            HOST.tick(20);
            won.setStatus(Raid.RaidStatus.VICTORY);
            HOST.tick(20);
            // A raid won by the village pays nothing. The lost raid, with no kill by the player,
            // pays nothing either, leaving 0 points.
            assertTrue(said(p, "The raid has failed the Omen."));
            LEVEL.getRaids().getRaids().remove(won);
            LEVEL.getRaids().addRaid(lost);
            HOST.tick(20);
            lost.setStatus(Raid.RaidStatus.LOSS);
            HOST.tick(20);
            assertTrue(said(p, "The village fell, but the Omen did not see your hand in it."));
            assertEquals(0, data(p).getOmenPoints());
        } finally {
            LEVEL.getRaids().getRaids().removeAll(List.of(won, lost));
        }
    }

    @Test
    void aRaidThatEndedWhileTheyWereAwayLeavesNoFlagsToTheNextRaidThere() {
        ServerPlayer p = player(12, 0);
        Raid ended = LEVEL.getRaids().addRaid(new Raid(p.blockPosition(), Difficulty.NORMAL));
        Raid next = new Raid(p.blockPosition(), Difficulty.NORMAL);
        try {
            HOST.tick(20);
            kill(spawn(EntityType.VILLAGER, p, 3), p);
            // The player kills a villager and then moves 200 blocks away before the raid is
            // stopped, so that raid ends while the player is absent.
            p.setPos(p.getX() + 200, 64, 0);
            ended.stop();
            HOST.tick(20);
            LEVEL.getRaids().addRaid(next);
            p.setPos(p.getX() - 200, 64, 0);
            HOST.tick(20);
            next.setStatus(Raid.RaidStatus.LOSS);
            HOST.tick(20);
            // The next raid at the same place ends in LOSS without the earlier contribution
            // counting. It reports no hand in it, and the only points are the 4 from the villager.
            assertTrue(said(p, "The village fell, but the Omen did not see your hand in it."));
            assertEquals(4, data(p).getOmenPoints());
        } finally {
            LEVEL.getRaids().getRaids().removeAll(List.of(ended, next));
        }
    }

    @Test
    void surgeAtLowHealthSparesThePlayerAndPulsesAtFoes() {
        ServerPlayer p = player(9, 0);
        var raider = spawn(ModEntities.ASHEN_RAIDER.get(), p, 2);
        var villager = spawn(EntityType.VILLAGER, p, -2);
        var vindicator = spawn(EntityType.VINDICATOR, p, 3);
        // 18 damage on a player at 20 health would leave 2. The surge must keep the player at 6 or
        // more, give strength and resistance, and make the villager and the raider glow but not
        // the vindicator.
        p.hurtServer(LEVEL, LEVEL.damageSources().mobAttack(raider), 18);
        assertTrue(p.getHealth() >= 6.0F);
        assertTrue(said(p, "The Omen surges through your blood."));
        assertTrue(p.hasEffect(MobEffects.STRENGTH) && p.hasEffect(MobEffects.RESISTANCE));
        assertTrue(villager.hasEffect(MobEffects.GLOWING) && raider.hasEffect(MobEffects.GLOWING));
        assertFalse(vindicator.hasEffect(MobEffects.GLOWING));
        // The surge starts a 1600-tick cooldown.
        assertEquals(1600, data(p).getOmenSurgeCooldownTicks());
    }

    @Test
    void surgeNeedsNoCooldownAndALivingAttacker() {
        ServerPlayer p = player(10, 0);
        var raider = spawn(ModEntities.ASHEN_RAIDER.get(), p, 2);
        // Generic damage has no living attacker, so 15 damage triggers no surge and starts no
        // cooldown.
        p.hurtServer(LEVEL, LEVEL.damageSources().generic(), 15);
        assertEquals(0, data(p).getOmenSurgeCooldownTicks());
        HOST.tick(10);
        p.setHealth(20);
        // With a 3-tick cooldown and only 2 ticks passed, the 14-damage hit that takes health from
        // 20 to 6 must not surge. After 10 more ticks the cooldown is over, and a 1-damage hit
        // does surge.
        data(p).startOmenSurgeCooldown(3);
        HOST.tick(2);
        p.hurtServer(LEVEL, LEVEL.damageSources().mobAttack(raider), 14);
        assertFalse(said(p, "The Omen surges through your blood."));
        HOST.tick(10);
        p.hurtServer(LEVEL, LEVEL.damageSources().mobAttack(raider), 1);
        assertTrue(said(p, "The Omen surges through your blood."));
    }

    @Test
    void ranksChangeExactlyAtTheirThresholds() {
        OmenRank previous = null;
        for (OmenRank rank : OmenRank.values()) {
            // Each rank's required points must map to that rank, and one point fewer to the rank
            // before it. Each rank must also count as at least the previous one, but not the other
            // way round.
            assertEquals(rank, OmenRank.fromPoints(rank.getRequiredPoints()));
            if (previous != null) {
                assertEquals(previous, OmenRank.fromPoints(rank.getRequiredPoints() - 1));
                assertTrue(rank.isAtLeast(previous) && !previous.isAtLeast(rank));
            }
            previous = rank;
        }
        // Integer.MAX_VALUE points still give the top rank, and fresh curse data that is not
        // omenbound has no rank.
        assertEquals(OmenRank.HERALD_OF_THE_OMEN, OmenRank.fromPoints(Integer.MAX_VALUE));
        assertNull(new OmenCurseData().getOmenRank());
    }

    @Test
    void curseDataSurvivesTheEntitySaveAndLoad() {
        ServerPlayer p = player(11, 185);
        var d = data(p);
        // A large negative centre checks that the full long, sign included, survives the round
        // trip.
        d.startOmenRaid(-123456789012L);
        d.markOmenRaidContributed();
        d.addOmenReputation(5);
        d.startOmenSurgeCooldown(700);
        d.startPurityMessageTimer(40);
        var out = TagValueOutput.create();
        p.saveWithoutId(out);
        ServerPlayer copy = new ServerPlayer(LEVEL, "t1_copy");
        // The copy is a new player that was never added to the level, so all its curse data comes
        // from the saved tag.
        copy.load(TagValueInput.create(out.buildResult()));
        var c = data(copy);
        assertTrue(c.isOmenbound() && c.isInOmenRaid() && c.hasOmenRaidContributed() && c.hasPurityMessageTimer());
        assertEquals(185, c.getOmenPoints());
        assertEquals(-123456789012L, c.getActiveOmenRaidCenter());
        assertEquals(5, c.getOmenReputation());
        assertEquals(700, c.getOmenSurgeCooldownTicks());
    }
}
