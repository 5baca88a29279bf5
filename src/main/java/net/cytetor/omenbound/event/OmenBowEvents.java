/*
 * Gives arrows shot from the Omen Bow extra power tied to the shooter's Omen rank. When an arrow
 * enters a server level, markOmenArrows flags it in its persistent data if the owner is a player
 * holding the bow who meets the RAIDBOUND gear check. onOmenArrowTick draws a particle trail for
 * flagged arrows, and onOmenArrowDamage adds rank-based bonus damage, status effects, sounds and
 * hit particles. The three handlers share state only through the arrow's "OmenboundOmenArrow" and
 * "OmenboundPremiumOmenArrow" flags, and this class only reads the premium one.
 */
package net.cytetor.omenbound.event;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenGearHelper;
import net.cytetor.omenbound.omen.OmenRank;
import net.cytetor.omenbound.tag.ModTags;

/**
 * Omen Bow gameplay events.
 *
 * Main flow:
 * - Player fires an Omen Bow with the required/effective rank.
 * - The arrow is marked once as an Omen Arrow.
 * - If the arrow hits a living target, rank-based bonus damage, effects and particles apply.
 */
@EventBusSubscriber(modid = "omenbound")
public class OmenBowEvents {

    /**
     * Runs for every entity joining a level and returns early unless it is a bow arrow fired by a
     * qualified player. It adds nothing but the flag and a cast sound.
     */
    @SubscribeEvent
    public static void markOmenArrows(EntityJoinLevelEvent event) {
        // Client copies of arrows are skipped, so only the server's arrow carries the flag that
        // the damage and tick handlers read.
        if (!(event.getLevel() instanceof ServerLevel)) {
            return;
        }

        if (!(event.getEntity() instanceof AbstractArrow arrow)) {
            return;
        }

        // Arrows with no owner, or fired by mobs or dispensers, never get marked.
        Entity owner = arrow.getOwner();
        if (!(owner instanceof ServerPlayer player)) {
            return;
        }

        // Both the hands and the arrow's recorded weapon must match the Omen Bow, so an arrow from
        // another bow is not marked just because the player also holds an Omen Bow.
        if (!isHoldingOmenBow(player) || !arrow.getWeaponItem().is(ModItems.OMEN_BOW.get())) {
            return;
        }

        if (!OmenGearHelper.silentlyCanUseOmenGear(player, OmenRank.RAIDBOUND)) {
            return;
        }

        // Entity persistent data is saved along with the arrow, so a flagged arrow keeps its Omen
        // status across chunk unloads.
        arrow.getPersistentData().putBoolean("OmenboundOmenArrow", true);

        // A null player means every nearby client hears the sound, the shooter included.
        arrow.level().playSound(
                null,
                arrow.blockPosition(),
                SoundEvents.EVOKER_CAST_SPELL,
                SoundSource.PLAYERS,
                0.35F,
                0.75F
        );
    }

