/*
 * Makes a shovel whose block use and combat extras depend on the holder's omen rank. Block use is
 * refused for a server player who fails OmenGearHelper.canUseOmenGear; otherwise normal shovel
 * behaviour runs. In combat, getAttackDamageBonus adds flat damage only against village-side
 * targets, and hurtEnemy runs a ladder of rank-unlocked effects through applyOmenShovelDisruption:
 * slowness, knockback, weakness and an area ground shock. Both combat paths first need a
 * ServerPlayer attacker who passes the silent gear check and has a non-null rank in the OMEN_CURSE
 * attachment. Per-rank numbers come from the switch tables at the bottom.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.minecraft.world.item.context.UseOnContext;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.omen.OmenGearHelper;
import net.cytetor.omenbound.omen.OmenRank;
import net.cytetor.omenbound.tag.ModTags;

import org.jspecify.annotations.NonNull;

public class OmenShovelItem extends ShovelItem implements OmenRankLockedItem {
    public OmenShovelItem(ToolMaterial material, float attackDamageBaseline, float attackSpeedBaseline, Item.Properties properties) {
        super(material, attackDamageBaseline, attackSpeedBaseline, properties);
    }

    @Override
    public OmenRank getRequiredOmenRank() {
        // Minimum rank for every gate in this class; ranks above it still change the numbers
        // through the tables.
        return OmenRank.WAR_TOUCHED;
    }

    @Override
    public String getOmenItemName() {
        // Used only by the non-silent canUseOmenGear check in useOn; the combat paths use the
        // silent check, which takes no name.
        return "Omen Shovel";
    }

    @Override
    public @NonNull InteractionResult useOn(@NonNull UseOnContext context) {
        // Only a server-side player is checked; on the client, or with no player in the context,
        // the call falls straight through to normal shovel use.
        if (context.getPlayer() instanceof ServerPlayer serverPlayer) {
            if (!OmenGearHelper.canUseOmenGear(serverPlayer, getRequiredOmenRank(), getOmenItemName()
            )) {
                // FAIL stops the block interaction, so an under-ranked player cannot use the
                // shovel on blocks (for example to make dirt paths).
                return InteractionResult.FAIL;
            }
        }

        return super.useOn(context);
    }

    /**
     * Returns flat extra damage for the hit, or 0 if the attacker is not a ServerPlayer, fails the
     * silent check, has a null rank, or the target is not village-side. Example: a CURSEBEARER
     * player hitting an iron golem gets 2.0F extra; hitting a zombie gets 0.
     */
    public float getAttackDamageBonus(Entity target, float damage, DamageSource damageSource) {
        if (!(damageSource.getEntity() instanceof ServerPlayer serverPlayer)) {
            return 0.0F;
        }

        if (!OmenGearHelper.silentlyCanUseOmenGear(serverPlayer, getRequiredOmenRank())) {
            return 0.0F;
        }

        // This is the player's current rank, which may be above WAR_TOUCHED and picks the table
        // row.
        OmenRank activeRank = serverPlayer.getData(ModAttachments.OMEN_CURSE).getOmenRank();
        if (activeRank == null) {
            return 0.0F;
        }

        // Shovel bonus only matters against village-side enemies.
        // Otherwise it should behave like a normal shovel.
        if (!isVillageSideEnemy(target)) {
            return 0.0F;
        }

        return getVillageSideDamageBonus(activeRank);
    }

    @Override
    public void hurtEnemy(@NonNull ItemStack stack, @NonNull LivingEntity target, @NonNull LivingEntity attacker) {
        // Base shovel behaviour runs first and regardless of rank, so the omen effects only add to
        // a normal hit.
        super.hurtEnemy(stack, target, attacker);

        // A non-player attacker, such as a mob holding the shovel, gets only the base behaviour.
        if (!(attacker instanceof ServerPlayer serverPlayer)) return;
        if (!OmenGearHelper.silentlyCanUseOmenGear(serverPlayer, getRequiredOmenRank())) return;

        OmenRank activeRank = serverPlayer.getData(ModAttachments.OMEN_CURSE).getOmenRank();
        if (activeRank == null) return;

        applyOmenShovelDisruption(serverPlayer, target, activeRank);
    }

    /**
     * Shovel identity:
     * light disruption.
     *
     * Blood Raid and up:
     * - chance of slowness
     *
     * Raidbound and up:
     * - knockback
     * - chance of weakness on village-side enemies from Cursebearer
     *
     * Late ranks:
     * - ground shock / control utility
     */
    private static void applyOmenShovelDisruption(ServerPlayer player, LivingEntity target, OmenRank rank) {
        // Computed once and passed down so every effect uses the same village-side answer.
        boolean villageSideEnemy = isVillageSideEnemy(target);

        if (rank.isAtLeast(OmenRank.BLOOD_RAID)) {
            tryApplySlowness(player, target, rank, villageSideEnemy);
        }

        if (rank.isAtLeast(OmenRank.RAIDBOUND)) {
            applyKnockback(player, target, rank, villageSideEnemy);
        }

        // Weakness and ground shock need both the rank and a village-side target; slowness and
        // knockback hit any target, only stronger against village-side ones.
        if (rank.isAtLeast(OmenRank.CURSEBEARER) && villageSideEnemy) {
            tryApplyWeakness(player, target, rank);
        }

        if (rank.isAtLeast(OmenRank.DREAD_HERALD) && villageSideEnemy) {
            tryApplyGroundShock(player, target, rank);
        }

        // Particles play on every hit that reaches here, even if nothing rolled; 8 gives 8 smoke
        // and max(3, 4) = 4 cloud particles.
        spawnDisruptionParticles(player, target, 8);
    }

    private static void tryApplySlowness(
            ServerPlayer player,
            LivingEntity target,
            OmenRank rank,
            boolean villageSideEnemy
    ) {
        // Example: RAIDBOUND against a villager gives 0.35 + 0.10 = 0.45; against a zombie it
        // stays 0.35.
        float chance = getSlownessChance(rank);

        // Shovel is best against actual village defense units.
        if (villageSideEnemy) {
            chance += 0.10F;
        }

        // The effect lands only when the roll is at most chance; this method is reached only from
        // BLOOD_RAID up, where the base chance is non-zero.
        if (player.getRandom().nextFloat() > chance) return;

        target.addEffect(new MobEffectInstance(
                MobEffects.SLOWNESS,
                getSlownessDurationTicks(rank),
                getSlownessAmplifier(rank)
        ));

        // A null player in playSound sends the sound to all nearby players, the attacker included.
        player.level().playSound(
                null,
                target.blockPosition(),
                SoundEvents.PLAYER_ATTACK_KNOCKBACK,
                SoundSource.PLAYERS,
                0.45F,
                0.75F
        );
    }

    private static void applyKnockback(
            ServerPlayer player,
            LivingEntity target,
            OmenRank rank,
            boolean villageSideEnemy
    ) {
        // Example: RAIDBOUND hitting an iron golem gives (0.35 + 0.10) × 0.75 = 0.3375.
        double strength = getKnockbackStrength(rank);

        if (villageSideEnemy) {
            strength += 0.10D;
        }

        // Iron golems are still enemies, but should not drift like paper targets.
        if (target instanceof IronGolem) {
            strength *= 0.75D;
        }

        // The vector points from target to player, and knockback pushes the target the opposite
        // way, away from the attacker. There is no roll, so every qualifying hit pushes.
        target.knockback(
                strength,
                player.getX() - target.getX(),
                player.getZ() - target.getZ()
        );
    }

    private static void tryApplyWeakness(
            ServerPlayer player,
            LivingEntity target,
            OmenRank rank
    ) {
        // Always Weakness I, since the amplifier is fixed at 0. Example: CURSEBEARER lands on 18%
        // of rolls for 60 ticks.
        if (player.getRandom().nextFloat() > getWeaknessChance(rank)) return;

        target.addEffect(new MobEffectInstance(
                MobEffects.WEAKNESS,
                getWeaknessDurationTicks(rank),
                0
        ));
    }

    /**
     * Very light area control against nearby village-side enemies.
     */
    private static void tryApplyGroundShock(ServerPlayer player, LivingEntity mainTarget, OmenRank rank) {
        if (!(player.level() instanceof ServerLevel serverLevel)) return;

        // One roll decides the whole shock: 18% at DREAD_HERALD, 28% at HERALD_OF_THE_OMEN.
        if (player.getRandom().nextFloat() > getGroundShockChance(rank)) return;

        double radius = getGroundShockRadius(rank);
        int maxTargets = getGroundShockMaxTargets(rank);

        // The search box is the main target's box grown by radius on each side, so at DREAD_HERALD
        // it reaches 2.5 blocks past its edges. The attacker and main target are excluded, and
        // only living, village-side entities qualify.
        List<LivingEntity> nearbyEnemies = serverLevel.getEntitiesOfClass(
                LivingEntity.class,
                mainTarget.getBoundingBox().inflate(radius),
                entity -> entity.isAlive()
                        && !entity.isRemoved()
                        && entity != player
                        && entity != mainTarget
                        && isVillageSideEnemy(entity)
        );

        int affected = 0;

        // At most 2 or 3 entities are hit, taken in list order; no distance sort is done, so the
        // nearest are not preferred.
        for (LivingEntity nearby : nearbyEnemies) {
            if (affected >= maxTargets) break;

            nearby.addEffect(new MobEffectInstance(
                    MobEffects.SLOWNESS,
                    80,
                    0
            ));

            nearby.knockback(
                    0.25D,
                    player.getX() - nearby.getX(),
                    player.getZ() - nearby.getZ()
            );

            // 10 gives 10 smoke and 5 cloud particles on each affected entity.
            spawnDisruptionParticles(player, nearby, 10);
            affected++;
        }

        // Sound and dust ring play only if at least one nearby entity was hit, so a successful
        // roll with nobody around stays silent.
        if (affected > 0) {
            serverLevel.playSound(
                    null,
                    mainTarget.blockPosition(),
                    SoundEvents.ANVIL_LAND,
                    SoundSource.PLAYERS,
                    0.35F,
                    1.35F
            );

            serverLevel.sendParticles(
                    ParticleTypes.CLOUD,
                    mainTarget.getX(),
                    mainTarget.getY() + 0.2D,
                    mainTarget.getZ(),
                    18,
                    0.5D,
                    0.15D,
                    0.5D,
                    0.03D
            );
        }
    }

    /**
     * Smoke uses amount particles at chest height; cloud uses half of amount, but at least 3, so 4
     * gives 3 rather than 2.
     */
    private static void spawnDisruptionParticles(ServerPlayer player, LivingEntity target, int amount) {
        if (!(player.level() instanceof ServerLevel serverLevel)) return;

        serverLevel.sendParticles(
                ParticleTypes.SMOKE,
                target.getX(),
                target.getY() + 0.7D,
                target.getZ(),
                amount,
                0.25D,
                0.25D,
                0.25D,
                0.02D
        );

        serverLevel.sendParticles(
                ParticleTypes.CLOUD,
                target.getX(),
                target.getY() + 0.25D,
                target.getZ(),
                Math.max(3, amount / 2),
                0.25D,
                0.08D,
                0.25D,
                0.01D
        );
    }

    /**
     * Each table is a switch expression over OmenRank with no default, so adding a rank constant
     * fails compilation until every table gets a case.
     */
    private static float getVillageSideDamageBonus(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.5F;
            case WAR_TOUCHED -> 0.5F;
            case BLOOD_RAID -> 1.0F;
            case RAIDBOUND -> 1.5F;
            case CURSEBEARER -> 2.0F;
            case DREAD_HERALD -> 2.5F;
            case HERALD_OF_THE_OMEN -> 3.0F;
        };
    }

    /**
     * Only rows from BLOOD_RAID up are read, since tryApplySlowness is called only at those ranks.
     */
    private static float getSlownessChance(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.00F;
            case WAR_TOUCHED -> 0.00F;
            case BLOOD_RAID -> 0.25F;
            case RAIDBOUND -> 0.35F;
            case CURSEBEARER -> 0.45F;
            case DREAD_HERALD -> 0.55F;
            case HERALD_OF_THE_OMEN -> 0.70F;
        };
    }

    private static int getSlownessDurationTicks(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0;
            case WAR_TOUCHED -> 0;
            case BLOOD_RAID -> 40;
            case RAIDBOUND -> 60;
            case CURSEBEARER -> 80;
            case DREAD_HERALD -> 100;
            case HERALD_OF_THE_OMEN -> 120;
        };
    }

    /**
     * Only the top rank gets Slowness II; every other rank gets Slowness I.
     */
    private static int getSlownessAmplifier(OmenRank rank) {
        return switch (rank) {
            case HERALD_OF_THE_OMEN -> 1;
            default -> 0;
        };
    }

    /**
     * Rows below RAIDBOUND are not read, because applyKnockback runs only from RAIDBOUND.
     */
    private static double getKnockbackStrength(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.0D;
            case WAR_TOUCHED -> 0.0D;
            case BLOOD_RAID -> 0.0D;
            case RAIDBOUND -> 0.35D;
            case CURSEBEARER -> 0.45D;
            case DREAD_HERALD -> 0.55D;
            case HERALD_OF_THE_OMEN -> 0.70D;
        };
    }

    /**
     * Read only from CURSEBEARER up, and then only for village-side targets.
     */
    private static float getWeaknessChance(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.00F;
            case WAR_TOUCHED -> 0.00F;
            case BLOOD_RAID -> 0.00F;
            case RAIDBOUND -> 0.00F;
            case CURSEBEARER -> 0.18F;
            case DREAD_HERALD -> 0.25F;
            case HERALD_OF_THE_OMEN -> 0.35F;
        };
    }

    private static int getWeaknessDurationTicks(OmenRank rank) {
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

    /**
     * Non-zero only at DREAD_HERALD and above, matching the gate in applyOmenShovelDisruption.
     */
    private static float getGroundShockChance(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.00F;
            case WAR_TOUCHED -> 0.00F;
            case BLOOD_RAID -> 0.00F;
            case RAIDBOUND -> 0.00F;
            case CURSEBEARER -> 0.00F;
            case DREAD_HERALD -> 0.18F;
            case HERALD_OF_THE_OMEN -> 0.28F;
        };
    }

    private static double getGroundShockRadius(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.0D;
            case WAR_TOUCHED -> 0.0D;
            case BLOOD_RAID -> 0.0D;
            case RAIDBOUND -> 0.0D;
            case CURSEBEARER -> 0.0D;
            case DREAD_HERALD -> 2.5D;
            case HERALD_OF_THE_OMEN -> 3.0D;
        };
    }

    /**
     * Caps how many nearby entities one shock can slow and push; the main target is not counted.
     */
    private static int getGroundShockMaxTargets(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0;
            case WAR_TOUCHED -> 0;
            case BLOOD_RAID -> 0;
            case RAIDBOUND -> 0;
            case CURSEBEARER -> 0;
            case DREAD_HERALD -> 2;
            case HERALD_OF_THE_OMEN -> 3;
        };
    }

    /**
     * Village-side means an iron golem, any AbstractVillager subclass, or an entity type in the
     * VILLAGE_DEFENDERS tag, read through the type's built-in registry holder.
     */
    private static boolean isVillageSideEnemy(Entity entity) {
        if (entity instanceof IronGolem) return true;
        if (entity instanceof AbstractVillager) return true;

        return entity.getType()
                .builtInRegistryHolder()
                .is(ModTags.Entities.VILLAGE_DEFENDERS);
    }
}
