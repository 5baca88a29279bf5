/*
 * Static NeoForge event handlers that turn each player's OmenCurseData attachment into world
 * behaviour. Handlers read the attachment, change that object in place and write it back with
 * setData. Most per-tick work runs only on every 20th player tick, and its ranges, chances,
 * durations and attribute amounts come from switch tables keyed by rank. Raid tracking is shared
 * between handlers: the tick handler starts, switches and settles a tracked raid, the death
 * handler marks it failed, and the kill handler marks contribution, so the settle step reads flags
 * set earlier. Omen and Purity attribute bonuses use separate fixed modifier ids, so either path
 * can be refreshed or stripped without touching the other.
 */
package net.cytetor.omenbound.event;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.living.LivingChangeTargetEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.player.AttackEntityEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.cytetor.omenbound.advancement.ModAdvancementHelper;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.block.ModBlocks;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.item.custom.OmenRankLockedItem;
import net.cytetor.omenbound.network.OmenSyncHelper;
import net.cytetor.omenbound.network.PuritySyncHelper;
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenGearHelper;
import net.cytetor.omenbound.omen.OmenRank;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.cytetor.omenbound.purity.PurityRank;
import net.cytetor.omenbound.tag.ModTags;

// This class listens for in-game events and reacts when something happens.
// When a player ticks forward, it syncs Omen/Purity state, ticks Purity perks, drives iron golem hostility,
// Omen ally behaviour, villager fear, rank-based attribute buffs, Omen raid progression, and curse binding completion.
// It also handles killing enemies for Omen points, activating surges when taking dangerous hits, blocking attacks
// with locked Omen items, and death penalties during raids.
public class ModCommonEvents {
    /**
     * Fixed ids let the once-per-second refresh replace an existing modifier instead of stacking a
     * new one, and let removal find it again. The Omen and Purity ids differ, so a player holding
     * both kinds of bonus gets the sum rather than one overwriting the other.
     */
    private static final Identifier OMEN_ATTACK_DAMAGE_MODIFIER =
            Identifier.fromNamespaceAndPath("omenbound", "omen_attack_damage_bonus");

    private static final Identifier OMEN_MOVEMENT_SPEED_MODIFIER =
            Identifier.fromNamespaceAndPath("omenbound", "omen_movement_speed_bonus");

    private static final Identifier OMEN_MAX_HEALTH_MODIFIER =
            Identifier.fromNamespaceAndPath("omenbound", "omen_max_health_bonus");

    private static final Identifier OMEN_ARMOR_MODIFIER =
            Identifier.fromNamespaceAndPath("omenbound", "omen_natural_armor_bonus");


    /**
     * Purity counterparts of the Omen ids above; they are applied by handlePurityRankPerks and
     * removed by removePurityRankPerks.
     */
    private static final Identifier PURITY_ATTACK_DAMAGE_MODIFIER =
            Identifier.fromNamespaceAndPath("omenbound", "purity_attack_damage_bonus");

    private static final Identifier PURITY_MOVEMENT_SPEED_MODIFIER =
            Identifier.fromNamespaceAndPath("omenbound", "purity_movement_speed_bonus");

    private static final Identifier PURITY_MAX_HEALTH_MODIFIER =
            Identifier.fromNamespaceAndPath("omenbound", "purity_max_health_bonus");

    private static final Identifier PURITY_ARMOR_MODIFIER =
            Identifier.fromNamespaceAndPath("omenbound", "purity_natural_armor_bonus");

    /**
     * Omen Points added when a tracked raid settles as a village loss, provided the player
     * contributed a kill and did not die during it.
     */
    private static final int OMEN_RAID_VICTORY_POINTS = 20;
    /**
     * Reputation added at the same settlement; the raised total then selects the tribute tier in
     * rollOmenRaidTribute.
     */
    private static final int OMEN_RAID_REPUTATION_GAIN = 1;
    /**
     * Fraction of max health checked against health after the hit. With 20 max health, any
     * qualifying hit that would leave the player at 7 or less triggers a surge.
     */
    private static final float OMEN_SURGE_HEALTH_THRESHOLD = 0.35F;
    /**
     * Iron golem hits are judged on current health instead. At 20 max health, a golem hit of any
     * size while the player is at 14 or less triggers a surge.
     */
    private static final float OMEN_GOLEM_SURGE_HEALTH_THRESHOLD = 0.70F;
    /**
     * Health the surge keeps the player at by shrinking the hit. At 8 health a 5-damage hit would
     * leave 3, so it is cut to 2 and the player ends at exactly 6.
     */
    private static final float OMEN_SURGE_MIN_SURVIVAL_HEALTH = 6.0F;

    /**
     * Runs after each player tick; the instanceof check limits it to server players. The
     * attachment is read once, every helper changes that same object, and setData is called only
     * when a step reports a change. The helpers whose result is not tracked change only the player
     * and the world, not the data.
     */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        OmenCurseData data = player.getData(ModAttachments.OMEN_CURSE);
        boolean changed = false;

        // The surge cooldown advances here on every tick. Its boolean result only decides whether
        // the write-back at the end is needed.
        if (data.tickOmenSurgeCooldown()) {
            changed = true;
        }

        // These three calls run on every tick with no 20-tick throttle. They come before the raid,
        // perk and binding steps below.
        OmenSyncHelper.syncOmenState(player);
        PuritySyncHelper.syncPurityState(player);
        PurityPathHelper.tickPurityPerks(player);


        // The send check comes before the timer advances, so the message goes out on the tick when
        // shouldSendPurityMessage is true. The timer still advances on that same tick.
        if (data.hasPurityMessageTimer()) {
            if (data.shouldSendPurityMessage()) {
                player.sendSystemMessage(Component.literal("The Omen has been purged from your body."));
            }

            data.tickPurityMessageTimer();
            changed = true;
        }

        // Each of these four helpers checks the tick count itself and does its entity queries only
        // on every 20th tick. None of them changes the curse data.
        handleIronGolemHostility(player, data);
        handleOmenAllyRecognition(player, data);
        handleOmenAlliesDefendPlayer(player, data);
        handleOmenPresence(player, data);

        // Only the raid step reports data changes; the |= keeps any true already set by the
        // cooldown or message steps.
        changed |= handleOmenRaidProgression(player, data);
        // Both perk helpers run for every player. Each one strips its own modifiers when the
        // player is not on that path, so leaving one path clears its bonuses within a second.
        handleOmenRankPerks(player, data);
        handlePurityRankPerks(player);

