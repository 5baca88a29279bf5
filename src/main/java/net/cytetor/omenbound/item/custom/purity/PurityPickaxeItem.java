/*
 * Makes pickaxe hits wear down a target's armor on top of rank-scaled damage and debuffs. After a
 * hit, the target's omen rank is resolved: any Monster counts as RAIDBOUND, a server player uses
 * OmenCurseHelper, and anything else has none. On the server, a ranked target takes a second bonus
 * hit, loses durability on each worn armor piece, and gains Glowing, Weakness and Mining Fatigue.
 * The pickaxe itself loses one durability on every hit.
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
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenRank;

public class PurityPickaxeItem extends Item {

    public PurityPickaxeItem(Properties properties) {
        super(properties);
    }

    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (attacker.level() instanceof ServerLevel serverLevel) {
            OmenRank rank = getTargetOmenRank(target);

            if (rank != null) {
                applyPurityFracture(serverLevel, target, attacker, rank);
            }
        }

        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }

    private void applyPurityFracture(ServerLevel serverLevel, LivingEntity target, LivingEntity attacker, OmenRank rank) {
        float bonusDamage = getBonusDamage(rank);

        if (bonusDamage > 0) {
            DamageSource source = attacker instanceof Player player
                    ? attacker.damageSources().playerAttack(player)
                    : attacker.damageSources().mobAttack(attacker);

            // Clears the hurt cooldown from the main swing so this extra damage is not absorbed by
            // the invulnerability window.
            target.invulnerableTime = 0;
            target.hurtServer(serverLevel, source, bonusDamage);
        }

        // This runs after the bonus hit. For a Monster (RAIDBOUND), the bonus was 2.5, each of the
        // four armor pieces loses 2 durability, and Weakness and Mining Fatigue last 80 ticks.
        damageTargetArmor(target, rank);

        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, getWeaknessDuration(rank), 0));
        target.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, getMiningFatigueDuration(rank), getMiningFatigueAmplifier(rank)));

        if (rank.isAtLeast(OmenRank.DREAD_HERALD)) {
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));
        }



        attacker.playSound(SoundEvents.ANVIL_LAND, 0.35F, 1.35F + attacker.getRandom().nextFloat() * 0.25F);
    }

    private void damageTargetArmor(LivingEntity target, OmenRank rank) {
        int armorDamage = getArmorDamage(rank);

        damageArmorSlot(target, EquipmentSlot.HEAD, armorDamage);
        damageArmorSlot(target, EquipmentSlot.CHEST, armorDamage);
        damageArmorSlot(target, EquipmentSlot.LEGS, armorDamage);
        damageArmorSlot(target, EquipmentSlot.FEET, armorDamage);
    }

    /**
     * Empty slots are skipped. The damage is charged with the target as wearer, so a piece that
     * runs out of durability breaks in that slot.
     */
    private void damageArmorSlot(LivingEntity target, EquipmentSlot slot, int amount) {
        ItemStack armorStack = target.getItemBySlot(slot);

        if (armorStack.isEmpty()) {
            return;
        }

        armorStack.hurtAndBreak(amount, target, slot);
    }

    private static float getBonusDamage(OmenRank rank) {
        // The switch covers every OmenRank constant without a default, and every entry is
        // positive, so the bonus-hit branch runs for every ranked target.
        return switch (rank) {
            case OMENBOUND,WAR_TOUCHED,BLOOD_RAID -> 1.5F;
            case RAIDBOUND, CURSEBEARER -> 2.5F;
            case DREAD_HERALD -> 3.5F;
            case HERALD_OF_THE_OMEN -> 4.5F;
        };
    }

    private static int getArmorDamage(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND,WAR_TOUCHED,BLOOD_RAID -> 1;
            case RAIDBOUND, CURSEBEARER -> 2;
            case DREAD_HERALD -> 3;
            case HERALD_OF_THE_OMEN -> 4;
        };
    }

    private static int getWeaknessDuration(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND,WAR_TOUCHED,BLOOD_RAID -> 60;
            case RAIDBOUND, CURSEBEARER -> 80;
            case DREAD_HERALD, HERALD_OF_THE_OMEN -> 100;
        };
    }

    private static int getMiningFatigueDuration(OmenRank rank) {
        return switch (rank) {
            case OMENBOUND,WAR_TOUCHED,BLOOD_RAID -> 60;
            case RAIDBOUND, CURSEBEARER -> 80;
            case DREAD_HERALD, HERALD_OF_THE_OMEN -> 100;
        };
    }

    private static int getMiningFatigueAmplifier(OmenRank rank) {
        // An amplifier of 1 gives Mining Fatigue II to ranks passing isAtLeast(DREAD_HERALD); all
        // others get level I.
        return rank.isAtLeast(OmenRank.DREAD_HERALD) ? 1 : 0;
    }

    private static OmenRank getTargetOmenRank(LivingEntity target) {
        // Every Monster is treated as RAIDBOUND without looking at its own state. Entities that
        // are neither a Monster nor a ServerPlayer get null, and hitting them only costs the
        // pickaxe durability.
        if (target instanceof Monster) {
            return OmenRank.RAIDBOUND;
        }

        if (target instanceof ServerPlayer serverPlayer) {
            return OmenCurseHelper.getOmenRank(serverPlayer);
        }

        return null;
    }
}
