/*
 * A shovel whose hits punish omen-ranked targets. After each melee hit, on the server, the
 * target's rank is looked up. If there is one, the target takes extra damage and gets glowing,
 * slowness and weakness, plus mining fatigue at high rank. It is then knocked away from the
 * attacker and a sound plays. Each strength comes from a small rank-to-value table that groups
 * ranks into tiers. Any Monster counts as RAIDBOUND, a server player uses their own curse rank,
 * and other targets get only the normal hit.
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.ToolMaterial;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenRank;

public class PurityShovelItem extends ShovelItem {

    public PurityShovelItem(ToolMaterial material, float attackDamageBaseline, float attackSpeedBaseline,
                            Properties properties) {
        super(material, attackDamageBaseline, attackSpeedBaseline, properties);
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        // Only the server applies the extra effects; the durability cost below runs on both sides.
        if (attacker.level() instanceof ServerLevel serverLevel) {
            OmenRank rank = getTargetOmenRank(target);

            if (rank != null) {
                applyPurityDisruption(serverLevel, target, attacker, rank);
            }
        }

        // Costs one durability per hit whether or not the target had a rank.
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    private void applyPurityDisruption(ServerLevel serverLevel, LivingEntity target, LivingEntity attacker, OmenRank rank) {
        float bonusDamage = getBonusDamage(rank);

        if (bonusDamage > 0.0F) {
            DamageSource source = attacker instanceof Player player
                    ? attacker.damageSources().playerAttack(player)
                    : attacker.damageSources().mobAttack(attacker);

            // The normal hit has just opened the target's damage-immunity window; clearing it lets
            // the bonus damage land as a separate hit instead of being absorbed.
            target.invulnerableTime = 0;
            target.hurtServer(serverLevel, source, bonusDamage);
        }

        // Durations are in ticks: 80 ticks is four seconds at 20 per second, and amplifier 0 means
        // level I.
        target.addEffect(new MobEffectInstance(
                MobEffects.GLOWING,
                80,
                0
        ));

        target.addEffect(new MobEffectInstance(
                MobEffects.SLOWNESS,
                getSlownessDuration(rank),
                getSlownessAmplifier(rank)
        ));

        target.addEffect(new MobEffectInstance(
                MobEffects.WEAKNESS,
                getWeaknessDuration(rank),
                0
        ));

        if (rank.isAtLeast(OmenRank.DREAD_HERALD)) {
            target.addEffect(new MobEffectInstance(
                    MobEffects.MINING_FATIGUE,
                    60,
                    0
            ));
        }

        applyPurityKnockback(target, attacker, rank);

        attacker.playSound(
                SoundEvents.PLAYER_ATTACK_KNOCKBACK,
                0.75F,
                0.85F + attacker.getRandom().nextFloat() * 0.25F
        );
    }

    private void applyPurityKnockback(LivingEntity target, LivingEntity attacker, OmenRank rank) {
        double knockbackStrength = getKnockbackStrength(rank);

        // The vector from target to attacker, which knockback treats as the source direction, so
        // the target is pushed away from the attacker.
        double xDirection = attacker.getX() - target.getX();
        double zDirection = attacker.getZ() - target.getZ();

        target.knockback(knockbackStrength, xDirection, zDirection);
    }

    private static float getBonusDamage(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 1.0F;
            case RAIDBOUND, CURSEBEARER -> 1.75F;
            case DREAD_HERALD -> 2.5F;
            case HERALD_OF_THE_OMEN -> 3.25F;
        };
    }

    private static double getKnockbackStrength(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 0.35;
            case RAIDBOUND, CURSEBEARER -> 0.45;
            case DREAD_HERALD -> 0.55;
            case HERALD_OF_THE_OMEN -> 0.65;
        };
    }

    private static int getSlownessDuration(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 60;
            case RAIDBOUND, CURSEBEARER -> 80;
            case DREAD_HERALD, HERALD_OF_THE_OMEN -> 100;
        };
    }

    private static int getSlownessAmplifier(OmenRank rank) {
        return rank.isAtLeast(OmenRank.DREAD_HERALD) ? 1 : 0;
    }

    private static int getWeaknessDuration(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 40;
            case RAIDBOUND, CURSEBEARER -> 60;
            case DREAD_HERALD, HERALD_OF_THE_OMEN -> 80;
        };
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