        // Each binding tick advances the counter. On every 100th tick a 120-tick dose of Slowness
        // II and Weakness II is applied, outlasting the 100-tick gap by 20 ticks so the debuffs
        // stay on. The > 0 guard stops a dose from landing on the completion tick, where it would
        // be removed at once.
        if (data.isBinding()) {
            data.tickBinding();
            changed = true;

            if (data.getBindingTicks() % 100 == 0 && data.getBindingTicks() > 0) {
                player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 120, 1));
                player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 1));
            }

            // On completion the four binding debuffs are cleared first. Purity protection then
            // decides whether the curse is cleared or the binding finishes.
            if (data.getBindingTicks() <= 0) {
                player.removeEffect(MobEffects.DARKNESS);
                player.removeEffect(MobEffects.NAUSEA);
                player.removeEffect(MobEffects.SLOWNESS);
                player.removeEffect(MobEffects.WEAKNESS);

                // Protection is checked at completion, not at the start, so a player who becomes
                // protected during the binding still escapes the curse.
                if (PurityPathHelper.isProtectedFromOmenCurse(player)) {
                    data.clearCurse();

                    player.sendSystemMessage(
                            Component.literal("Your Purity rejects the Omen curse.")
                                    .withStyle(ChatFormatting.AQUA),
                            true
                    );
                } else {
                    // Only this branch grants the Omenbound advancement. A rejected binding ends
                    // with the curse cleared and no advancement.
                    data.finishBinding();

                    ModAdvancementHelper.award(
                            player,
                            ModAdvancementHelper.BECOME_OMENBOUND
                    );

                    player.sendSystemMessage(Component.literal("You are now Omenbound."));
                }

                changed = true;
            }

        }

        // A single write-back covers every change made above, so the attachment is stored at most
        // once per tick.
        if (changed) {
            player.setData(ModAttachments.OMEN_CURSE, data);
        }

    }

    /**
     * Refuses any entity interaction between an Omenbound server player and an AbstractVillager,
     * which covers villagers and wandering traders. The player gets a message, the villager plays
     * its refusal sound, and cancelling the event stops the interaction from going further.
     */
    @SubscribeEvent
    public static void onVillagerInteract(PlayerInteractEvent.EntityInteractSpecific event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (!OmenCurseHelper.isOmenbound(player)) {
            return;
        }

        if (!(event.getTarget() instanceof AbstractVillager villager)) {
            return;
        }

        if (player.level().isClientSide()) {
            return;
        }

        player.sendSystemMessage(Component.literal("The villager refuses to face the Omenbound."));

        villager.playSound(SoundEvents.VILLAGER_NO, 1.0F, 0.8F);

        event.setCanceled(true);
    }

    /**
     * Once per second, every living iron golem inside the player's bounding box, grown by the
     * rank's detection range on each side, is aimed at the player and marked aggressive. The box
     * is a cuboid, so a golem near a corner can be up to about 1.73 times the range away; at
     * OMENBOUND that is 16 reaching about 27.7 blocks.
     */
    private static void handleIronGolemHostility(ServerPlayer player, OmenCurseData data) {
        if (!data.isOmenbound()) {
            return;
        }

        if (player.tickCount % 20 != 0) {
            return;
        }

        OmenRank rank = data.getOmenRank();

        if (rank == null) {
            return;
        }

        double detectionRange = getIronGolemDetectionRange(rank);

        player.level()
                .getEntitiesOfClass(
                        IronGolem.class,
                        player.getBoundingBox().inflate(detectionRange),
                        golem -> golem.isAlive()
                                && !golem.isRemoved()
                ).forEach(golem -> {
                    // The target is reassigned only when the golem is on something else.
                    // Aggression is set again on every pass either way.
                    if (golem.getTarget() != player) {
                        golem.setTarget(player);
                    }

                    golem.setAggressive(true);
                });
    }

    /**
     * Vetoes any raider or vex choosing an Omenbound server player as its new target. Cancelling
     * blocks only the incoming assignment, so a mob that already holds the player has that target
     * cleared as well. Iron golems are not allies, so their retargeting in
     * handleIronGolemHostility passes through unchanged.
     */
    @SubscribeEvent
    public static void onOmenAllyTargetOmenboundPlayer(LivingChangeTargetEvent event) {
        LivingEntity entity = event.getEntity();
        LivingEntity target = event.getNewAboutToBeSetTarget();

        if (!(target instanceof ServerPlayer player)) {
            return;
        }

        if (!OmenCurseHelper.isOmenbound(player)) {
            return;
        }

        if (!isOmenAlly(entity)) {
            return;
        }

        event.setCanceled(true);

        if (entity instanceof Mob mob && mob.getTarget() == player) {
            mob.setTarget(null);
        }
    }

    /**
     * Per-second sweep within a fixed 24-block box. It clears the target of every living raider or
     * vex still aimed at the Omenbound player, however that target was set. It works alongside the
     * target-change veto above.
     */
    private static void handleOmenAllyRecognition(ServerPlayer player, OmenCurseData data) {
        if (!data.isOmenbound()) {
            return;
        }

        if (player.tickCount % 20 != 0) {
            return;
        }

        double range = 24.0D;

        player.level()
                .getEntitiesOfClass(
                        Mob.class,
                        player.getBoundingBox().inflate(range),
                        mob -> mob.isAlive()
                                && !mob.isRemoved()
                                && isOmenAlly(mob)
                                && mob.getTarget() == player
                ).forEach(mob -> mob.setTarget(null));
    }

    /**
     * For each village-side mob within the enemy range that targets the player, every ally within
     * the ally range not already on that enemy is retargeted to it. Allies are reassigned once per
     * enemy in list order, so with two attackers A then B every ally ends the pass on B. One ally
     * query runs per enemy.
     */
    private static void handleOmenAlliesDefendPlayer(ServerPlayer player, OmenCurseData data) {
        if (!data.isOmenbound()) {
            return;
        }

        if (player.tickCount % 20 != 0) {
            return;
        }

        OmenRank rank = data.getOmenRank();

        if (rank == null) {
            return;
        }

        // At every rank the ally range is 4 to 8 blocks wider than the enemy range, so allies a
        // little farther out than the attacker are still called in.
        double enemyRange = getAllyDefenseEnemyRange(rank);
        double allyRange = getAllyDefenseAllyRange(rank);

        player.level()
                .getEntitiesOfClass(
                        Mob.class,
                        player.getBoundingBox().inflate(enemyRange),
                        enemy -> enemy.isAlive()
                                && !enemy.isRemoved()
                                && isVillageSideEnemy(enemy)
                                && enemy.getTarget() == player
                ).forEach(enemy -> {
                    player.level()
                            .getEntitiesOfClass(
                                    Mob.class,
                                    player.getBoundingBox().inflate(allyRange),
                                    ally -> ally.isAlive()
                                            && !ally.isRemoved()
                                            && isOmenAlly(ally)
                                            && ally.getTarget() != enemy
                            ).forEach(ally -> ally.setTarget(enemy));
                });
    }

    /**
     * The villager fear and ally aura effects share this Omenbound check, rank check and
     * once-per-second gate.
     */
    private static void handleOmenPresence(ServerPlayer player, OmenCurseData data) {
        if (!data.isOmenbound()) {
            return;
        }

        OmenRank rank = data.getOmenRank();

        if (rank == null) {
            return;
        }

        if (player.tickCount % 20 != 0) {
            return;
        }

        handleVillagerFearPresence(player, rank);
        handleOmenAllyPresenceAura(player, data, rank);
    }

    /**
     * Only ranks passing the BLOOD_RAID check go on. The box query is trimmed to a true sphere by
     * comparing squared distance with range squared, and each villager then gets an independent
     * roll. At BLOOD_RAID the range is 10, so the comparison is against 100, and nextFloat() >
     * 0.25 skips: each villager within 10 blocks flees with a 25% chance per second.
     */
    private static void handleVillagerFearPresence(ServerPlayer player, OmenRank rank) {
        if (!rank.isAtLeast(OmenRank.BLOOD_RAID)) {
            return;
        }

        double range = getVillagerFearRange(rank);
        float fearChance = getVillagerFearChance(rank);

        player.level()
                .getEntitiesOfClass(
                        AbstractVillager.class,
                        player.getBoundingBox().inflate(range),
                        villager -> villager.isAlive() && !villager.isRemoved()
                ).forEach(villager -> {
                    double distanceSqr = villager.distanceToSqr(player);

                    if (distanceSqr > range * range) {
                        return;
                    }

                    if (player.getRandom().nextFloat() > fearChance) {
                        return;
                    }

                    makeVillagerFleeFromOmenbound(player, villager, rank);
                });
    }

    /**
     * Pushes the villager away from the player in two ways: a navigation goal along the horizontal
     * part of the player-to-villager direction, and an immediate velocity nudge in the same
     * direction.
     */
    private static void makeVillagerFleeFromOmenbound(
            ServerPlayer player,
            AbstractVillager villager,
            OmenRank rank
    ) {
        Vec3 away = villager.position().subtract(player.position());

        // When the two positions almost coincide the difference is too short to give a usable
        // direction. A random horizontal vector with x and z in [-0.5, 0.5) is used instead.
        if (away.lengthSqr() < 0.001D) {
            away = new Vec3(
                    player.getRandom().nextDouble() - 0.5D,
                    0.0D,
                    player.getRandom().nextDouble() - 0.5D
            );
        }

        // Normalising includes the vertical offset, but only x and z are used below, so a height
        // difference shortens the flee. A villager 4 blocks out and 3 below gives an x part of
        // 0.8, turning BLOOD_RAID's 6 blocks into 4.8.
        away = away.normalize();

        double fleeDistance = getVillagerFleeDistance(rank);
        double fleeSpeed = getVillagerFleeSpeed(rank);

        double targetX = villager.getX() + away.x * fleeDistance;
        double targetZ = villager.getZ() + away.z * fleeDistance;

        // The goal keeps the villager's current Y. The speed argument is the rank table's
        // navigation speed.
        villager.getNavigation().moveTo(
                targetX,
                villager.getY(),
                targetZ,
                fleeSpeed
        );

        // A nudge of 0.08 per unit of direction is added to the current velocity each time the
        // villager is chosen, so it starts moving on this tick.
        villager.setDeltaMovement(
                villager.getDeltaMovement().add(away.x * 0.08D, 0.0D, away.z * 0.08D)
        );

        // Sound and particles roll separately at 35% each, so both happen in about 12% of flee
        // events and neither in about 42%.
        if (player.getRandom().nextFloat() < 0.35F) {
            villager.playSound(
                    SoundEvents.VILLAGER_NO,
                    0.85F,
                    0.75F
            );
        }

        if (player.level() instanceof ServerLevel serverLevel && player.getRandom().nextFloat() < 0.35F) {
            serverLevel.sendParticles(
                    ParticleTypes.ANGRY_VILLAGER,
                    villager.getX(),
                    villager.getY() + 1.2D,
                    villager.getZ(),
                    3,
                    0.25D,
                    0.25D,
                    0.25D,
                    0.02D
            );
        }
    }

    /**
     * The zero rows keep the switch covering all seven ranks. handleVillagerFearPresence only
     * reaches this after its BLOOD_RAID check.
     */
    private static double getVillagerFleeDistance(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED -> 0.0D;
            case BLOOD_RAID -> 6.0D;
            case RAIDBOUND -> 7.0D;
            case CURSEBEARER -> 8.0D;
            case DREAD_HERALD -> 10.0D;
            case HERALD_OF_THE_OMEN -> 12.0D;
        };
    }

    /**
     * Navigation speed for the flee, rising from 0.75 to 1.15 across the fear ranks; the zero rows
     * mirror the distance table.
     */
    private static double getVillagerFleeSpeed(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED -> 0.0D;
            case BLOOD_RAID -> 0.75D;
            case RAIDBOUND -> 0.85D;
            case CURSEBEARER -> 0.95D;
            case DREAD_HERALD -> 1.05D;
            case HERALD_OF_THE_OMEN -> 1.15D;
        };
    }

    private static void handleOmenAllyPresenceAura(ServerPlayer player, OmenCurseData data, OmenRank rank) {
        if (!rank.isAtLeast(OmenRank.RAIDBOUND)) {
            return;
        }

        if (!data.isInOmenRaid() && !rank.isAtLeast(OmenRank.DREAD_HERALD)) {
            return;
        }

        double range = getOmenAllyAuraRange(rank);

        player.level()
                .getEntitiesOfClass(
                        LivingEntity.class,
                        player.getBoundingBox().inflate(range),
                        entity -> entity.isAlive()
                                && !entity.isRemoved()
                                && isOmenAlly(entity)
                ).forEach(ally -> {
                    if (rank.isAtLeast(OmenRank.RAIDBOUND)) {
                        ally.addEffect(new MobEffectInstance(MobEffects.SPEED, 120, 0));
                    }

                    if (rank.isAtLeast(OmenRank.CURSEBEARER)) {
                        ally.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 120, 0));
                    }

                    if (rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN)) {
                        ally.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 120, 0));
                    }

                    // Smoke marks affected allies only at the higher ranks. The ServerLevel check
                    // is needed because only a server level can send particles to clients.
                    if (rank.isAtLeast(OmenRank.DREAD_HERALD) && player.level() instanceof ServerLevel serverLevel) {
                        serverLevel.sendParticles(
                                ParticleTypes.SMOKE,
                                ally.getX(),
                                ally.getY() + 0.8D,
                                ally.getZ(),
                                4,
                                0.25D,
                                0.35D,
                                0.25D,
                                0.01D
                        );
                    }
                });
    }

    /**
     * Growth added to each side of the player's box for the golem sweep, from 16 blocks at the
     * first rank to 34 at the last.
     */
    private static double getIronGolemDetectionRange(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 16.0D;
            case WAR_TOUCHED -> 18.0D;
            case BLOOD_RAID -> 20.0D;
            case RAIDBOUND -> 24.0D;
            case CURSEBEARER -> 26.0D;
            case DREAD_HERALD -> 30.0D;
            case HERALD_OF_THE_OMEN -> 34.0D;
        };
    }

    /**
     * Radius for finding attackers in handleOmenAlliesDefendPlayer, from 24 to 40 blocks.
     */
    private static double getAllyDefenseEnemyRange(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 24.0D;
            case WAR_TOUCHED -> 26.0D;
            case BLOOD_RAID -> 28.0D;
            case RAIDBOUND -> 30.0D;
            case CURSEBEARER -> 32.0D;
            case DREAD_HERALD -> 36.0D;
            case HERALD_OF_THE_OMEN -> 40.0D;
        };
    }

    /**
     * Radius for gathering defenders, always wider than the enemy radius at the same rank.
     */
    private static double getAllyDefenseAllyRange(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 28.0D;
            case WAR_TOUCHED -> 30.0D;
            case BLOOD_RAID -> 32.0D;
            case RAIDBOUND -> 34.0D;
            case CURSEBEARER -> 38.0D;
            case DREAD_HERALD -> 42.0D;
            case HERALD_OF_THE_OMEN -> 48.0D;
        };
    }

    /**
     * Used both to grow the query box and as the exact radius in the squared-distance check. The
     * zero rows sit below the BLOOD_RAID gate.
     */
    private static double getVillagerFearRange(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED -> 0.0D;
            case BLOOD_RAID -> 10.0D;
            case RAIDBOUND -> 14.0D;
            case CURSEBEARER -> 18.0D;
            case DREAD_HERALD -> 24.0D;
            case HERALD_OF_THE_OMEN -> 30.0D;
        };
    }

    /**
     * Chance, per villager and per second, that a villager in range is made to flee.
     */
    private static float getVillagerFearChance(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED -> 0.0F;
            case BLOOD_RAID -> 0.25F;
            case RAIDBOUND -> 0.35F;
            case CURSEBEARER -> 0.45F;
            case DREAD_HERALD -> 0.60F;
            case HERALD_OF_THE_OMEN -> 0.80F;
        };
    }

    /**
     * Aura radius; the zero rows are ranks that handleOmenAllyPresenceAura turns away at its
     * RAIDBOUND check.
     */
    private static double getOmenAllyAuraRange(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 0.0D;
            case RAIDBOUND -> 12.0D;
            case CURSEBEARER -> 16.0D;
            case DREAD_HERALD -> 20.0D;
            case HERALD_OF_THE_OMEN -> 24.0D;
        };
    }

    /**
     * Two independent roles. If the dead entity is a server player, the raid death penalty is
     * checked first. Then, if the killer is an Omenbound server player, the kill is scored. A
     * player killed by an Omenbound player goes through both, and because a player scores zero
     * points the second half stops right after the advancement check.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity() instanceof ServerPlayer deadPlayer) {
            handleOmenRaidPlayerDeath(deadPlayer);
        }

        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (!OmenCurseHelper.isOmenbound(player)) {
            return;
        }

        LivingEntity killedEntity = event.getEntity();
        // The advancement is granted before the points check, so it does not depend on the hunter
        // being worth any points.
        if (killedEntity instanceof PurityHunterEntity) {
            ModAdvancementHelper.award(player, ModAdvancementHelper.DEFEAT_PURITY_HUNTER);
        }
        int pointsToAdd = getOmenPointsForKill(killedEntity);

        if (pointsToAdd <= 0) {
            return;
        }

        // The rank is read before and after the points are added so that a rise can be announced.
        // Contribution is marked before the points are added, and only for village-side kills
        // during a tracked raid.
        OmenCurseData data = player.getData(ModAttachments.OMEN_CURSE);
        OmenRank oldRank = data.getOmenRank();

        if (data.isInOmenRaid() && isOmenRaidContributionKill(killedEntity)) {
            data.markOmenRaidContributed();
        }

        data.addOmenPoints(pointsToAdd);

        OmenRank newRank = data.getOmenRank();

        // The data is written back before messaging, whether or not the rank changed.
        player.setData(ModAttachments.OMEN_CURSE, data);

        player.sendSystemMessage(
                Component.literal(
                        "The Omen grows stronger. +" + pointsToAdd + " Omen Point" + (pointsToAdd == 1 ? "" : "s")
                )
        );

        // The null check keeps a missing rank from being announced as a rise.
        if (oldRank != newRank && newRank != null) {
            player.sendSystemMessage(
                    Component.literal("Your Omen rank has risen: " + newRank.getDisplayName())
            );
        }
    }

    /**
     * Category checks run in order, so a tagged village defender that is also a Monster scores 4
     * rather than 2. Iron golems and villagers give 4, monsters 2, animals 1, and players or
     * anything outside these classes 0.
     */
    private static int getOmenPointsForKill(LivingEntity killedEntity) {
        if (isVillageSideEnemy(killedEntity)) {
            return 4;
        }

        if (killedEntity instanceof Monster) {
            return 2;
        }

        if (killedEntity instanceof Animal) {
            return 1;
        }

        return 0;
    }

    /**
     * Refreshes the four Omen attribute modifiers and the two effect perks once per second. All
     * modifiers are stripped when the player is not Omenbound or has no rank. At
     * HERALD_OF_THE_OMEN this gives +11 attack damage, +8 max health and +7 armor flat, and
     * multiplies movement speed by 1.12.
     */
    private static void handleOmenRankPerks(ServerPlayer player, OmenCurseData data) {
        if (player.tickCount % 20 != 0) {
            return;
        }

        if (!data.isOmenbound()) {
            removeOmenRankPerks(player);
            return;
        }

        OmenRank rank = data.getOmenRank();

        if (rank == null) {
            removeOmenRankPerks(player);
            return;
        }

        applyOrRemoveModifier(
                player,
                Attributes.ATTACK_DAMAGE,
                OMEN_ATTACK_DAMAGE_MODIFIER,
                getAttackDamageBonusForRank(rank),
                AttributeModifier.Operation.ADD_VALUE
        );

        // ADD_MULTIPLIED_TOTAL multiplies the final value by one plus the amount. For example,
        // 0.12 turns a total speed of 0.1 into 0.112.
        applyOrRemoveModifier(
                player,
                Attributes.MOVEMENT_SPEED,
                OMEN_MOVEMENT_SPEED_MODIFIER,
                getMovementSpeedBonusForRank(rank),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );

        applyOrRemoveModifier(
                player,
                Attributes.MAX_HEALTH,
                OMEN_MAX_HEALTH_MODIFIER,
                getMaxHealthBonusForRank(rank),
                AttributeModifier.Operation.ADD_VALUE
        );

        applyOrRemoveModifier(
                player,
                Attributes.ARMOR,
                OMEN_ARMOR_MODIFIER,
                getNaturalArmorBonusForRank(rank),
                AttributeModifier.Operation.ADD_VALUE
        );

        // The effect perks are refreshed after the attribute modifiers, on the same
        // once-per-second tick.
        handleNightVisionPerk(player, rank);
        handleRegenerationPerk(player, rank);
    }

    /**
     * Does nothing when the player lacks the attribute. A zero or negative amount removes any
     * modifier with this id, which is how a zero table entry turns a bonus off. Otherwise the
     * transient modifier with this id is added or replaced in place. Transient modifiers are not
     * saved with the player, so this per-second refresh restores them after a reload.
     */
    private static void applyOrRemoveModifier(
            ServerPlayer player,
            Holder<Attribute> attribute,
            Identifier modifierId,
            double amount,
            AttributeModifier.Operation operation
    ) {
        AttributeInstance attributeInstance = player.getAttribute(attribute);

        if (attributeInstance == null) {
            return;
        }

        if (amount <= 0.0D) {
            attributeInstance.removeModifier(modifierId);
            return;
        }

        AttributeModifier modifier = new AttributeModifier(modifierId, amount, operation);
        attributeInstance.addOrUpdateTransientModifier(modifier);
    }

    /**
     * Lowering max health can leave current health above the new cap, so health is clamped. A
     * player at 28 of 28 with the +8 bonus drops to 20 of 20. This runs every second for any
     * player who is not Omenbound; removing an id that is absent does nothing.
     */
    private static void removeOmenRankPerks(ServerPlayer player) {
        removeModifier(player, Attributes.ATTACK_DAMAGE, OMEN_ATTACK_DAMAGE_MODIFIER);
        removeModifier(player, Attributes.MOVEMENT_SPEED, OMEN_MOVEMENT_SPEED_MODIFIER);
        removeModifier(player, Attributes.MAX_HEALTH, OMEN_MAX_HEALTH_MODIFIER);
        removeModifier(player, Attributes.ARMOR, OMEN_ARMOR_MODIFIER);

        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    /**
     * Shared by both removal paths. A player without the attribute is skipped rather than failing.
     */
    private static void removeModifier(ServerPlayer player, Holder<Attribute> attribute, Identifier modifierId) {
        AttributeInstance attributeInstance = player.getAttribute(attribute);

        if (attributeInstance == null) {
            return;
        }

        attributeInstance.removeModifier(modifierId);
    }

    /**
     * Night Vision is refreshed to 480 ticks once fewer than 300 remain. Because checks come every
     * 20 ticks, the remaining time stays at or above about 280 ticks while the perk holds.
     */
    private static void handleNightVisionPerk(ServerPlayer player, OmenRank rank) {
        if (!hasNightVision(rank)) {
            return;
        }

        MobEffectInstance currentNightVision = player.getEffect(MobEffects.NIGHT_VISION);

        if (currentNightVision == null || currentNightVision.getDuration() < 300) {
            player.addEffect(new MobEffectInstance(
                    MobEffects.NIGHT_VISION,
                    480,
                    0
            ));
        }
    }

    /**
     * Flat attack damage bonus, from 1 to 11 across the seven ranks.
     */
    private static double getAttackDamageBonusForRank(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 1.0D;
            case WAR_TOUCHED -> 2.5D;
            case BLOOD_RAID -> 4.0D;
            case RAIDBOUND -> 5.5D;
            case CURSEBEARER -> 7.0D;
            case DREAD_HERALD -> 9.0D;
            case HERALD_OF_THE_OMEN -> 11.0D;
        };
    }

    /**
     * Speed multiplier bonus, from 1% to 12% of the final movement speed.
     */
    private static double getMovementSpeedBonusForRank(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.010D;
            case WAR_TOUCHED -> 0.020D;
            case BLOOD_RAID -> 0.040D;
            case RAIDBOUND -> 0.060D;
            case CURSEBEARER -> 0.075D;
            case DREAD_HERALD -> 0.095D;
            case HERALD_OF_THE_OMEN -> 0.120D;
        };
    }

    /**
     * Flat max health bonus of 2 to 8 points, that is one to four hearts.
     */
    private static double getMaxHealthBonusForRank(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 2.0D;
            case WAR_TOUCHED -> 3.0D;
            case BLOOD_RAID -> 4.0D;
            case RAIDBOUND -> 5.0D;
            case CURSEBEARER -> 6.0D;
            case DREAD_HERALD -> 7.0D;
            case HERALD_OF_THE_OMEN -> 8.0D;
        };
    }

    /**
     * Flat armor bonus of 1 to 7 points.
     */
    private static double getNaturalArmorBonusForRank(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 1.0D;
            case WAR_TOUCHED -> 2.0D;
            case BLOOD_RAID -> 3.0D;
            case RAIDBOUND -> 4.0D;
            case CURSEBEARER -> 5.0D;
            case DREAD_HERALD -> 6.0D;
            case HERALD_OF_THE_OMEN -> 7.0D;
        };
    }

    /**
     * Night Vision starts at RAIDBOUND; the three earlier ranks get none.
     */
    private static boolean hasNightVision(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> false;
            case RAIDBOUND, CURSEBEARER, DREAD_HERALD, HERALD_OF_THE_OMEN -> true;
        };
    }

    /**
     * Regeneration is refreshed to 600 ticks once fewer than 240 remain, at the amplifier for the
     * rank. Ranks that hasRegeneration rejects are skipped before any lookup.
     */
    private static void handleRegenerationPerk(ServerPlayer player, OmenRank rank) {
        if (!hasRegeneration(rank)) {
            return;
        }

        int amplifier = getRegenerationAmplifierForRank(rank);
        MobEffectInstance currentRegeneration = player.getEffect(MobEffects.REGENERATION);

        if (currentRegeneration == null || currentRegeneration.getDuration() < 240) {
            player.addEffect(new MobEffectInstance(
                    MobEffects.REGENERATION,
                    600,
                    amplifier
            ));
        }
    }

    private static boolean hasRegeneration(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED -> false;
            case BLOOD_RAID, RAIDBOUND, CURSEBEARER, DREAD_HERALD, HERALD_OF_THE_OMEN -> true;
        };
    }

    /**
     * The default branch returns 0 for ranks that hasRegeneration rejects before this is called.
     * Only the top rank reaches amplifier 1, which is Regeneration II.
     */
    private static int getRegenerationAmplifierForRank(OmenRank rank) {
        return switch (rank) {
            case BLOOD_RAID, RAIDBOUND, CURSEBEARER, DREAD_HERALD -> 0;
            case HERALD_OF_THE_OMEN -> 1;
            default -> 0;
        };
    }

    /**
     * Once-per-second raid state machine that returns true whenever it changed the data. It can
     * reset tracking for a player who is not Omenbound, start tracking a running raid at the
     * player's position, switch to a different raid, or settle the tracked raid when it ends.
     */
    private static boolean handleOmenRaidProgression(ServerPlayer player, OmenCurseData data) {
        if (player.tickCount % 20 != 0) {
            return false;
        }

        if (!(player.level() instanceof ServerLevel serverLevel)) {
            return false;
        }

        // A player who stopped being Omenbound mid-raid has the leftover tracking dropped.
        if (!data.isOmenbound()) {
            if (data.isInOmenRaid()) {
                data.resetCurrentOmenRaid();
                return true;
            }

            return false;
        }

        Raid raid = serverLevel.getRaidAt(player.blockPosition());

        if (raid == null) {
            // Outside any raid area, tracking is kept while a raid still exists at the stored
            // centre, so stepping out of range briefly does not forfeit it. Only when that centre
            // also has no raid is tracking cleared. The centre is stored as a packed BlockPos long
            // and unpacked with BlockPos.of.
            if (data.isInOmenRaid() && serverLevel.getRaidAt(BlockPos.of(data.getActiveOmenRaidCenter())) == null) {
                data.resetCurrentOmenRaid();
                return true;
            }

            return false;
        }

        long raidCenter = raid.getCenter().asLong();

        // Tracking starts only on a running raid: one that is active, not over and not stopped.
        if (!data.isInOmenRaid()) {
            if (!raid.isActive() || raid.isOver() || raid.isStopped()) {
                return false;
            }

            data.startOmenRaid(raidCenter);

            player.sendSystemMessage(
                    Component.literal("The Omen watches your raid.")
            );

            return true;
        }

        // A different raid at the player's position takes over the tracking through startOmenRaid,
        // with the same running-raid requirement as a fresh start.
        if (data.getActiveOmenRaidCenter() != raidCenter) {
            if (!raid.isActive() || raid.isOver() || raid.isStopped()) {
                return false;
            }

            data.startOmenRaid(raidCenter);

            player.sendSystemMessage(
                    Component.literal("The Omen watches your raid.")
            );

            return true;
        }

        // A loss means the village fell. This branch must come before the generic end check
        // because a lost raid also counts as over and would otherwise be reported as a failure.
        // Inside it, a death during the raid is checked first, then contribution, and only then is
        // the reward given.
        if (raid.isLoss()) {
            if (data.hasOmenRaidFailed()) {
                player.sendSystemMessage(
                        Component.literal("You fell during the raid. The Omen grants no tribute.")
                );

                data.resetCurrentOmenRaid();
                return true;
            }

            if (!data.hasOmenRaidContributed()) {
                player.sendSystemMessage(
                        Component.literal("The village fell, but the Omen did not see your hand in it.")
                );

                data.resetCurrentOmenRaid();
                return true;
            }

            awardOmenRaidVictory(player, data);

            data.resetCurrentOmenRaid();

            return true;
        }

        // The village winning, or the raid stopping or ending by other means, closes tracking with
        // no reward.
        if (raid.isVictory() || raid.isStopped() || raid.isOver()) {
            player.sendSystemMessage(
                    Component.literal("The raid has failed the Omen.")
            );

            data.resetCurrentOmenRaid();
            return true;
        }

        // The tracked raid is still running, so nothing changed.
        return false;
    }

    /**
     * Adds points and reputation, announces both, and rolls tribute. Reputation is added before
     * the roll, so the new total picks the tier: a player at 3 moves to 4 and rolls from the
     * medium table.
     */
    private static void awardOmenRaidVictory(ServerPlayer player, OmenCurseData data) {
        OmenRank oldRank = data.getOmenRank();

        data.addOmenPoints(OMEN_RAID_VICTORY_POINTS);
        data.addOmenReputation(OMEN_RAID_REPUTATION_GAIN);

        OmenRank newRank = data.getOmenRank();

        player.sendSystemMessage(
                Component.literal("The Omen honors your raid. +" + OMEN_RAID_VICTORY_POINTS + " Omen Points.")
        );

        player.sendSystemMessage(
                Component.literal("Your standing among the Omen rises. +" + OMEN_RAID_REPUTATION_GAIN + " Omen Reputation.")
        );

        grantOmenRaidTribute(player, data.getOmenReputation());

        // Uses the same before-and-after rank comparison as kill scoring, including the null
        // guard.
        if (oldRank != newRank && newRank != null) {
            player.sendSystemMessage(
                    Component.literal("Your Omen rank has risen: " + newRank.getDisplayName())
            );
        }
    }

    /**
     * An empty roll skips both the message and the drop.
     */
    private static void grantOmenRaidTribute(ServerPlayer player, int omenReputation) {
        ItemStack tribute = rollOmenRaidTribute(player.getRandom(), omenReputation);

        if (tribute.isEmpty()) {
            return;
        }

        player.sendSystemMessage(
                Component.literal(
                        "Your allies offer tribute for your leadership: "
                                + tribute.getCount()
                                + "x "
                                + tribute.getHoverName().getString()
                )
        );

        dropTributeFromNearbyOmenAlly(player, tribute);
    }

    /**
     * Tiers by reputation: below 4 low, 4 to 7 medium, 8 to 14 high, and 15 or more legendary.
     * Zero or negative values fall through to the low table.
     */
    private static ItemStack rollOmenRaidTribute(RandomSource random, int omenReputation) {
        if (omenReputation >= 15) {
            return rollLegendaryTribute(random);
        }

        if (omenReputation >= 8) {
            return rollHighTribute(random);
        }

        if (omenReputation >= 4) {
            return rollMediumTribute(random);
        }

        return rollLowTribute(random);
    }

    /**
     * nextInt(5) returns 0 to 4 evenly, so each entry has a 1 in 5 chance and the default handles
     * 4. Counts come from a float drawn with Mth.randomBetween and cast to int.
     */
    private static ItemStack rollLowTribute(RandomSource random) {
        return switch (random.nextInt(5)) {
            case 0 -> new ItemStack(ModItems.RAW_OMEN_ESSENCE.get(), (int) Mth.randomBetween(random, 2.0F, 4.0F));
            case 1 -> new ItemStack(ModBlocks.RAW_OMEN_STONE.get(), (int) Mth.randomBetween(random, 6.0F, 12.0F));
            case 2 -> new ItemStack(Items.ARROW, (int) Mth.randomBetween(random, 8.0F, 16.0F));
            case 3 -> new ItemStack(Items.EMERALD, (int) Mth.randomBetween(random, 1.0F, 3.0F));
            default -> new ItemStack(Items.BREAD, (int) Mth.randomBetween(random, 2.0F, 5.0F));
        };
    }

    /**
     * Six equally likely entries at 1 in 6 each. Bottles and tools come as single items.
     */
    private static ItemStack rollMediumTribute(RandomSource random) {
        return switch (random.nextInt(6)) {
            case 0 -> new ItemStack(ModItems.OMEN_ESSENCE.get(), (int) Mth.randomBetween(random, 1.0F, 3.0F));
            case 1 -> new ItemStack(ModItems.RAW_OMEN_ESSENCE.get(), (int) Mth.randomBetween(random, 4.0F, 8.0F));
            case 2 -> new ItemStack(ModBlocks.OMEN_STONE.get(), (int) Mth.randomBetween(random, 8.0F, 16.0F));
            case 3 -> new ItemStack(ModItems.OMEN_BOTTLE.get(), 1);
            case 4 -> new ItemStack(Items.IRON_AXE, 1);
            default -> new ItemStack(Items.CROSSBOW, 1);
        };
    }

    /**
     * Seven equally likely entries at 1 in 7 each.
     */
    private static ItemStack rollHighTribute(RandomSource random) {
        return switch (random.nextInt(7)) {
            case 0 -> new ItemStack(ModItems.OMEN_ESSENCE.get(), (int) Mth.randomBetween(random, 3.0F, 5.0F));
            case 1 -> new ItemStack(ModItems.RAW_OMEN_ESSENCE.get(), (int) Mth.randomBetween(random, 8.0F, 14.0F));
            case 2 -> new ItemStack(ModBlocks.OMEN_STONE.get(), (int) Mth.randomBetween(random, 16.0F, 32.0F));
            case 3 -> new ItemStack(Items.EMERALD, (int) Mth.randomBetween(random, 4.0F, 9.0F));
            case 4 -> new ItemStack(Items.DIAMOND, (int) Mth.randomBetween(random, 1.0F, 2.0F));
            case 5 -> new ItemStack(Items.SPECTRAL_ARROW, (int) Mth.randomBetween(random, 8.0F, 16.0F));
            default -> new ItemStack(Items.IRON_INGOT, (int) Mth.randomBetween(random, 4.0F, 8.0F));
        };
    }

    /**
     * Eight equally likely entries at 1 in 8 each; the golden apple, crossbow and diamond axe come
     * as one item.
     */
    private static ItemStack rollLegendaryTribute(RandomSource random) {
        return switch (random.nextInt(8)) {
            case 0 -> new ItemStack(ModItems.OMEN_ESSENCE.get(), (int) Mth.randomBetween(random, 5.0F, 8.0F));
            case 1 -> new ItemStack(ModItems.OMEN_BOTTLE.get(), (int) Mth.randomBetween(random, 1.0F, 2.0F));
            case 2 -> new ItemStack(ModBlocks.OMEN_STONE.get(), (int) Mth.randomBetween(random, 32.0F, 48.0F));
            case 3 -> new ItemStack(Items.DIAMOND, (int) Mth.randomBetween(random, 2.0F, 4.0F));
            case 4 -> new ItemStack(Items.EMERALD, (int) Mth.randomBetween(random, 8.0F, 16.0F));
            case 5 -> new ItemStack(Items.GOLDEN_APPLE, 1);
            case 6 -> new ItemStack(Items.CROSSBOW, 1);
            default -> new ItemStack(Items.DIAMOND_AXE, 1);
        };
    }

    /**
     * Picks the first living raider or vex in a 24-block box, in query order rather than by
     * distance. That ally drops the stack at its position and plays the celebration sound. With no
     * ally nearby, the player drops the stack instead.
     */
    private static void dropTributeFromNearbyOmenAlly(ServerPlayer player, ItemStack stack) {
        double range = 24.0D;

        Mob tributeGiver = player.level()
                .getEntitiesOfClass(
                        Mob.class,
                        player.getBoundingBox().inflate(range),
                        mob -> mob.isAlive()
                                && !mob.isRemoved()
                                && isOmenAlly(mob)
                ).stream()
                .findFirst()
                .orElse(null);

        if (tributeGiver != null) {
            tributeGiver.spawnAtLocation(player.level(), stack);
            tributeGiver.playSound(SoundEvents.PILLAGER_CELEBRATE, 1.0F, 1.0F);
            return;
        }

        player.drop(stack, false);
    }

    /**
     * Called from onLivingDeath for any dying server player. Only an Omenbound player with a
     * tracked raid is marked failed. The data is written at once, and handleOmenRaidProgression
     * reads the flag when the raid settles as a loss and withholds the reward.
     */
    private static void handleOmenRaidPlayerDeath(ServerPlayer player) {
        OmenCurseData data = player.getData(ModAttachments.OMEN_CURSE);

        if (!data.isOmenbound()) {
            return;
        }

        if (!data.isInOmenRaid()) {
            return;
        }

        data.failCurrentOmenRaid();

        player.setData(ModAttachments.OMEN_CURSE, data);

        player.sendSystemMessage(
                Component.literal("You have fallen during the raid. The Omen withholds its reward.")
        );
    }

    /**
     * Cancels a melee attack when the main hand holds an OmenRankLockedItem that canUseOmenGear
     * rejects for this player. The item supplies the required rank and its name for that check.
     * Other uses of the item are not handled here.
     */
    @SubscribeEvent
    public static void onOmenLockedItemAttack(AttackEntityEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack stack = player.getMainHandItem();

        if (!(stack.getItem() instanceof OmenRankLockedItem lockedItem)) {
            return;
        }

        if (!OmenGearHelper.canUseOmenGear(
                player,
                lockedItem.getRequiredOmenRank(),
                lockedItem.getOmenItemName()
        )) {
            event.setCanceled(true);
        }
    }

    /**
     * Decides on each incoming hit whether to trigger a surge. Worked example: 20 max health, 10
     * current, 4 incoming gives 6, which is at or below 7, so the surge fires; 6 is not below the
     * 6 floor, so the hit is left unchanged.
     */
    @SubscribeEvent
    public static void onOmenSurgeIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        if (player.isDeadOrDying()) {
            return;
        }

        OmenCurseData data = player.getData(ModAttachments.OMEN_CURSE);

        // The eligibility check on the data, which includes the cooldown, runs before any health
        // maths.
        if (!data.canTriggerOmenSurge()) {
            return;
        }

        OmenRank rank = data.getOmenRank();

        if (rank == null) {
            return;
        }

        // A golem attacker is also a living attacker, so golem hits always pass the next check.
        boolean attackedByLivingEntity = event.getSource().getEntity() instanceof LivingEntity;
        boolean attackedByIronGolem = event.getSource().getEntity() instanceof IronGolem;

        // Without a living attacker, as with falls or fire, a surge can only fire during a tracked
        // raid.
        if (!attackedByLivingEntity && !data.isInOmenRaid()) {
            return;
        }

        float currentHealth = player.getHealth();
        float maxHealth = player.getMaxHealth();
        float incomingDamage = event.getAmount();
        float healthAfterDamage = currentHealth - incomingDamage;

        // Both triggers use the raw event amount and current health, not damage after armor.
        boolean normalSurgeTrigger = healthAfterDamage <= maxHealth * OMEN_SURGE_HEALTH_THRESHOLD;
        boolean golemSurgeTrigger = attackedByIronGolem
                && currentHealth <= maxHealth * OMEN_GOLEM_SURGE_HEALTH_THRESHOLD;

        if (!normalSurgeTrigger && !golemSurgeTrigger) {
            return;
        }

        activateOmenSurge(player, data, rank);

        // The clamp applies only after a surge has fired. With 5 health and a 3-damage hit,
        // saferDamage is max(0, -1) = 0, so the hit is reduced to nothing. Math.min never raises a
        // hit above its original amount.
        if (healthAfterDamage < OMEN_SURGE_MIN_SURVIVAL_HEALTH) {
            float saferDamage = Math.max(0.0F, currentHealth - OMEN_SURGE_MIN_SURVIVAL_HEALTH);
            event.setAmount(Math.min(incomingDamage, saferDamage));
        }

        // Written back so the cooldown started in activateOmenSurge persists; this path runs only
        // when a surge fired.
        player.setData(ModAttachments.OMEN_CURSE, data);
    }

    /**
     * Buffs the player, pulses debuffs at nearby foes, starts the cooldown and plays effects. At
     * HERALD_OF_THE_OMEN this means 240 ticks of Strength II and Speed II, 160 ticks of
     * Resistance, Night Vision, 200 ticks of Absorption, and a 1000-tick cooldown.
     */
    private static void activateOmenSurge(ServerPlayer player, OmenCurseData data, OmenRank rank) {
        int durationTicks = getOmenSurgeDurationTicks(rank);
        int cooldownTicks = getOmenSurgeCooldownTicks(rank);

        player.addEffect(new MobEffectInstance(
                MobEffects.STRENGTH,
                durationTicks,
                getOmenSurgeStrengthAmplifier(rank)
        ));

        player.addEffect(new MobEffectInstance(
                MobEffects.SPEED,
                durationTicks,
                getOmenSurgeSpeedAmplifier(rank)
        ));

        // Resistance is capped at 160 ticks, so from CURSEBEARER's 200-tick duration upward it
        // ends before Strength and Speed do.
        player.addEffect(new MobEffectInstance(
                MobEffects.RESISTANCE,
                Math.min(durationTicks, 160),
                0
        ));

        if (rank.isAtLeast(OmenRank.RAIDBOUND)) {
            player.addEffect(new MobEffectInstance(
                    MobEffects.NIGHT_VISION,
                    durationTicks,
                    0
            ));
        }

        if (rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN)) {
            player.addEffect(new MobEffectInstance(
                    MobEffects.ABSORPTION,
                    200,
                    0
            ));

            player.sendSystemMessage(
                    Component.literal("The Omen ascends through your body.")
            );
        } else {
            player.sendSystemMessage(
                    Component.literal("The Omen surges through your blood.")
            );
        }

        unleashOmenSurgePulse(player, rank);

        // Started after the effects; canTriggerOmenSurge checks it on later hits.
        data.startOmenSurgeCooldown(cooldownTicks);

        player.playSound(SoundEvents.RAVAGER_ROAR, 0.65F, 0.65F);

        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    player.getX(),
                    player.getY() + 1.0D,
                    player.getZ(),
                    28,
                    0.45D,
                    0.65D,
                    0.45D,
                    0.03D
            );
        }
    }

    /**
     * Every living target in the box, other than the player, that passes shouldOmenSurgeAffect
     * gets Glowing and Weakness for 100 ticks and Slowness for 80. Higher ranks add Wither on top.
     */
    private static void unleashOmenSurgePulse(ServerPlayer player, OmenRank rank) {
        double range = getOmenSurgePulseRange(rank);

        player.level()
                .getEntitiesOfClass(
                        LivingEntity.class,
                        player.getBoundingBox().inflate(range),
                        target -> target.isAlive()
                                && !target.isRemoved()
                                && target != player
                                && shouldOmenSurgeAffect(player, target)
                ).forEach(target -> {
                    target.addEffect(new MobEffectInstance(
                            MobEffects.GLOWING,
                            100,
                            0
                    ));

                    target.addEffect(new MobEffectInstance(
                            MobEffects.WEAKNESS,
                            100,
                            0
                    ));

                    target.addEffect(new MobEffectInstance(
                            MobEffects.SLOWNESS,
                            80,
                            0
                    ));

                    // The checks run from the top rank down, so a HERALD_OF_THE_OMEN pulse gives
                    // only the stronger Wither II for 80 ticks and not both.
                    if (rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN)) {
                        target.addEffect(new MobEffectInstance(
                                MobEffects.WITHER,
                                80,
                                1
                        ));
                    } else if (rank.isAtLeast(OmenRank.CURSEBEARER)) {
                        target.addEffect(new MobEffectInstance(
                                MobEffects.WITHER,
                                60,
                                0
                        ));
                    }

                    if (player.level() instanceof ServerLevel serverLevel) {
                        serverLevel.sendParticles(
                                ParticleTypes.SMOKE,
                                target.getX(),
                                target.getY() + 0.8D,
                                target.getZ(),
                                8,
                                0.25D,
                                0.35D,
                                0.25D,
                                0.02D
                        );
                    }
                });
    }

    /**
     * Raider and Vex are subclasses of the vanilla Monster class, so the ally check must come
     * first or the final Monster test would hit them. Other players are spared if Omenbound or
     * binding; otherwise only Puritybound players are affected. Non-players are affected only if
     * they are village-side or monsters.
     */
    private static boolean shouldOmenSurgeAffect(ServerPlayer player, LivingEntity target) {
        if (isOmenAlly(target)) {
            return false;
        }

        if (target instanceof ServerPlayer targetPlayer) {
            OmenCurseData targetOmenData = targetPlayer.getData(ModAttachments.OMEN_CURSE);

            if (targetOmenData.isOmenbound() || targetOmenData.isBinding()) {
                return false;
            }

            return PurityPathHelper.isPuritybound(targetPlayer);
        }

        return isVillageSideEnemy(target) || target instanceof Monster;
    }

    /**
     * Pulse box growth, from 4 to 8 blocks on each side.
     */
    private static double getOmenSurgePulseRange(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 4.0D;
            case WAR_TOUCHED -> 4.5D;
            case BLOOD_RAID -> 5.0D;
            case RAIDBOUND -> 5.5D;
            case CURSEBEARER -> 6.0D;
            case DREAD_HERALD -> 7.0D;
            case HERALD_OF_THE_OMEN -> 8.0D;
        };
    }

    /**
     * Buff duration, from 120 to 240 ticks, that is 6 to 12 seconds.
     */
    private static int getOmenSurgeDurationTicks(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 120;
            case WAR_TOUCHED -> 140;
            case BLOOD_RAID -> 160;
            case RAIDBOUND -> 180;
            case CURSEBEARER -> 200;
            case DREAD_HERALD -> 220;
            case HERALD_OF_THE_OMEN -> 240;
        };
    }

    /**
     * Cooldown, from 1600 down to 1000 ticks, that is 80 down to 50 seconds.
     */
    private static int getOmenSurgeCooldownTicks(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 1600;
            case WAR_TOUCHED -> 1500;
            case BLOOD_RAID -> 1400;
            case RAIDBOUND -> 1300;
            case CURSEBEARER -> 1200;
            case DREAD_HERALD -> 1100;
            case HERALD_OF_THE_OMEN -> 1000;
        };
    }

    /**
     * Amplifier 1 means Strength II, given from DREAD_HERALD upward.
     */
    private static int getOmenSurgeStrengthAmplifier(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID, RAIDBOUND, CURSEBEARER -> 0;
            case DREAD_HERALD, HERALD_OF_THE_OMEN -> 1;
        };
    }

    /**
     * Speed II comes only at the top rank.
     */
    private static int getOmenSurgeSpeedAmplifier(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID, RAIDBOUND, CURSEBEARER, DREAD_HERALD -> 0;
            case HERALD_OF_THE_OMEN -> 1;
        };
    }

    private static boolean isOmenRaidContributionKill(LivingEntity entity) {
        return isVillageSideEnemy(entity);
    }

    /**
     * Iron golems and AbstractVillager subtypes are matched by class, and anything else by the
     * VILLAGE_DEFENDERS entity type tag, tested through the type's built-in registry holder.
     */
    private static boolean isVillageSideEnemy(LivingEntity entity) {
        return entity instanceof IronGolem
                || entity instanceof AbstractVillager
                || entity.getType().builtInRegistryHolder().is(ModTags.Entities.VILLAGE_DEFENDERS);
    }

    /**
     * Raider covers pillagers, vindicators, evokers, illusioners, ravagers and witches; vexes are
     * added separately.
     */
    private static boolean isOmenAlly(LivingEntity entity) {
        return entity instanceof Raider || entity instanceof Vex;
    }

    /**
     * Purity counterpart of handleOmenRankPerks with attribute modifiers only and no effect perks.
     * It strips its modifiers once per second when the player is not Puritybound or has no rank.
     */
    private static void handlePurityRankPerks(ServerPlayer player) {
        if (player.tickCount % 20 != 0) {
            return;
        }

        if (!PurityPathHelper.isPuritybound(player)) {
            removePurityRankPerks(player);
            return;
        }

        PurityRank rank = PurityPathHelper.getPurityRank(player);

        if (rank == null) {
            removePurityRankPerks(player);
            return;
        }

        applyOrRemoveModifier(
                player,
                Attributes.ATTACK_DAMAGE,
                PURITY_ATTACK_DAMAGE_MODIFIER,
                getPurityAttackDamageBonusForRank(rank),
                AttributeModifier.Operation.ADD_VALUE
        );

        applyOrRemoveModifier(
                player,
                Attributes.MOVEMENT_SPEED,
                PURITY_MOVEMENT_SPEED_MODIFIER,
                getPurityMovementSpeedBonusForRank(rank),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
        );

        applyOrRemoveModifier(
                player,
                Attributes.MAX_HEALTH,
                PURITY_MAX_HEALTH_MODIFIER,
                getPurityMaxHealthBonusForRank(rank),
                AttributeModifier.Operation.ADD_VALUE
        );

        applyOrRemoveModifier(
                player,
                Attributes.ARMOR,
                PURITY_ARMOR_MODIFIER,
                getPurityNaturalArmorBonusForRank(rank),
                AttributeModifier.Operation.ADD_VALUE
        );
    }

    private static void removePurityRankPerks(ServerPlayer player) {
        removeModifier(player, Attributes.ATTACK_DAMAGE, PURITY_ATTACK_DAMAGE_MODIFIER);
        removeModifier(player, Attributes.MOVEMENT_SPEED, PURITY_MOVEMENT_SPEED_MODIFIER);
        removeModifier(player, Attributes.MAX_HEALTH, PURITY_MAX_HEALTH_MODIFIER);
        removeModifier(player, Attributes.ARMOR, PURITY_ARMOR_MODIFIER);

        if (player.getHealth() > player.getMaxHealth()) {
            player.setHealth(player.getMaxHealth());
        }
    }

    /**
     * Flat attack damage bonus, from 0.5 to 5.
     */
    private static double getPurityAttackDamageBonusForRank(PurityRank rank) {
        return switch (rank) {
            case PURITYBOUND -> 0.5D;
            case CLEANSED_SOUL -> 1.0D;
            case WARDEN_OF_LIGHT -> 1.5D;
            case SANCTIFIED -> 2.0D;
            case DAWNBEARER -> 3.0D;
            case SERAPHIC_VESSEL -> 4.0D;
            case HERALD_OF_PURITY -> 5.0D;
        };
    }

    /**
     * PURITYBOUND's zero makes applyOrRemoveModifier remove the speed modifier instead of adding
     * one. Later ranks rise by 1% of final speed per rank, up to 6%.
     */
    private static double getPurityMovementSpeedBonusForRank(PurityRank rank) {
        return switch (rank) {
            case PURITYBOUND -> 0.000D;
            case CLEANSED_SOUL -> 0.010D;
            case WARDEN_OF_LIGHT -> 0.020D;
            case SANCTIFIED -> 0.030D;
            case DAWNBEARER -> 0.040D;
            case SERAPHIC_VESSEL -> 0.050D;
            case HERALD_OF_PURITY -> 0.060D;
        };
    }

    /**
     * Flat max health bonus of 2 to 14 points.
     */
    private static double getPurityMaxHealthBonusForRank(PurityRank rank) {
        return switch (rank) {
            case PURITYBOUND -> 2.0D;
            case CLEANSED_SOUL -> 4.0D;
            case WARDEN_OF_LIGHT -> 6.0D;
            case SANCTIFIED -> 8.0D;
            case DAWNBEARER -> 10.0D;
            case SERAPHIC_VESSEL -> 12.0D;
            case HERALD_OF_PURITY -> 14.0D;
        };
    }

    /**
     * Flat armor bonus of 2 to 13 points.
     */
    private static double getPurityNaturalArmorBonusForRank(PurityRank rank) {
        return switch (rank) {
            case PURITYBOUND -> 2.0D;
            case CLEANSED_SOUL -> 4.0D;
            case WARDEN_OF_LIGHT -> 5.0D;
            case SANCTIFIED -> 7.0D;
            case DAWNBEARER -> 9.0D;
            case SERAPHIC_VESSEL -> 11.0D;
            case HERALD_OF_PURITY -> 13.0D;
        };
    }
}
