/*
 * Defines an axe locked to WAR_TOUCHED for block use that adds effects on hits, scaled by the
 * wielder's Omen rank. Two kinds of wielder count: a server player, whose rank comes from curse
 * data once the silent rank check passes, and an OmenSentryEntity, which is always treated as
 * BLOOD_RAID. Each wielder has its own enemy side. Players gain bonuses only against village-side
 * mobs, and sentries only against purity-side ones. getAttackDamageBonus adds flat damage, and
 * hurtEnemy may then apply Weakness and, for players only, a cleave that hits nearby village-side
 * mobs.
 */
package net.cytetor.omenbound.item.custom;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.npc.villager.AbstractVillager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.AABB;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.entity.custom.omen.OmenSentryEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.omen.OmenGearHelper;
import net.cytetor.omenbound.omen.OmenRank;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.cytetor.omenbound.tag.ModTags;

import org.jspecify.annotations.NonNull;

public class OmenAxeItem extends AxeItem implements OmenRankLockedItem {

    public OmenAxeItem(
            ToolMaterial material,
            float attackDamageBaseline,
            float attackSpeedBaseline,
            Properties properties
    ) {
        super(material, attackDamageBaseline, attackSpeedBaseline, properties);
    }

    @Override
    public OmenRank getRequiredOmenRank() {
        return OmenRank.WAR_TOUCHED;
    }

    @Override
    public String getOmenItemName() {
        return "Omen Axe";
    }

    @Override
    public @NonNull InteractionResult useOn(@NonNull UseOnContext context) {
        if (context.getPlayer() instanceof ServerPlayer player) {
            // Block use, such as stripping logs, fails for a server player below rank; other users
            // fall through to the normal axe behaviour.
            if (!OmenGearHelper.canUseOmenGear(player, this.getRequiredOmenRank(), this.getOmenItemName())) {
                return InteractionResult.FAIL;
            }
        }

        return super.useOn(context);
    }

    /**
     * Returns 0 for a non-living damage source, an attacker with no effective rank, or a target on
     * the wrong side; otherwise it plays a sound and returns the table bonus. For example, a
     * CURSEBEARER player hitting an iron golem gets +4.
     */
    public float getAttackDamageBonus(Entity target, float damage, DamageSource damageSource) {
        if (!(damageSource.getEntity() instanceof LivingEntity attacker)) {
            return 0.0F;
        }

        OmenRank rank = getEffectiveOmenAxeRank(attacker);
        if (rank == null) {
            return 0.0F;
        }

        if (!isValidOmenAxeTarget(attacker, target)) {
            return 0.0F;
        }

        // A null player argument means the sound is sent to everyone nearby, the attacker
        // included; the category is PLAYERS for a player and HOSTILE for a sentry.
        attacker.level().playSound(
                null,
                attacker.blockPosition(),
                SoundEvents.VINDICATOR_AMBIENT,
                attacker instanceof ServerPlayer ? SoundSource.PLAYERS : SoundSource.HOSTILE,
                0.35F,
                0.75F
        );

        return getDamageBonusForRank(rank);
    }

    @Override
    public void hurtEnemy(@NonNull ItemStack stack, @NonNull LivingEntity target, @NonNull LivingEntity attacker) {
        super.hurtEnemy(stack, target, attacker);

        OmenRank rank = getEffectiveOmenAxeRank(attacker);
        if (rank == null) {
            return;
        }

        if (!isValidOmenAxeTarget(attacker, target)) {
            return;
        }

        // Weakness lands on the main target first; the cleave then reaches only other entities,
        // never the main target.
        tryApplyOmenWeakness(attacker, target, rank);
        tryTriggerOmenCleave(attacker, target, rank);
    }

