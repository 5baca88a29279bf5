/*
 * Tests the Purity path end to end against one shared HOST, which supplies the level, the server
 * and tick control. Every entity is placed at one point near x = 20000, and the AfterEach step
 * discards everything within 50 blocks of it, so entities left by one test never reach the next.
 * The helpers create players with a chosen purity score, Omenbound players, and players holding an
 * item, and they deal damage as a player or mob attack. Each test then ticks the HOST or hits and
 * kills entities, and reads points, ranks, cooldowns, attributes and effects. Player feedback is
 * checked through sentMessages, whose entries carry a "[chat]" or "[action bar]" prefix.
 */
package net.cytetor.omenbound.purity;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.cytetor.omenbound.advancement.ModAdvancementHelper;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.item.custom.purity.PurityArrowItem;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.TagValueInput;
import net.minecraft.world.level.storage.TagValueOutput;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class PurityPathTest {
    /**
     * One HOST is started when the class loads, so every test shares its level, server and tick
     * counter; only the cleanup below keeps tests apart.
     */
    private static final HostLauncher HOST = HostLauncher.start(Dist.CLIENT);
    /**
     * Every spawned entity sits at this x, and cleanup removes anything from X - 50 up to, but not
     * including, X + 50.
     */
    private static final int X = 20000;

    @AfterEach
    void discard() {
        // toList gathers the matches first, so discarding them does not change the entity
        // collection while the stream still reads it.
        HOST.level().getAllEntities().stream().filter(e -> e.getX() >= X - 50 && e.getX() < X + 50).toList()
                .forEach(Entity::discard);
    }

    /**
     * The position is set before addFreshEntity, so every entity enters the level inside the
     * cleanup window, and all of them share the point (X, 64, 0).
     */
    private static <T extends Entity> T add(T e) {
        e.setPos(X, 64, 0);
        HOST.level().addFreshEntity(e);
        return e;
    }

    private static <T extends Entity> T mob(EntityType<T> type) {
        return add(type.create(HOST.level(), EntitySpawnReason.MOB_SUMMONED));
    }

    /**
     * A negative purityPoints leaves the path data untouched, so the player is not Puritybound; 0
     * or more forces Puritybound and then sets the points. For example, player(26) is Puritybound
     * with 26 points, and player(-1) is an ordinary player.
     */
    private static ServerPlayer player(int purityPoints) {
        ServerPlayer p = add(new ServerPlayer(HOST.level(), "t2"));
        if (purityPoints >= 0) {
            p.getData(ModAttachments.PURITY_PATH).forceSetPuritybound();
            p.getData(ModAttachments.PURITY_PATH).setPurityPoints(purityPoints);
        }
        return p;
    }

    /** An Omenbound player whose Omen Surge cannot save it. */
    private static ServerPlayer omenbound() {
        ServerPlayer p = player(-1);
        p.getData(ModAttachments.OMEN_CURSE).becomeOmenbound();
        p.getData(ModAttachments.OMEN_CURSE).startOmenSurgeCooldown(1200);
        return p;
    }

    /**
     * The held stack holds a single item, so tests that need more must grow it themselves.
     */
    private static ServerPlayer holding(int purityPoints, Item held) {
        ServerPlayer p = player(purityPoints);
        p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(held));
        return p;
    }

    private static void kill(LivingEntity victim, ServerPlayer killer) {
        // 1000 damage is far more than the 20 health of a test player or the health of the mobs
        // used here, so one hit is a kill credited to the killer.
        hitBy(victim, killer, 1000);
    }

    /**
     * Looks up the advancement by id on the server, then asks this player's own progress whether
     * it is complete.
     */
    private static boolean awarded(ServerPlayer p, Identifier id) {
        return p.getAdvancements().isDone(HOST.server().getAdvancements().get(id));
    }

    private static void hitBy(LivingEntity target, LivingEntity attacker, float amount) {
        // A ServerPlayer attacker produces a playerAttack source and any other attacker a
        // mobAttack source, so each hit reaches the damage code in the same form as a real attack
        // of that kind.
        target.hurtServer(HOST.level(), attacker instanceof ServerPlayer a ? a.damageSources().playerAttack(a)
                : attacker.damageSources().mobAttack(attacker), amount);
    }

    @Test
    void sigilBeginsPurificationThatFinishesAfterItsTicks() {
        ServerPlayer p = holding(-1, ModItems.PURITY_SIGIL.get());
        ItemStack sigils = p.getMainHandItem();
        // Growing the stack to 2 means a count of 1 after use shows exactly one sigil was
        // consumed; with a single sigil the stack would simply empty.
        sigils.grow(1);
        assertEquals(InteractionResult.SUCCESS, sigils.use(HOST.level(), p, InteractionHand.MAIN_HAND));
        assertEquals(1, sigils.getCount());
        // Ticking one short of the duration and then one more pins completion to exactly
        // PURIFICATION_DURATION_TICKS ticks after use.
        HOST.tick(PurityPathHelper.PURIFICATION_DURATION_TICKS - 1);
        assertFalse(PurityPathHelper.isPuritybound(p));
        HOST.tick(1);
        assertTrue(PurityPathHelper.isPuritybound(p));
        assertEquals(1, PurityPathHelper.getPurityPoints(p));
        assertTrue(p.hasEffect(MobEffects.REGENERATION) && p.hasEffect(MobEffects.GLOWING));
        assertTrue(p.sentMessages.contains("[chat] You have become Puritybound."));
        assertTrue(awarded(p, ModAdvancementHelper.BECOME_PURITYBOUND));
    }

    @Test
    void sigilIsRefusedAndKeptWhenPurificationCannotBegin() {
        ServerPlayer binding = player(-1);
        binding.getData(ModAttachments.OMEN_CURSE).startBinding(100);
        ServerPlayer purifying = player(-1);
        purifying.getData(ModAttachments.PURITY_PATH).beginPurification(100);
        // Covers four refusal causes: Omenbound, Omen binding, already purifying and already
        // Puritybound (player(0)). Each case uses its own player, so each inbox holds only the one
        // refusal.
        Map<ServerPlayer, String> refusals = Map.of(
                omenbound(), "The Omen curse rejects Purity. Cure yourself first.",
                binding, "You cannot begin purification while the Omen is binding to you.",
                purifying, "Purification is already flowing through you...",
                player(0), "You are already Puritybound.");
        refusals.forEach((p, message) -> {
            ItemStack sigil = new ItemStack(ModItems.PURITY_SIGIL.get());
            p.setItemInHand(InteractionHand.MAIN_HAND, sigil);
            assertEquals(InteractionResult.FAIL, sigil.use(HOST.level(), p, InteractionHand.MAIN_HAND));
            assertEquals(1, sigil.getCount());
            // Exactly one action-bar line and no chat line is expected, and the count check above
            // confirms the refused sigil was not consumed.
            assertEquals(List.of("[action bar] " + message), p.sentMessages);
        });
        // The binding refusal must also leave the player out of purification, not merely send the
        // message.
        assertFalse(PurityPathHelper.isPurifying(binding));
    }

    @Test
    void killsGivePurityPointsAndRaiseTheRank() {
        ServerPlayer p = player(26);
        // A Vindicator is worth 4, so 26 + 4 = 30, which is exactly the Cleansed Soul threshold
        // (see rankThresholdsAtTheirEdges); the points message must come before the rank-up
        // message.
        kill(mob(EntityType.VINDICATOR), p);
        assertEquals(30, PurityPathHelper.getPurityPoints(p));
        assertEquals(PurityRank.CLEANSED_SOUL, PurityPathHelper.getPurityRank(p));
        assertEquals(List.of("[chat] Purity grows stronger. +4 Purity Points.",
                "[chat] Your Purity rank has risen: Cleansed Soul"), p.sentMessages);
    }

    /** Omenbound or binding players 8, Raiders, Vexes and omenbound:*omen* mobs 4, the rest nothing; only for the Puritybound. */
    @Test
    void killPointsDependOnTheVictimAndTheKiller() {
        ServerPlayer binding = player(-1);
        binding.getData(ModAttachments.OMEN_CURSE).startBinding(100);
        Map<LivingEntity, Integer> points = Map.of(omenbound(), 8, binding, 8, player(-1), 0, mob(EntityType.VEX), 4,
                mob(ModEntities.OMENHOUND.get()), 4, mob(EntityType.CREEPER), 0, mob(ModEntities.PURITY_HUNTER.get()), 0);
        points.forEach((victim, expected) -> {
            // Each victim gets a fresh killer starting at 100 points, so the gain is simply the
            // final score minus 100. For example, the Vex gives 104, and the Purity Hunter stays
            // at 100.
            ServerPlayer p = player(100);
            kill(victim, p);
            // The victim's type is the failure message, which names the case that went wrong in
            // this loop.
            assertEquals(100 + expected, PurityPathHelper.getPurityPoints(p), victim.getType().toString());
        });
        // A killer who is not Puritybound gets no points and no message, even for a victim that is
        // worth 4.
        ServerPlayer unbound = player(-1);
        kill(mob(EntityType.VEX), unbound);
        assertEquals(0, PurityPathHelper.getPurityPoints(unbound));
        assertTrue(unbound.sentMessages.isEmpty());
    }

    @Test
    void killAdvancementsGoToTheOpposingPath() {
        ServerPlayer omen = omenbound();
        ServerPlayer pure = player(0);
        kill(mob(ModEntities.PURITY_HUNTER.get()), omen);
        kill(mob(ModEntities.OMEN_SENTRY.get()), pure);
        assertTrue(awarded(omen, ModAdvancementHelper.DEFEAT_PURITY_HUNTER));
        assertTrue(awarded(pure, ModAdvancementHelper.DEFEAT_OMEN_SENTRY));
        // The same two players then kill the other path's mob, and those advancements must stay
        // unearned.
        kill(mob(ModEntities.PURITY_HUNTER.get()), pure);
        kill(mob(ModEntities.OMEN_SENTRY.get()), omen);
        assertFalse(awarded(pure, ModAdvancementHelper.DEFEAT_PURITY_HUNTER));
        assertFalse(awarded(omen, ModAdvancementHelper.DEFEAT_OMEN_SENTRY));
    }

    @Test
    void cleanseRemovesAHarmfulEffectThenWaitsItsCooldown() {
        // 30 points is the Cleansed Soul rank.
        ServerPlayer p = player(30);
        // Speed is a beneficial effect and must survive the cleanse, which removes the harmful
        // Poison.
        p.addEffect(new MobEffectInstance(MobEffects.SPEED, 200, 0));
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0));
        HOST.tick(1);
        assertFalse(p.hasEffect(MobEffects.POISON));
        assertTrue(p.hasEffect(MobEffects.SPEED));
        assertTrue(p.sentMessages.contains("[action bar] Purity cleanses an impurity from your body."));
        // The cleanse fires on the first tick and sets its cooldown to 600.
        assertEquals(600, PurityPathHelper.getPerkCooldown(p, PurityPathData.PERK_CLEANSE));
        p.addEffect(new MobEffectInstance(MobEffects.POISON, 200, 0));
        HOST.tick(1);
        assertTrue(p.hasEffect(MobEffects.POISON));
        // After one more tick the cooldown reads 599 and the re-added Poison is still present, so
        // the cooldown counts down one per tick and blocks the cleanse until it ends.
        assertEquals(599, PurityPathHelper.getPerkCooldown(p, PurityPathData.PERK_CLEANSE));
    }

    @Test
    void omenDamageIsReducedAndTriggersWardAndResolveOncePerCooldown() {
        // 150 points is rank index 3, high enough for both Ward and Resolve.
        ServerPlayer p = player(150);
        LivingEntity raider = mob(EntityType.VINDICATOR);
        hitBy(p, raider, 10);
        // Omen damage is cut by 7.5%: 10 × 0.925 = 9.25 taken, leaving 20 − 9.25 = 10.75.
        assertEquals(20 - 10 * 0.925F, p.getHealth(), 1e-4);
        assertTrue(raider.hasEffect(MobEffects.GLOWING) && raider.hasEffect(MobEffects.WEAKNESS));
        assertTrue(p.hasEffect(MobEffects.RESISTANCE) && p.hasEffect(MobEffects.ABSORPTION));
        assertEquals(List.of("[action bar] Purity wards off the Omen.", "[action bar] Purity strengthens your resolve."),
                p.sentMessages);
        // Clearing the raider's effects lets the second hit show whether Ward fires again.
        raider.removeAllEffects();
        HOST.tick(1);
        // The cooldowns were set to 400 (Ward) and 900 (Resolve), and one tick brings them to 399
        // and 899.
        assertEquals(399, PurityPathHelper.getPerkCooldown(p, PurityPathData.PERK_WARD));
        assertEquals(899, PurityPathHelper.getPerkCooldown(p, PurityPathData.PERK_RESOLVE));
        hitBy(p, raider, 10);
        assertFalse(raider.hasEffect(MobEffects.GLOWING));
        // Still two messages, so during the cooldowns neither perk reports again.
        assertEquals(2, p.sentMessages.size());
    }

    /** Perks unlock by rank, and only Omen-aligned attackers (Omenbound player, Raider, omen mob id) are reduced. */
    @Test
    void perksFollowRankAndOnlyOmenDamageCounts() {
        ServerPlayer fresh = player(0);
        ServerPlayer warden = player(80);
        ServerPlayer byPlayer = player(0);
        ServerPlayer byCreeper = player(150);
        LivingEntity hound = mob(ModEntities.OMENHOUND.get());
        // fresh has 0 points but still takes the reduced 9.25, while the empty inbox shows no perk
        // fires at that rank.
        hitBy(fresh, mob(EntityType.VINDICATOR), 10);
        // warden has 80 points: the Omenhound's damage is reduced and Ward fires, which also makes
        // the hound glow.
        hitBy(warden, hound, 10);
        hitBy(byPlayer, omenbound(), 10);
        // A Creeper is not Omen-aligned, so byCreeper takes the full 10 even at 150 points and
        // gets no message.
        hitBy(byCreeper, mob(EntityType.CREEPER), 10);
        assertEquals(List.of(10.75F, 10.75F, 10.75F, 10F), List.of(fresh.getHealth(), warden.getHealth(),
                byPlayer.getHealth(), byCreeper.getHealth()));
        assertTrue(fresh.sentMessages.isEmpty() && byCreeper.sentMessages.isEmpty());
        assertEquals(List.of("[action bar] Purity wards off the Omen."), warden.sentMessages);
        assertTrue(hound.hasEffect(MobEffects.GLOWING));
    }

    @Test
    void rankPerksAreAppliedAndRemovedWithPuritybound() {
        // 600 points is the top rank.
        ServerPlayer p = player(600);
        HOST.tick(20);
        // Expected values after 20 ticks: attack 1 + 5, max health 20 + 14 = 34, armour 13, and
        // speed 0.1 × 1.06.
        assertEquals(1 + 5, p.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
        assertEquals(20 + 14, p.getMaxHealth(), 1e-9);
        assertEquals(13, p.getAttributeValue(Attributes.ARMOR), 1e-9);
        assertEquals(0.1 * 1.06, p.getAttributeValue(Attributes.MOVEMENT_SPEED), 1e-9);
        // Health is raised to the boosted 34 first, so the later check shows that removing the
        // bonus lowers current health to the new maximum of 20.
        p.setHealth(34);
        p.getData(ModAttachments.PURITY_PATH).clear();
        HOST.tick(20);
        assertEquals(20, p.getMaxHealth(), 1e-9);
        assertEquals(20, p.getHealth(), 1e-9);
        assertEquals(1, p.getAttributeValue(Attributes.ATTACK_DAMAGE), 1e-9);
    }

    @Test
    void rankThresholdsAtTheirEdges() {
        // Indexed by ordinal, so this array must have one entry for each rank in PurityRank.
        int[] required = {0, 30, 80, 150, 250, 400, 600};
        for (PurityRank rank : PurityRank.values()) {
            int points = required[rank.ordinal()];
            assertEquals(rank, PurityRank.fromPoints(points));
            // One point below a threshold gives the previous rank. For example, fromPoints(79) has
            // ordinal 1, and fromPoints(-1) still has ordinal 0 because of Math.max.
            assertEquals(Math.max(0, rank.ordinal() - 1), PurityRank.fromPoints(points - 1).ordinal());
        }
        assertNull(PurityRank.HERALD_OF_PURITY.getNextRank());
    }

    /** Saved with the player and loaded into a new one; a malformed cooldown list keeps only its good entries. */
    @Test
    void pathDataIsSavedAndLoadedWithThePlayer() {
        ServerPlayer p = player(77);
        PurityPathData data = p.getData(ModAttachments.PURITY_PATH);
        data.setPurifying(true);
        data.setPurificationTimer(40);
        data.setCooldown(PurityPathData.PERK_WARD, 12);
        data.setCooldown(PurityPathData.PERK_RESOLVE, 5);
        TagValueOutput out = TagValueOutput.create();
        // Saving and then loading into a new player with the same name checks that the path data
        // travels with the player's saved data.
        p.saveWithoutId(out);
        ServerPlayer copy = new ServerPlayer(HOST.level(), "t2");
        copy.load(TagValueInput.create(out.buildResult()));
        PurityPathData loaded = copy.getData(ModAttachments.PURITY_PATH);
        assertTrue(loaded.isPuritybound() && loaded.isPurifying());
        assertEquals(List.of(77, 40), List.of(loaded.getPurityPoints(), loaded.getPurificationTimer()));
        assertEquals(Map.of("ward", 12, "resolve", 5), loaded.getPerkCooldowns());
        CompoundTag tag = new CompoundTag();
        // Of these four entries only ward=5 is kept: "bad" has no "=", "x" is not a number, and -3
        // is negative.
        tag.putString("perk_cooldowns", "ward=5;bad;resolve=x;cleanse=-3");
        loaded.deserialize(TagValueInput.create(tag));
        assertEquals(Map.of("ward", 5), loaded.getPerkCooldowns());
        // This tag holds nothing but perk_cooldowns, and Puritybound becomes false, so deserialize
        // replaces the existing state rather than merging into it.
        assertFalse(loaded.isPuritybound());
    }

    @Test
    void bowRefusesBelowWardenOfLightAndTagsTheArrowsItShoots() {
        // 79 is one point short of the 80 that Warden of Light requires.
        ServerPlayer low = holding(79, ModItems.PURITY_BOW.get());
        assertEquals(InteractionResult.FAIL, low.getMainHandItem().use(HOST.level(), low, InteractionHand.MAIN_HAND));
        assertEquals(List.of("[chat] Purity Bow refuses your command. Required rank: Warden of Light."), low.sentMessages);
        ServerPlayer p = holding(80, ModItems.PURITY_BOW.get());
        p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(ModItems.PURITY_ARROW.get(), 2));
        p.getMainHandItem().use(HOST.level(), p, InteractionHand.MAIN_HAND);
        // The bow is drawn for 20 ticks before release; the arrow is then found by its owner.
        HOST.tick(20);
        p.releaseUsingItem();
        AbstractArrow arrow = (AbstractArrow) HOST.level().getAllEntities().stream()
                .filter(e -> e instanceof AbstractArrow a && a.getOwner() == p).findFirst().orElseThrow();
        arrow.discard();
        CompoundTag tag = arrow.getPersistentData();
        // The expected bonus damage is written as 1.5 + 0.75 = 2.25.
        assertEquals(1.5F + 0.75F, tag.getFloat(PurityArrowItem.TAG_BONUS_DAMAGE).orElseThrow());
        assertEquals(120, tag.getInt(PurityArrowItem.TAG_GLOW_DURATION).orElseThrow());
        assertEquals(80, tag.getInt(PurityArrowItem.TAG_WEAKNESS_DURATION).orElseThrow());
        // The launch speed must be 3.0 × 1.1 = 3.3, within 0.1.
        assertEquals(3.0 * 1.1, arrow.getDeltaMovement().length(), 0.1);
        // Two arrows went into the off hand and one is left, so the shot used exactly one.
        assertEquals(1, p.getOffhandItem().getCount());
    }

    /** A Herald's arrow adds 3.5, +1 against a Monster, +2 against the Omen-aligned, nothing to the Purity-aligned (armour 4: 2 to 1.76). */
    @Test
    void purityArrowHitsAddBonusAndEffectsByTarget() {
        ServerPlayer p = holding(600, ModItems.PURITY_ARROW.get());
        // The arrow is built straight from the item with a null weapon, so no bow is involved;
        // each target is then hurt by it for 2.
        AbstractArrow arrow = ((ArrowItem) ModItems.PURITY_ARROW.get()).createArrow(HOST.level(), p.getMainHandItem(), p, null);
        List<LivingEntity> targets = List.of(mob(EntityType.CREEPER), mob(ModEntities.OMEN_SENTRY.get()),
                mob(ModEntities.PURITY_HUNTER.get()));
        // From the base 2: Creeper 2 + 3.5 + 1 = 6.5, Omen Sentry 2 + 3.5 + 2 = 7.5, and Purity
        // Hunter 2 cut by its armour to 1.76.
        List<Float> taken = List.of(6.5F, 7.5F, 1.76F);
        for (int i = 0; i < 3; i++) {
            LivingEntity t = targets.get(i);
            t.hurtServer(HOST.level(), p.damageSources().arrow(arrow, p), 2);
            assertEquals(t.getMaxHealth() - taken.get(i), t.getHealth(), 1e-4);
            // The first two targets must glow for 180 ticks, and the Purity-aligned hunter must
            // not glow at all.
            assertEquals(i < 2 ? 180 : 0, t.hasEffect(MobEffects.GLOWING) ? t.getEffect(MobEffects.GLOWING).getDuration() : 0);
        }
    }

    @Test
    void spearsAddDamageAndEffectsAgainstTheirEnemies() {
        // This wielder is not Puritybound, so the spear's bonus does not depend on the path.
        ServerPlayer p = holding(-1, ModItems.PURITY_SPEAR.get());
        LivingEntity creeper = mob(EntityType.CREEPER);
        LivingEntity villager = mob(EntityType.VILLAGER);
        hitBy(creeper, p, 5);
        hitBy(villager, p, 5);
        // The Creeper takes 5 + 2 = 7, while the villager takes only the base 5 and is not marked.
        assertEquals(creeper.getMaxHealth() - 7, creeper.getHealth(), 1e-4);
        assertEquals(villager.getMaxHealth() - 5, villager.getHealth(), 1e-4);
        assertTrue(creeper.hasEffect(MobEffects.GLOWING) && !villager.hasEffect(MobEffects.GLOWING));
        ServerPlayer herald = holding(-1, ModItems.HERALDS_PURITY_SPEAR_RADIANT.get());
        ServerPlayer omen = holding(-1, ModItems.PURITY_SHARD.get());
        omen.getData(ModAttachments.OMEN_CURSE).becomeOmenbound();
        hitBy(omen, herald, 5);
        // The herald spear against an Omenbound player: 5 + 4.5 = 9.5 taken, leaving 10.5, and it
        // adds Mining Fatigue and Slowness.
        assertEquals(20 - 9.5F, omen.getHealth(), 1e-4);
        assertTrue(omen.hasEffect(MobEffects.MINING_FATIGUE) && omen.hasEffect(MobEffects.SLOWNESS));
    }

    @Test
    void shieldBlockSendsOneShockwavePerCooldown() {
        ServerPlayer p = holding(-1, ModItems.PURITY_SENTRY_SHIELD.get());
        p.startUsingItem(InteractionHand.MAIN_HAND);
        LivingEntity creeper = mob(EntityType.CREEPER);
        // Two hits arrive within one cooldown, yet the Creeper loses only 4, so only the first
        // block sent a shockwave.
        for (int i = 0; i < 2; i++) {
            hitBy(p, creeper, 3);
        }
        assertEquals(creeper.getMaxHealth() - 4, creeper.getHealth(), 1e-4);
        assertTrue(p.hasEffect(MobEffects.RESISTANCE));
        HOST.tick(100);
        hitBy(p, creeper, 3);
        // After 100 ticks the next block sends another 4, for a total of 8.
        assertEquals(creeper.getMaxHealth() - 8, creeper.getHealth(), 1e-4);
    }

    /** Each tool costs one durability a hit, and hits a Monster (not a villager) harder and marks it; the hoe also heals its wielder. */
    @Test
    void toolsPunishMonstersAndCostDurability() {
        for (Item tool : List.of(ModItems.PURITY_SWORD.get(), ModItems.PURITY_PICKAXE.get(), ModItems.PURITY_AXE.get(),
                ModItems.PURITY_SHOVEL.get(), ModItems.PURITY_HOE.get())) {
            // Each tool gets a fresh player and fresh targets, so damage, durability and effects
            // do not carry over between tools.
            ServerPlayer p = holding(-1, tool);
            LivingEntity villager = mob(EntityType.VILLAGER);
            LivingEntity creeper = mob(EntityType.CREEPER);
            p.attack(villager);
            // 30 ticks pass between the villager swing and the Creeper swing.
            HOST.tick(30);
            p.attack(creeper);
            assertTrue(creeper.hasEffect(MobEffects.GLOWING) && !villager.hasEffect(MobEffects.GLOWING), tool.toString());
            assertTrue(creeper.getMaxHealth() - creeper.getHealth() > villager.getMaxHealth() - villager.getHealth(), tool.toString());
            // One durability per hit: two hits give a damage value of 2.
            assertEquals(2, p.getMainHandItem().getDamageValue());
            assertEquals(tool == ModItems.PURITY_HOE.get(), p.hasEffect(MobEffects.REGENERATION));
        }
    }

    @Test
    void maceHitsMonstersHarder() {
        for (EntityType<? extends LivingEntity> type : List.of(EntityType.CREEPER, EntityType.VILLAGER)) {
            LivingEntity target = mob(type);
            holding(-1, ModItems.PURITY_MACE.get()).attack(target);
            // Each target has its own fresh wielder: the Creeper loses 9 + 2 = 11, the villager 9.
            assertEquals(target.getMaxHealth() - 9 - (type == EntityType.CREEPER ? 2 : 0), target.getHealth(), 1e-4);
        }
        ServerPlayer rested = holding(-1, ModItems.PURITY_MACE.get());
        // After 40 ticks, rested strikes twice with no tick between; only the first swing adds
        // Slowness and Weakness.
        HOST.tick(40);
        LivingEntity strong = mob(EntityType.CREEPER), weak = mob(EntityType.CREEPER);
        rested.attack(strong);
        rested.attack(weak);
        assertTrue(strong.hasEffect(MobEffects.SLOWNESS) && strong.hasEffect(MobEffects.WEAKNESS));
        assertFalse(weak.hasEffect(MobEffects.SLOWNESS) || weak.hasEffect(MobEffects.WEAKNESS));
    }

    @Test
    void fullArmourSetGivesItsEffects() {
        ServerPlayer p = holding(-1, ModItems.PURITY_SHARD.get());
        p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(ModItems.PURITY_HELMET.get()));
        p.setItemSlot(EquipmentSlot.CHEST, new ItemStack(ModItems.PURITY_CHESTPLATE.get()));
        p.setItemSlot(EquipmentSlot.LEGS, new ItemStack(ModItems.PURITY_LEGGINGS.get()));
        HOST.tick(40);
        // Three of the four pieces, even after 40 ticks, give no set effect.
        assertFalse(p.hasEffect(MobEffects.RESISTANCE));
        p.setItemSlot(EquipmentSlot.FEET, new ItemStack(ModItems.PURITY_BOOTS.get()));
        HOST.tick(40);
        // Only the full set gives Resistance, Regeneration and Fire Resistance.
        assertTrue(p.hasEffect(MobEffects.RESISTANCE) && p.hasEffect(MobEffects.REGENERATION)
                && p.hasEffect(MobEffects.FIRE_RESISTANCE));
    }
}
