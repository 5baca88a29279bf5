/*
 * Makes a plain item, not a vanilla sword subclass, that adds rank-scaled combat effects for
 * players of at least WAR_TOUCHED rank. getAttackDamageBonus adds flat damage against village-side
 * targets. hurtEnemy runs applyOmenSwordEffects, which rolls weakness on village-side targets,
 * staggers iron golems and rolls a wither infection on any target. Both paths need a ServerPlayer
 * who passes the silent gear check and has a non-null rank in the OMEN_CURSE attachment. Unlike
 * the shovel, block use is not gated.
 */
package net.cytetor.omenbound.item.custom;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.omen.OmenGearHelper;
import net.cytetor.omenbound.omen.OmenRank;
import net.cytetor.omenbound.tag.ModTags;

import org.jspecify.annotations.NonNull;

public class OmenSwordItem extends Item implements OmenRankLockedItem {
    public OmenSwordItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public OmenRank getRequiredOmenRank() {
        return OmenRank.WAR_TOUCHED;
    }

    @Override
    public String getOmenItemName() {
        // No call site in this class uses the name; the combat paths here use only the silent
        // check.
        return "Omen Sword";
    }

    /**
     * The village-side test runs before the attachment is read, so other targets return 0 without
     * it. Example: HERALD_OF_THE_OMEN against an iron golem gives 4.0F extra.
     */
    public float getAttackDamageBonus(Entity target, float damage, DamageSource damageSource) {
        if (!(damageSource.getEntity() instanceof ServerPlayer serverPlayer)) {
            return 0.0F;
        }

        if (!OmenGearHelper.silentlyCanUseOmenGear(serverPlayer, getRequiredOmenRank())) {
            return 0.0F;
        }

        if (!isVillageSideEnemy(target)) {
            return 0.0F;
        }

        OmenRank activeRank = serverPlayer.getData(ModAttachments.OMEN_CURSE).getOmenRank();
        if (activeRank == null) {
            return 0.0F;
        }

        return getVillageSideDamageBonus(activeRank);
    }

    @Override
    public void hurtEnemy(@NonNull ItemStack stack, @NonNull LivingEntity target, @NonNull LivingEntity attacker) {
        // Base item behaviour runs first and regardless of rank; the omen effects only add to it.
        super.hurtEnemy(stack, target, attacker);

        if (!(attacker instanceof ServerPlayer serverPlayer)) return;
        if (!OmenGearHelper.silentlyCanUseOmenGear(serverPlayer, getRequiredOmenRank())) return;

        OmenRank activeRank = serverPlayer.getData(ModAttachments.OMEN_CURSE).getOmenRank();
        if (activeRank == null) return;

        applyOmenSwordEffects(serverPlayer, target, activeRank);
    }