    /**
     * Sentries qualify through their fixed BLOOD_RAID rank. nextFloat falls in [0, 1) and the
     * effect is skipped when the roll exceeds the chance, so BLOOD_RAID applies it on about 20% of
     * hits. HERALD_OF_THE_OMEN gets a 45% chance of 160 ticks of Weakness II.
     */
    private static void tryApplyOmenWeakness(LivingEntity attacker, LivingEntity target, OmenRank rank) {
        if (!rank.isAtLeast(OmenRank.BLOOD_RAID)) {
            return;
        }

        float chance = getWeaknessChance(rank);
        if (attacker.getRandom().nextFloat() > chance) {
            return;
        }

        target.addEffect(new MobEffectInstance(
                MobEffects.WEAKNESS,
                getWeaknessDurationTicks(rank),
                getWeaknessAmplifier(rank)
        ));

        if (attacker.level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    target.getX(),
                    target.getY() + 1.0D,
                    target.getZ(),
                    8,
                    0.25D,
                    0.35D,
                    0.25D,
                    0.02D
            );
        }
    }

    /**
     * Needs CURSEBEARER and a ServerPlayer attacker, so sentries never cleave.
     */
    private static void tryTriggerOmenCleave(LivingEntity attacker, LivingEntity mainTarget, OmenRank rank) {
        if (!rank.isAtLeast(OmenRank.CURSEBEARER)) {
            return;
        }

        if (!(attacker instanceof ServerPlayer player)) {
            return;
        }

        if (!(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        double radius = getCleaveRadius(rank);
        float cleaveDamage = getCleaveDamage(rank);
        int maxTargets = getMaxCleaveTargets(rank);

        // The main target's box is grown by the radius on every side. At CURSEBEARER that is 2.5
        // blocks, and up to 2 other mobs each take 2 damage.
        AABB area = mainTarget.getBoundingBox().inflate(radius);

        // Excluding the player and the main target keeps the player from hitting themselves and
        // the main target from being hit twice; only village-side mobs are collected.
        List<LivingEntity> nearbyTargets = serverLevel.getEntitiesOfClass(
                LivingEntity.class,
                area,
                entity -> entity.isAlive()
                        && !entity.isRemoved()
                        && entity != player
                        && entity != mainTarget
                        && isVillageSideEnemy(entity)
        );

        if (nearbyTargets.isEmpty()) {
            return;
        }

        int hitCount = 0;

        // Targets are taken in the order the level returns them, without sorting by distance,
        // until maxTargets is reached.
        for (LivingEntity nearbyTarget : nearbyTargets) {
            if (hitCount >= maxTargets) {
                break;
            }

            // The damage counts as a player attack. The return value is ignored, so hitCount
            // counts attempts even when the hurt is cancelled.
            nearbyTarget.hurtServer(
                    serverLevel,
                    player.damageSources().playerAttack(player),
                    cleaveDamage
            );

            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    nearbyTarget.getX(),
                    nearbyTarget.getY() + 0.8D,
                    nearbyTarget.getZ(),
                    10,
                    0.25D,
                    0.35D,
                    0.25D,
                    0.03D
            );

            hitCount++;
        }

        // The sound and the burst around the main target play only when at least one extra mob was
        // struck.
        if (hitCount > 0) {
            serverLevel.playSound(
                    null,
                    player.blockPosition(),
                    SoundEvents.RAVAGER_ATTACK,
                    SoundSource.PLAYERS,
                    0.55F,
                    0.75F
            );

            serverLevel.sendParticles(
                    ParticleTypes.SMOKE,
                    mainTarget.getX(),
                    mainTarget.getY() + 1.0D,
                    mainTarget.getZ(),
                    18,
                    0.45D,
                    0.45D,
                    0.45D,
                    0.04D
            );
        }
    }

    private static float getDamageBonusForRank(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED -> 1.0F;
            case BLOOD_RAID -> 2.0F;
            case RAIDBOUND -> 3.0F;
            case CURSEBEARER -> 4.0F;
            case DREAD_HERALD -> 5.0F;
            case HERALD_OF_THE_OMEN -> 6.0F;
        };
    }

    /**
     * Callers gate on BLOOD_RAID before using this table and the two below, so their zero entries
     * for lower ranks are never used.
     */
    private static float getWeaknessChance(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED -> 0.0F;
            case BLOOD_RAID -> 0.20F;
            case RAIDBOUND -> 0.25F;
            case CURSEBEARER -> 0.30F;
            case DREAD_HERALD -> 0.35F;
            case HERALD_OF_THE_OMEN -> 0.45F;
        };
    }

    private static int getWeaknessDurationTicks(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED -> 0;
            case BLOOD_RAID -> 80;
            case RAIDBOUND -> 100;
            case CURSEBEARER -> 120;
            case DREAD_HERALD -> 140;
            case HERALD_OF_THE_OMEN -> 160;
        };
    }

    /**
     * Only the top rank raises the amplifier to 1, which is Weakness II; every other rank gets
     * level I.
     */
    private static int getWeaknessAmplifier(OmenRank rank) {
        return switch (rank) {
            case HERALD_OF_THE_OMEN -> 1;
            default -> 0;
        };
    }

    /**
     * The zero entries for ranks below CURSEBEARER in this table and the next two are never
     * reached because the cleave returns early for those ranks.
     */
    private static double getCleaveRadius(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID, RAIDBOUND -> 0.0D;
            case CURSEBEARER -> 2.5D;
            case DREAD_HERALD -> 3.0D;
            case HERALD_OF_THE_OMEN -> 3.5D;
        };
    }

    private static float getCleaveDamage(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID, RAIDBOUND -> 0.0F;
            case CURSEBEARER -> 2.0F;
            case DREAD_HERALD -> 3.0F;
            case HERALD_OF_THE_OMEN -> 4.0F;
        };
    }

    private static int getMaxCleaveTargets(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID, RAIDBOUND -> 0;
            case CURSEBEARER -> 2;
            case DREAD_HERALD -> 3;
            case HERALD_OF_THE_OMEN -> 4;
        };
    }

    /**
     * Counts iron golems, any AbstractVillager, and any entity type carrying the village defenders
     * tag.
     */
    private static boolean isVillageSideEnemy(Entity entity) {
        return entity instanceof IronGolem
                || entity instanceof AbstractVillager
                || entity.getType().builtInRegistryHolder().is(ModTags.Entities.VILLAGE_DEFENDERS);
    }

    /**
     * A player who fails the silent WAR_TOUCHED check gets null, which means no bonuses. A passing
     * player gets their stored rank. A sentry gets BLOOD_RAID, which gives +2 damage and a 20%
     * Weakness chance but no cleave. Any other wielder gets null.
     */
    private static OmenRank getEffectiveOmenAxeRank(LivingEntity attacker) {
        if (attacker instanceof ServerPlayer player) {
            if (!OmenGearHelper.silentlyCanUseOmenGear(player, OmenRank.WAR_TOUCHED)) {
                return null;
            }

            OmenCurseData data = player.getData(ModAttachments.OMEN_CURSE);
            return data.getOmenRank();
        }

        if (attacker instanceof OmenSentryEntity) {
            return OmenRank.BLOOD_RAID;
        }

        return null;
    }

    /**
     * The side depends on the wielder, so the same mob can be a valid target for one wielder and
     * not the other; any other attacker never qualifies.
     */
    private static boolean isValidOmenAxeTarget(LivingEntity attacker, Entity target) {
        if (attacker instanceof ServerPlayer) {
            return isVillageSideEnemy(target);
        }

        if (attacker instanceof OmenSentryEntity) {
            return isPuritySideEnemy(target);
        }

        return false;
    }

    private static boolean isPuritySideEnemy(Entity entity) {
        if (entity instanceof PurityHunterEntity) {
            return true;
        }

        if (entity instanceof Player player) {
            return isPurityboundPlayer(player);
        }

        return false;
    }

    /**
     * Only server-side players can be checked, so a client-side Player never counts as
     * Puritybound.
     */
    private static boolean isPurityboundPlayer(Player player) {
        return player instanceof ServerPlayer serverPlayer && PurityPathHelper.isPuritybound(serverPlayer);
    }
}
