/*
 * Turns hoe hits into a drain that weakens the target and heals the attacker. After a hit, the
 * target's omen rank is resolved: any Monster counts as RAIDBOUND, a server player uses
 * OmenCurseHelper, and anything else has none. On the server, a ranked target takes a small second
 * hit and debuffs, while the attacker gains Regeneration and, at high ranks, Absorption.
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
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ToolMaterial;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenRank;

public class PurityHoeItem extends HoeItem {

    public PurityHoeItem(ToolMaterial material, float attackDamageBaseline, float attackSpeedBaseline, Properties properties) {
        super(material, attackDamageBaseline, attackSpeedBaseline, properties);
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker.level() instanceof ServerLevel serverLevel) {
            OmenRank rank = getTargetOmenRank(target);

            if (rank != null) {
                applyPurityRestoration(serverLevel, target, attacker, rank);
            }
        }

        // This sits outside the server and rank checks, so unranked targets and client-side calls
        // still cost one durability.
        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    private void applyPurityRestoration(ServerLevel serverLevel, LivingEntity target, LivingEntity attacker, OmenRank rank) {
        float bonusDamage = getBonusDamage(rank);

        if (bonusDamage > 0) {
            DamageSource source = attacker instanceof Player player
                    ? attacker.damageSources().playerAttack(player)
                    : attacker.damageSources().mobAttack(attacker);

            // Resets the target's hurt cooldown so the second hurtServer call is not swallowed by
            // the invulnerability window opened by the main swing.
            target.invulnerableTime = 0;
            target.hurtServer(serverLevel, source, bonusDamage);
        }

        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, getWeaknessDuration(rank), 0));

        if (rank.isAtLeast(OmenRank.CURSEBEARER)) {
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));
        }


        // These buffs go to the attacker, not the target. Regeneration length follows the rank:
        // for example, 60 ticks (three seconds) when hitting a Monster, which counts as RAIDBOUND.
        attacker.addEffect(new MobEffectInstance(MobEffects.REGENERATION, getRegenerationDuration(rank), 0));

        if (rank.isAtLeast(OmenRank.DREAD_HERALD)) {
            attacker.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 100, 0));
        }

        attacker.playSound(SoundEvents.AMETHYST_BLOCK_CHIME, 0.65F, 1.2F + attacker.getRandom().nextFloat() * 0.25F);
    }

    private static float getBonusDamage(OmenRank rank) {
        // The switch covers every OmenRank constant without a default. The values run from 0.75 to
        // 2.25, below the axe's table, and all are positive, so the bonus-hit branch runs for
        // every ranked target.
        return switch (rank) {
            case OMENBOUND,WAR_TOUCHED,BLOOD_RAID -> 0.75F;
            case RAIDBOUND, CURSEBEARER -> 1.25F;
            case DREAD_HERALD -> 1.75F;
            case HERALD_OF_THE_OMEN -> 2.25F;
        };
    }

    private static int getWeaknessDuration(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND,WAR_TOUCHED,BLOOD_RAID -> 60;
            case RAIDBOUND, CURSEBEARER -> 80;
            case DREAD_HERALD, HERALD_OF_THE_OMEN -> 100;
        };
    }

    private static int getRegenerationDuration(OmenRank rank) {
        return switch (rank) {

            case OMENBOUND,WAR_TOUCHED,BLOOD_RAID -> 40;
            case RAIDBOUND, CURSEBEARER -> 60;
            case DREAD_HERALD -> 80;
            case HERALD_OF_THE_OMEN -> 100;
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