    @SubscribeEvent
    public static void onOmenArrowDamage(LivingIncomingDamageEvent event) {
        DamageSource source = event.getSource();

        // Only direct arrow hits count. A missing or non-arrow direct entity ends the handler
        // before any data is read.
        if (!(source.getDirectEntity() instanceof AbstractArrow arrow)) {
            return;
        }

        CompoundTag arrowData = arrow.getPersistentData();

        // An absent key reads as false, so ordinary arrows leave here unchanged.
        if (!arrowData.getBoolean("OmenboundOmenArrow").orElse(false)) {
            return;
        }

        boolean premiumArrow = arrowData.getBoolean("OmenboundPremiumOmenArrow").orElse(false);

        if (!(source.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        // Gear access and rank are checked again at hit time, so an arrow flagged earlier gives no
        // bonus if its shooter no longer qualifies.
        if (!OmenGearHelper.silentlyCanUseOmenGear(player, OmenRank.RAIDBOUND)) {
            return;
        }

        LivingEntity target = event.getEntity();

        OmenRank rank = OmenCurseHelper.getOmenRank(player);
        if (rank == null || !rank.isAtLeast(OmenRank.RAIDBOUND)) {
            return;
        }

        boolean villageSideEnemy = isVillageSideEnemy(target);
        // Example: a CURSEBEARER shooter hitting an iron golem with a premium arrow gets 3.5 base,
        // plus 3.0 village-side, plus 4.0 golem, plus 2.5 premium, for 13.0 extra damage.
        float bonusDamage = getOmenArrowBonusDamage(rank, target, villageSideEnemy, premiumArrow);

        event.setAmount(event.getAmount() + bonusDamage);

        applyOmenArrowEffects(player, target, rank, villageSideEnemy, premiumArrow);
        spawnOmenArrowParticles(player, target, rank, premiumArrow);
    }

    /**
     * The bow may be in either hand. A mismatch on both hands returns false.
     */
    private static boolean isHoldingOmenBow(ServerPlayer player) {
        ItemStack mainHand = player.getMainHandItem();
        ItemStack offHand = player.getOffhandItem();
        return mainHand.is(ModItems.OMEN_BOW.get()) || offHand.is(ModItems.OMEN_BOW.get());
    }

    /**
     * Fires after every entity tick, so the cheap type and flag checks come first to drop non-Omen
     * entities quickly.
     */
    @SubscribeEvent
    public static void onOmenArrowTick(EntityTickEvent.Post event) {
        if (!(event.getEntity() instanceof AbstractArrow arrow)) {
            return;
        }

        if (!(arrow.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        CompoundTag arrowData = arrow.getPersistentData();

        if (!arrowData.getBoolean("OmenboundOmenArrow").orElse(false)) {
            return;
        }

        boolean premiumArrow = arrowData.getBoolean("OmenboundPremiumOmenArrow").orElse(false);

        // Regular arrows only trail every other tick.
        if (!premiumArrow && (arrow.tickCount % 2) != 0) {
            return;
        }

        double x = arrow.getX();
        // Lifted slightly so the trail sits just above the arrow's base position rather than at
        // it.
        double y = arrow.getY() + 0.05D;
        double z = arrow.getZ();

        serverLevel.sendParticles(
                ParticleTypes.HAPPY_VILLAGER,
                x,
                y,
                z,
                premiumArrow ? 2 : 1,
                0.02D,
                0.02D,
                0.02D,
                0.01D
        );

        serverLevel.sendParticles(
                ParticleTypes.SMOKE,
                x,
                y,
                z,
                premiumArrow ? 2 : 1,
                0.015D,
                0.015D,
                0.015D,
                0.005D
        );

        if (premiumArrow) {
            serverLevel.sendParticles(
                    ParticleTypes.WITCH,
                    x,
                    y,
                    z,
                    1,
                    0.025D,
                    0.025D,
                    0.025D,
                    0.01D
            );
        }
    }

    /**
     * Omen Arrow damage scaling.
     *
     * Rank I-III = normal arrows.
     * Rank IV = first Omen Arrow power.
     * Rank V = stronger Omen Arrow power.
     * Rank VI = Dread Herald bonus.
     * Rank VII = Herald of the Omen bonus.
     *
     * Premium Omen Arrows add +1.5 to +5.0 damage depending on rank.
     */
    private static float getOmenArrowBonusDamage(OmenRank rank, LivingEntity target, boolean villageSideEnemy, boolean premiumArrow) {
        // The switch lists every rank with no default, so adding a rank won't compile until it is
        // given a value here. Ranks below RAIDBOUND map to zero, though the damage handler already
        // returns for them.
        float baseBonus = switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 0.0F;
            case RAIDBOUND -> 2.0F;
            case CURSEBEARER -> 3.5F;
            case DREAD_HERALD -> 5.0F;
            case HERALD_OF_THE_OMEN -> 7.0F;
        };

        if (villageSideEnemy) {
            baseBonus += switch (rank) {
                case RAIDBOUND -> 2.0F;
                case CURSEBEARER -> 3.0F;
                case DREAD_HERALD -> 4.0F;
                case HERALD_OF_THE_OMEN -> 6.0F;
                default -> 0.0F;
            };
        }

        // Iron golems also pass the village-side check, so they collect both this bonus and the
        // one above.
        if (target instanceof IronGolem) {
            baseBonus += switch (rank) {
                case RAIDBOUND -> 2.0F;
                case CURSEBEARER -> 4.0F;
                case DREAD_HERALD -> 6.0F;
                case HERALD_OF_THE_OMEN -> 9.0F;
                default -> 0.0F;
            };
        }

        if (premiumArrow) {
            baseBonus += switch (rank) {
                case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 0.0F;
                case RAIDBOUND -> 1.5F;
                case CURSEBEARER -> 2.5F;
                case DREAD_HERALD -> 3.5F;
                case HERALD_OF_THE_OMEN -> 5.0F;
            };
        }

        return baseBonus;
    }

    /**
     * The blocks run from lowest to highest rank tier, and several can add Weakness, Slowness or
     * Wither to the same target in one hit. The game merges repeated effects of the same type
     * instead of stacking them. Durations are in ticks, twenty per second, and amplifier 0 is
     * level I.
     */
    private static void applyOmenArrowEffects(
            ServerPlayer player,
            LivingEntity target,
            OmenRank rank,
            boolean villageSideEnemy,
            boolean premiumArrow
    ) {
        if (premiumArrow && rank.isAtLeast(OmenRank.RAIDBOUND)) {
            target.addEffect(new MobEffectInstance(
                    MobEffects.WEAKNESS,
                    80,
                    0
            ));

            target.addEffect(new MobEffectInstance(
                    MobEffects.SLOWNESS,
                    60,
                    0
            ));
        }

        if (rank.isAtLeast(OmenRank.CURSEBEARER)) {
            target.addEffect(new MobEffectInstance(
                    MobEffects.WEAKNESS,
                    premiumArrow ? 140 : 100,
                    premiumArrow && rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN) ? 1 : 0
            ));

            target.addEffect(new MobEffectInstance(
                    MobEffects.SLOWNESS,
                    premiumArrow ? 120 : 80,
                    0
            ));
        }

        if (rank.isAtLeast(OmenRank.DREAD_HERALD)) {
            target.addEffect(new MobEffectInstance(
                    MobEffects.WITHER,
                    premiumArrow ? 100 : 60,
                    premiumArrow && rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN) ? 1 : 0
            ));
        }

        if (rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN)) {
            target.addEffect(new MobEffectInstance(
                    MobEffects.WEAKNESS,
                    premiumArrow ? 180 : 140,
                    premiumArrow ? 2 : 1
            ));

            // Only at the top rank do golems and villagers take Wither II (III with premium) on
            // top of the Weakness above.
            if (target instanceof IronGolem || villageSideEnemy) {
                target.addEffect(new MobEffectInstance(
                        MobEffects.WITHER,
                        premiumArrow ? 140 : 100,
                        premiumArrow ? 2 : 1
                ));
            }
        }

        // Golem slowness and the golem damage sound need CURSEBEARER or higher. The amplifier
        // rises to II only at HERALD_OF_THE_OMEN.
        if (target instanceof IronGolem golem && rank.isAtLeast(OmenRank.CURSEBEARER)) {
            golem.addEffect(new MobEffectInstance(
                    MobEffects.SLOWNESS,
                    premiumArrow ? 140 : 100,
                    rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN) ? 1 : 0
            ));

            player.level().playSound(
                    null,
                    golem.blockPosition(),
                    SoundEvents.IRON_GOLEM_DAMAGE,
                    SoundSource.PLAYERS,
                    premiumArrow ? 1.0F : 0.8F,
                    premiumArrow ? 0.5F : 0.6F
            );
        }

