/*
 * Makes a mace that hits harder against hostile mobs not aligned with purity and staggers them.
 * getAttackDamageBonus adds a flat 2 damage against such monsters. On the server, hurtEnemy
 * applies short Slowness and Weakness after a strong hit on one of them, pushes it away
 * horizontally, plays a heavy smash sound and spends one durability.
 */
package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;

import org.jetbrains.annotations.NotNull;

public class PurityMaceItem extends Item {

    private static final float BONUS_DAMAGE = 2.0F;
    private static final double KNOCKBACK_STRENGTH = 0.75;
    private static final double UPWARD_PUSH = 0.12;

    public PurityMaceItem(Properties properties) {
        super(properties);
    }

    public float getAttackDamageBonus(@NotNull Entity target, float damage, @NotNull DamageSource damageSource) {
        if (target instanceof Monster && !(target instanceof PurityAlignedEntity)) {
            return BONUS_DAMAGE;
        }

        return 0.0F;
    }

    @Override
    public void hurtEnemy(@NotNull ItemStack stack, @NotNull LivingEntity target, @NotNull LivingEntity attacker) {
        super.hurtEnemy(stack, target, attacker);

        if (attacker.level().isClientSide()) {
            return;
        }

        // Purity Mace is strongest against raw hostile mobs.
        // Purity-aligned mobs do not receive the hostile breach effects.
        if (!(target instanceof Monster)) {
            return;
        }

        if (target instanceof PurityAlignedEntity) {
            return;
        }

        // Non-player attackers always count as strong. A player needs an attack strength scale of
        // at least 0.85; a weaker swing skips every effect below, including the durability loss at
        // the end.
        boolean strongHit = true;

        if (attacker instanceof Player player) {
            strongHit = player.getAttackStrengthScale(0.5F) >= 0.85F;
        }

        if (!strongHit) {
            return;
        }

        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 50, 0));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 70, 0));

        double dx = target.getX() - attacker.getX();
        double dz = target.getZ() - attacker.getZ();
        // This is the horizontal distance only; the vertical part of the push is the fixed
        // UPWARD_PUSH.
        double length = Math.sqrt(dx * dx + dz * dz);

        // If attacker and target share the same x and z, length is 0 and dx and dz stay 0, so the
        // push is straight up. Example: an offset of (3, 4) gives length 5 and a push of (0.45,
        // 0.12, 0.6).
        if (length > 0.0D) {
            dx /= length;
            dz /= length;
        }

        target.push(dx * KNOCKBACK_STRENGTH, UPWARD_PUSH, dz * KNOCKBACK_STRENGTH);

        attacker.level().playSound(
                null,
                target.blockPosition(),
                SoundEvents.MACE_SMASH_GROUND_HEAVY,
                SoundSource.PLAYERS,
                0.85F,
                1.15F
        );

        stack.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
    }
}