    /**
     * Sword identity:
     * reliable pressure, weakness, stagger, infection.
     *
     * Iron Golems:
     * - can be lightly staggered
     * - should never behave like paper targets
     */
    private static void applyOmenSwordEffects(ServerPlayer player, LivingEntity target, OmenRank rank) {
        // Iron golems count as village-side, so one hit on a golem can both weaken and stagger it.
        boolean villageSideEnemy = isVillageSideEnemy(target);

        if (villageSideEnemy) {
            tryApplyWeakness(player, target, rank);
        }

        // Iron Golem:
        // The sword can tap one out of the fight timing,
        // but it will not fling/knock the entity absurdly.
        if (target instanceof IronGolem ironGolem) {
            applyIronGolemStagger(player, ironGolem, rank);
        }

        // Infection is rolled for every target, with a higher chance against village-side ones.
        tryApplyOmenInfection(player, target, rank, villageSideEnemy);

        // These 6 smoke particles appear on every hit that gets past the gates, whatever the rolls
        // did.
        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    target.getX(),
                    target.getY() + 0.8D,
                    target.getZ(),
                    6,
                    0.22D,
                    0.28D,
                    0.22D,
                    0.015D
            );
        }
    }

    private static void tryApplyWeakness(ServerPlayer player, LivingEntity target, OmenRank rank) {
        // The rank gate sits here rather than in the caller. Example: at BLOOD_RAID, 20% of rolls
        // give 80 ticks of Weakness I.
        if (!rank.isAtLeast(OmenRank.BLOOD_RAID)) return;

        if (player.getRandom().nextFloat() > getWeaknessChance(rank)) return;

        target.addEffect(new MobEffectInstance(
                MobEffects.WEAKNESS,
                getWeaknessDurationTicks(rank),
                getWeaknessAmplifier(rank)
        ));

        // The sound plays only when weakness actually landed.
        player.level().playSound(
                null,
                target.blockPosition(),
                SoundEvents.VINDICATOR_AMBIENT,
                SoundSource.PLAYERS,
                0.35F,
                0.85F
        );
    }

    /**
     * Golem-safe stagger only.
     * No big launch, just light knockback and brief Slowness.
     */
    private static void applyIronGolemStagger(ServerPlayer player, IronGolem ironGolem, OmenRank rank) {
        // No roll: from RAIDBOUND up every hit on a golem pushes it away from the player and slows
        // it. Example: CURSEBEARER gives a 0.45 push and 60 ticks of Slowness I.
        if (!rank.isAtLeast(OmenRank.RAIDBOUND)) return;

        double knockbackStrength = getIronGolemKnockbackStrength(rank);

        ironGolem.knockback(
                knockbackStrength,
                player.getX() - ironGolem.getX(),
                player.getZ() - ironGolem.getZ()
        );

        ironGolem.addEffect(new MobEffectInstance(
                MobEffects.SLOWNESS,
                getIronGolemStaggerDurationTicks(rank),
                0
        ));

        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    ironGolem.getX(),
                    ironGolem.getY() + 1.2D,
                    ironGolem.getZ(),
                    12,
                    0.35D,
                    0.45D,
                    0.35D,
                    0.025D
            );
        }

        player.level().playSound(
                null,
                ironGolem.blockPosition(),
                SoundEvents.IRON_GOLEM_HURT,
                SoundSource.PLAYERS,
                0.8F,
                0.7F
        );
    }

    private static void tryApplyOmenInfection(
            ServerPlayer player,
            LivingEntity target,
            OmenRank rank,
            boolean villageSideEnemy
    ) {
        if (!rank.isAtLeast(OmenRank.CURSEBEARER)) return;

        // Example: CURSEBEARER against a villager gives 0.05 + 0.04 = 0.09; HERALD_OF_THE_OMEN
        // against a golem gives 0.16 for 100 ticks of Wither II.
        float chance = getWitherChance(rank);

        if (villageSideEnemy) {
            chance += 0.04F;
        }

        if (player.getRandom().nextFloat() > chance) return;

        target.addEffect(new MobEffectInstance(
                MobEffects.WITHER,
                getWitherDurationTicks(rank),
                getWitherAmplifier(rank)
        ));

        // Sent to the attacker each time wither lands, so frequent procs mean frequent chat lines.
        player.sendSystemMessage(Component.literal("The Omen marks its prey."));

        if (player.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    target.getX(),
                    target.getY() + 1.0D,
                    target.getZ(),
                    16,
                    0.35D,
                    0.45D,
                    0.35D,
                    0.035D
            );
        }

        player.level().playSound(
                null,
                target.blockPosition(),
                SoundEvents.WITHER_HURT,
                SoundSource.PLAYERS,
                0.35F,
                1.35F
        );
    }

    /**
     * Like the shovel's tables, each switch lists every OmenRank with no default, so a new rank
     * constant fails compilation until it gets a case.
     */
    private static float getVillageSideDamageBonus(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 1.0F;
            case WAR_TOUCHED -> 1.0F;
            case BLOOD_RAID -> 1.5F;
            case RAIDBOUND -> 2.0F;
            case CURSEBEARER -> 2.5F;
            case DREAD_HERALD -> 3.0F;
            case HERALD_OF_THE_OMEN -> 4.0F;
        };
    }

    private static float getWeaknessChance(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.00F;
            case WAR_TOUCHED -> 0.00F;
            case BLOOD_RAID -> 0.20F;
            case RAIDBOUND -> 0.25F;
            case CURSEBEARER -> 0.30F;
            case DREAD_HERALD -> 0.35F;
            case HERALD_OF_THE_OMEN -> 0.45F;
        };
    }

    private static int getWeaknessDurationTicks(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0;
            case WAR_TOUCHED -> 0;
            case BLOOD_RAID -> 80;
            case RAIDBOUND -> 100;
            case CURSEBEARER -> 120;
            case DREAD_HERALD -> 140;
            case HERALD_OF_THE_OMEN -> 160;
        };
    }

    /**
     * Only the top rank gets Weakness II; every other rank gets Weakness I.
     */
    private static int getWeaknessAmplifier(OmenRank rank) {
        return switch (rank) {
            case HERALD_OF_THE_OMEN -> 1;
            default -> 0;
        };
    }

    /**
     * Rows below RAIDBOUND are not read, since applyIronGolemStagger returns early there.
     */
    private static double getIronGolemKnockbackStrength(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.00D;
            case WAR_TOUCHED -> 0.00D;
            case BLOOD_RAID -> 0.00D;
            case RAIDBOUND -> 0.35D;
            case CURSEBEARER -> 0.45D;
            case DREAD_HERALD -> 0.55D;
            case HERALD_OF_THE_OMEN -> 0.70D;
        };
    }

    private static int getIronGolemStaggerDurationTicks(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0;
            case WAR_TOUCHED -> 0;
            case BLOOD_RAID -> 0;
            case RAIDBOUND -> 40;
            case CURSEBEARER -> 60;
            case DREAD_HERALD -> 80;
            case HERALD_OF_THE_OMEN -> 100;
        };
    }

    /**
     * Base chance before the +0.04 village-side bonus; rows below CURSEBEARER are not read.
     */
    private static float getWitherChance(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.00F;
            case WAR_TOUCHED -> 0.00F;
            case BLOOD_RAID -> 0.00F;
            case RAIDBOUND -> 0.00F;
            case CURSEBEARER -> 0.05F;
            case DREAD_HERALD -> 0.08F;
            case HERALD_OF_THE_OMEN -> 0.12F;
        };
    }

    private static int getWitherDurationTicks(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0;
            case WAR_TOUCHED -> 0;
            case BLOOD_RAID -> 0;
            case RAIDBOUND -> 0;
            case CURSEBEARER -> 60;
            case DREAD_HERALD -> 80;
            case HERALD_OF_THE_OMEN -> 100;
        };
    }

    private static int getWitherAmplifier(OmenRank rank) {
        return switch (rank) {
            case HERALD_OF_THE_OMEN -> 1;
            default -> 0;
        };
    }

    /**
     * Same test as in OmenShovelItem: iron golem, any AbstractVillager, or a type in the
     * VILLAGE_DEFENDERS tag.
     */
    private static boolean isVillageSideEnemy(Entity entity) {
        if (entity instanceof IronGolem) return true;
        if (entity instanceof AbstractVillager) return true;

        return entity.getType()
                .builtInRegistryHolder()
                .is(ModTags.Entities.VILLAGE_DEFENDERS);
    }
}
