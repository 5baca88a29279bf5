/*
 * A sword-like item. Each melee hit costs one durability, and on the server it punishes targets
 * that have an omen rank. Such a target takes extra damage, four seconds of glowing and weakness
 * scaled by rank, plus three seconds of slowness at DREAD_HERALD and above. Ranks follow the same
 * rule as the purity shovel: any Monster is RAIDBOUND, a server player uses their curse rank, and
 * anything else gets no bonus. Its damage table is higher than the shovel's, and it applies no
 * knockback or sound.
 */
package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenRank;

public class PuritySwordItem extends Item {

    public PuritySwordItem(Properties properties) {
        super(properties);
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker.level() instanceof ServerLevel serverLevel) {
            OmenRank rank = getTargetOmenRank(target);

            if (rank != null) {
                applyPurityPunishment(serverLevel, target, attacker, rank);
            }
        }

        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    private void applyPurityPunishment(ServerLevel serverLevel, LivingEntity target, LivingEntity attacker, OmenRank rank) {
        float bonusDamage = getBonusDamage(rank);

        if (bonusDamage > 0.0F) {
            // A player attacker is credited as a player attack and anything else as a mob attack,
            // so the bonus damage is attributed to the attacker like the normal hit.
            DamageSource source = attacker instanceof Player player
                    ? attacker.damageSources().playerAttack(player)
                    : attacker.damageSources().mobAttack(attacker);

            // Clears the immunity window the normal hit just opened, so the bonus hurt call is not
            // swallowed.
            target.invulnerableTime = 0;
            target.hurtServer(serverLevel, source, bonusDamage);
        }

        target.addEffect(new MobEffectInstance(
                MobEffects.GLOWING,
                80,
                0
        ));

        target.addEffect(new MobEffectInstance(
                MobEffects.WEAKNESS,
                getWeaknessDuration(rank),
                getWeaknessAmplifier(rank)
        ));

        if (rank.isAtLeast(OmenRank.DREAD_HERALD)) {
            target.addEffect(new MobEffectInstance(
                    MobEffects.SLOWNESS,
                    60,
                    0
            ));
        }
    }

    /**
     * For example, a HERALD_OF_THE_OMEN player takes 5.0 extra damage and, through the helpers
     * below, weakness II for 100 ticks plus slowness.
     */
    private static float getBonusDamage(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 2.0F;
            case RAIDBOUND, CURSEBEARER -> 3.0F;
            case DREAD_HERALD -> 4.0F;
            case HERALD_OF_THE_OMEN -> 5.0F;
        };
    }

    private static int getWeaknessDuration(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 60;
            case RAIDBOUND, CURSEBEARER -> 80;
            case DREAD_HERALD, HERALD_OF_THE_OMEN -> 100;
        };
    }

    private static int getWeaknessAmplifier(OmenRank rank) {
        // Only ranks that isAtLeast places at HERALD_OF_THE_OMEN get weakness II; ranks below it
        // get level I.
        return rank.isAtLeast(OmenRank.HERALD_OF_THE_OMEN) ? 1 : 0;
    }

    private static OmenRank getTargetOmenRank(LivingEntity target) {
        if (target instanceof Monster) {
            return OmenRank.RAIDBOUND;
        }

        if (target instanceof ServerPlayer serverPlayer) {
            return OmenCurseHelper.getOmenRank(serverPlayer);
        }

        // Null tells postHurtEnemy to skip all bonus effects.
        return null;
    }
}
