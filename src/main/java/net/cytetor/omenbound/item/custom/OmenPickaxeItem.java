/*
 * Makes a pickaxe whose hits scale with the wielder's stored Omen rank. Once a server player
 * passes the gear check for War-Touched and has a rank, it adds flat damage and on-hit effects
 * against iron golems at every rank, and against armored living targets from Cursebearer up.
 * getAttackDamageBonus and hurtEnemy share the same gate (server player, gear check, non-null
 * rank) and then branch golem first, armored target second, so an armored golem only ever gets
 * golem treatment. The per-rank numbers sit in one exhaustive switch table per stat, read by the
 * golem and armored fracture paths.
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
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.omen.OmenGearHelper;
import net.cytetor.omenbound.omen.OmenRank;
import net.cytetor.omenbound.tag.ModTags;

import org.jspecify.annotations.NonNull;

/**
 * getRequiredOmenRank is the rank passed to each gear check in both hit paths below.
 */
public class OmenPickaxeItem extends Item implements OmenRankLockedItem {

    public OmenPickaxeItem(Properties properties) {
        super(properties);
    }

    @Override
    public OmenRank getRequiredOmenRank() {
        return OmenRank.WAR_TOUCHED;
    }

    @Override
    public String getOmenItemName() {
        return "Omen Pickaxe";
    }

    /**
     * Rank-based attack-damage bonus for player wielders who may use Omen gear:
     *
     * - iron golems always take a rank-scaled bonus
     * - armored targets take a bonus from Cursebearer rank upward
     * - everything else gets no bonus
     */
    public float getAttackDamageBonus(Entity target, float baseDamage, DamageSource damageSource) {
        // Only a server player as the damage source's entity counts; any other source gets no
        // bonus.
        if (!(damageSource.getEntity() instanceof ServerPlayer player)) {
            return 0.0F;
        }

        if (!OmenGearHelper.silentlyCanUseOmenGear(player, getRequiredOmenRank())) {
            return 0.0F;
        }

        OmenCurseData data = player.getData(ModAttachments.OMEN_CURSE);
        OmenRank rank = data.getOmenRank();

        // A player with no stored rank gets nothing, even after passing the gear check.
        if (rank == null) {
            return 0.0F;
        }

        // Checked before armor, so an iron golem always uses the golem table: a Cursebearer
        // hitting a golem gets +5, not +1.
        if (target instanceof IronGolem) {
            return getIronGolemDamageBonus(rank);
        }

        // The Cursebearer gate matches the table, where every lower rank maps to 0; e.g. Dread
        // Herald against a target with any armor point gets +1.5.
        if (target instanceof LivingEntity livingTarget
                && livingTarget.getArmorValue() > 0
                && rank.isAtLeast(OmenRank.CURSEBEARER)) {
            return getArmoredTargetDamageBonus(rank);
        }

        return 0.0F;
    }

    /**
     * Adds a small rank-based fracture effect for player wielders who may use Omen gear.
     *
     * This does not change the wielder's rank.
     */
    @Override
    public void hurtEnemy(@NonNull ItemStack stack, @NonNull LivingEntity target, @NonNull LivingEntity attacker) {
        // The base behaviour runs first for every attacker, including non-players and players who
        // fail the gate.
        super.hurtEnemy(stack, target, attacker);

        if (!(attacker instanceof ServerPlayer player)) {
            return;
        }

        if (!OmenGearHelper.silentlyCanUseOmenGear(player, getRequiredOmenRank())) {
            return;
        }

        OmenCurseData data = player.getData(ModAttachments.OMEN_CURSE);
        OmenRank rank = data.getOmenRank();

        if (rank == null) {
            return;
        }

        // Returning here keeps golems from also rolling the armored fracture.
        if (target instanceof IronGolem golem) {
            applyGolemFracture(player, golem, rank);
            return;
        }

        // Same armor and rank condition as the damage bonus; the effect itself is then only a
        // chance roll.
        if (target.getArmorValue() > 0 && rank.isAtLeast(OmenRank.CURSEBEARER)) {
            tryApplyArmoredFracture(player, target, rank);
        }
    }