        if (rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN) && villageSideEnemy) {
            player.level().playSound(
                    null,
                    target.blockPosition(),
                    SoundEvents.WITHER_SHOOT,
                    SoundSource.PLAYERS,
                    premiumArrow ? 0.75F : 0.55F,
                    premiumArrow ? 1.05F : 1.25F
            );
        }
    }

    /**
     * Particle counts grow with rank and premium status. Example: DREAD_HERALD with a premium
     * arrow gives 18+8=26 smoke and 4+6=10 green sparks, plus 6 witch particles.
     */
    private static void spawnOmenArrowParticles(ServerPlayer player, LivingEntity target, OmenRank rank, boolean premiumArrow) {
        if (!(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        int smokeCount = rank.isAtLeast(OmenRank.DREAD_HERALD) ? 18 : 10;
        int glowCount = rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN) ? 8 : 4;

        if (premiumArrow) {
            smokeCount += 8;
            glowCount += 6;
        }

        serverLevel.sendParticles(
                ParticleTypes.SMOKE,
                target.getX(),
                target.getY() + 0.8D,
                target.getZ(),
                smokeCount,
                0.25D,
                0.35D,
                0.25D,
                0.025D
        );

        serverLevel.sendParticles(
                ParticleTypes.HAPPY_VILLAGER,
                target.getX(),
                target.getY() + 0.9D,
                target.getZ(),
                glowCount,
                0.18D,
                0.22D,
                0.18D,
                0.02D
        );

        if (premiumArrow) {
            serverLevel.sendParticles(
                    ParticleTypes.WITCH,
                    target.getX(),
                    target.getY() + 0.95D,
                    target.getZ(),
                    6,
                    0.20D,
                    0.25D,
                    0.20D,
                    0.015D
            );
        }
    }

    /**
     * An entity counts as village-side if it is an iron golem, any villager or trader subclass, or
     * its type is in the VILLAGE_DEFENDERS entity tag.
     */
    private static boolean isVillageSideEnemy(Entity entity) {
        return entity instanceof IronGolem
                || entity instanceof AbstractVillager
                || entity.getType().builtInRegistryHolder().is(ModTags.Entities.VILLAGE_DEFENDERS);
    }
}
