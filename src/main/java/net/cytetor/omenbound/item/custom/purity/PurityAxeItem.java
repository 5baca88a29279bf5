/*
 * Adds a rank-scaled punishment to axe hits. After a hit, the target's omen rank is resolved: any
 * Monster counts as RAIDBOUND, a server player uses the rank from OmenCurseHelper, and anything
 * else has none. On the server, a ranked target then takes a second bonus hit plus debuffs whose
 * strength and length come from per-rank lookup tables. The axe loses one durability on every hit,
 * whether or not a rank was found.
 */
package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenRank;

import org.jspecify.annotations.NonNull;

public class PurityAxeItem extends AxeItem {

    public PurityAxeItem(ToolMaterial material, float attackDamageBaseline, float attackSpeedBaseline, Properties properties) {
        super(material, attackDamageBaseline, attackSpeedBaseline, properties);
    }

    public void postHurtEnemy(@NonNull ItemStack stack, @NonNull LivingEntity target, LivingEntity attacker) {
        // Bonus damage and effects are applied only on the server; the client still reaches the
        // durability call below.
        if (attacker.level() instanceof ServerLevel serverLevel) {
            OmenRank rank = getTargetOmenRank(target);

            if (rank != null) {
                applyPurityAxePunishment(serverLevel, target, attacker, rank);
            }
        }

        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);

    }


    private void applyPurityAxePunishment(ServerLevel serverLevel, LivingEntity target, LivingEntity attacker, OmenRank rank) {
        float bonusDamage = getBonusDamage(rank);

        if (bonusDamage > 0) {
            DamageSource source = attacker instanceof Player player
                    ? attacker.damageSources().playerAttack(player)
                    : attacker.damageSources().mobAttack(attacker);

            // Clears the hurt cooldown left by the main swing; without this, the extra hurtServer
            // call would land inside that invulnerability window and most or all of the bonus
            // would be dropped.
            target.invulnerableTime = 0;
            target.hurtServer(serverLevel, source, bonusDamage);
        }

        // Effect durations are in ticks. For a Monster, which counts as RAIDBOUND, the bonus is
        // 3.5 and Weakness lasts 100 ticks, about five seconds.
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, getWeaknessDuration(rank), getWeaknessAmplifier(rank)));
        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));

        if (rank.isAtLeast(OmenRank.DREAD_HERALD)) {
            target.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 80, 0));
        }

        attacker.playSound(SoundEvents.PLAYER_ATTACK_CRIT, 0.75F, 0.85F + attacker.getRandom().nextFloat() * 0.2F);
    }

    private static float getBonusDamage(OmenRank rank) {
        // The switch covers every OmenRank constant without a default, and every entry is
        // positive, so the bonus-hit branch above runs for every ranked target.
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 2.5F;
            case RAIDBOUND, CURSEBEARER -> 3.5F;
            case DREAD_HERALD -> 4.5F;
            case HERALD_OF_THE_OMEN -> 5.5F;
        };
    }

    private static int getWeaknessDuration(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 80;
            case RAIDBOUND, CURSEBEARER -> 100;
            case DREAD_HERALD, HERALD_OF_THE_OMEN -> 120;
        };
    }

    private static int getWeaknessAmplifier(OmenRank rank) {
        // An amplifier of 1 gives Weakness II; every other rank gets Weakness I.
        return rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN) ? 1 : 0;
    }


    private static OmenRank getTargetOmenRank(LivingEntity target) {
        if (target instanceof Monster) {
            return OmenRank.RAIDBOUND;
        }

        if (target instanceof ServerPlayer serverPlayer) {
            return OmenCurseHelper.getOmenRank(serverPlayer);
        }

        return null;
    }

}