    private static void applyGolemFracture(
            ServerPlayer player,
            IronGolem golem,
            OmenRank rank
    ) {
        // Omenbound and War-Touched hits on a golem only show 6 smoke particles, with no effect,
        // knockback or sound.
        if (!rank.isAtLeast(OmenRank.BLOOD_RAID)) {
            spawnFractureParticles(player, golem, 6);
            return;
        }

        // All four values are read up front, though weakness and knockback only apply at higher
        // ranks, where their tables turn non-zero.
        int slownessDuration = getGolemSlownessDurationTicks(rank);
        int slownessAmplifier = getGolemSlownessAmplifier(rank);
        int weaknessDuration = getGolemWeaknessDurationTicks(rank);
        double knockbackStrength = getGolemKnockbackStrength(rank);

        golem.addEffect(new MobEffectInstance(
                MobEffects.SLOWNESS,
                slownessDuration,
                slownessAmplifier
        ));

        if (rank.isAtLeast(OmenRank.RAIDBOUND)) {
            golem.addEffect(new MobEffectInstance(
                    MobEffects.WEAKNESS,
                    weaknessDuration,
                    0
            ));
        }

        // The direction runs from golem toward player, which knockback treats as the source side,
        // so the golem is pushed away at strength 0.25 to 0.45.
        if (rank.isAtLeast(OmenRank.CURSEBEARER)) {
            golem.knockback(
                    knockbackStrength,
                    player.getX() - golem.getX(),
                    player.getZ() - golem.getZ()
            );
        }

        spawnFractureParticles(player, golem, getFractureParticleCount(rank));

        // A null player argument plays the sound to everyone nearby, the wielder included.
        player.level().playSound(
                null,
                golem.blockPosition(),
                SoundEvents.IRON_GOLEM_DAMAGE,
                SoundSource.PLAYERS,
                0.8F,
                0.65F
        );

        // About one hit in four at Dread Herald or above sends the flavour line to the wielder
        // only.
        if (rank.isAtLeast(OmenRank.DREAD_HERALD)
                && player.getRandom().nextFloat() < 0.25F) {
            player.sendSystemMessage(Component.literal("The Omen fractures iron."));
        }
    }

    private static void tryApplyArmoredFracture(
            ServerPlayer player,
            LivingEntity target,
            OmenRank rank
    ) {
        // nextFloat lies in [0,1), so the effect goes ahead when the roll is at most the chance:
        // 20%, 28% or 38% by rank.
        if (player.getRandom().nextFloat() > getArmoredFractureChance(rank)) {
            return;
        }

        int weaknessDuration = getArmoredFractureDurationTicks(rank);

        target.addEffect(new MobEffectInstance(
                MobEffects.WEAKNESS,
                weaknessDuration,
                0
        ));

        // Slowness reuses the weakness duration, so at Herald of the Omen both last 100 ticks, 5
        // seconds.
        if (rank.isAtLeast(OmenRank.DREAD_HERALD)) {
            target.addEffect(new MobEffectInstance(
                    MobEffects.SLOWNESS,
                    weaknessDuration,
                    0
            ));
        }

        // A fixed 10 smoke and max(2, 10/3) = 3 crit particles, whatever the rank.
        spawnFractureParticles(player, target, 10);

        player.level().playSound(
                null,
                target.blockPosition(),
                SoundEvents.ANVIL_LAND,
                SoundSource.PLAYERS,
                0.35F,
                1.4F
        );
    }

    private static void spawnFractureParticles(
            ServerPlayer player,
            LivingEntity target,
            int amount
    ) {
        // Particles can only be sent from a server level; otherwise nothing is shown.
        if (!(player.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        // Centred 0.9 blocks above the target's feet, with small horizontal and vertical spread.
        serverLevel.sendParticles(
                ParticleTypes.SMOKE,
                target.getX(),
                target.getY() + 0.9D,
                target.getZ(),
                amount,
                0.25D,
                0.35D,
                0.25D,
                0.02D
        );

        // Crits are a third of the smoke count, at least 2: 6 gives 2, 28 gives 9.
        serverLevel.sendParticles(
                ParticleTypes.CRIT,
                target.getX(),
                target.getY() + 0.9D,
                target.getZ(),
                Math.max(2, amount / 3),
                0.2D,
                0.25D,
                0.2D,
                0.015D
        );
    }

    /**
     * These switches have no default, so each must list every OmenRank; adding a rank means
     * updating every table here or it won't compile.
     */
    private static float getIronGolemDamageBonus(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 2.0F;
            case WAR_TOUCHED -> 2.0F;
            case BLOOD_RAID -> 3.0F;
            case RAIDBOUND -> 4.0F;
            case CURSEBEARER -> 5.0F;
            case DREAD_HERALD -> 6.0F;
            case HERALD_OF_THE_OMEN -> 8.0F;
        };
    }

    /**
     * Callers only reach this from Cursebearer up, so the lower-rank zeros are never returned.
     */
    private static float getArmoredTargetDamageBonus(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.0F;
            case WAR_TOUCHED -> 0.0F;
            case BLOOD_RAID -> 0.0F;
            case RAIDBOUND -> 0.0F;
            case CURSEBEARER -> 1.0F;
            case DREAD_HERALD -> 1.5F;
            case HERALD_OF_THE_OMEN -> 2.0F;
        };
    }

    /**
     * Ticks at 20 per second: Blood Raid's 40 is 2 seconds, Herald of the Omen's 120 is 6.
     */
    private static int getGolemSlownessDurationTicks(OmenRank rank) {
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
     * Only the top rank gets Slowness II (amplifier 1); every other rank gets Slowness I.
     */
    private static int getGolemSlownessAmplifier(OmenRank rank) {
        return switch (rank) {
            case HERALD_OF_THE_OMEN -> 1;
            default -> 0;
        };
    }

    private static int getGolemWeaknessDurationTicks(OmenRank rank) {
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

    private static double getGolemKnockbackStrength(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.0D;
            case WAR_TOUCHED -> 0.0D;
            case BLOOD_RAID -> 0.0D;
            case RAIDBOUND -> 0.0D;
            case CURSEBEARER -> 0.25D;
            case DREAD_HERALD -> 0.35D;
            case HERALD_OF_THE_OMEN -> 0.45D;
        };
    }

    /**
     * Read only from Blood Raid up; lower ranks take the fixed 6 in applyGolemFracture's early
     * return instead.
     */
    private static int getFractureParticleCount(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 6;
            case WAR_TOUCHED -> 6;
            case BLOOD_RAID -> 10;
            case RAIDBOUND -> 14;
            case CURSEBEARER -> 18;
            case DREAD_HERALD -> 22;
            case HERALD_OF_THE_OMEN -> 28;
        };
    }

    /**
     * A probability compared against nextFloat; lower ranks never reach it, since the caller
     * requires Cursebearer first.
     */
    private static float getArmoredFractureChance(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND -> 0.0F;
            case WAR_TOUCHED -> 0.0F;
            case BLOOD_RAID -> 0.0F;
            case RAIDBOUND -> 0.0F;
            case CURSEBEARER -> 0.20F;
            case DREAD_HERALD -> 0.28F;
            case HERALD_OF_THE_OMEN -> 0.38F;
        };
    }

    private static int getArmoredFractureDurationTicks(OmenRank rank) {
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

    private static boolean isVillageSideEnemy(Entity entity) {
        return entity instanceof IronGolem
                || entity instanceof AbstractVillager
                || entity.getType().builtInRegistryHolder().is(
                ModTags.Entities.VILLAGE_DEFENDERS
        );
    }
}
