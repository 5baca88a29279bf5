// Stand-in for Minecraft's BowItem: drawn while used, on release it shoots the arrow in the off hand (a plain arrow if none).
package net.minecraft.world.item;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.level.Level;

public class BowItem extends ProjectileWeaponItem {
    public BowItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Draws even with no arrows, unlike Minecraft's bow, which fails for a non-creative player
        // holding no ammo.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity entity, int remainingUseDuration) {
        if (!(entity instanceof Player player)) {
            return false;
        }
        float power = getPowerForTime(getUseDuration(stack, entity) - remainingUseDuration);
        if (power < 0.1F) {
            return false;
        }
        ItemStack offhand = player.getOffhandItem();
        // Only the off hand is checked, and a free plain arrow is made otherwise; Minecraft's bow
        // also searches the main hand and inventory.
        ItemStack ammo = offhand.getItem() instanceof ArrowItem ? offhand : new ItemStack(Items.ARROW);
        AbstractArrow arrow = ((ArrowItem) ammo.getItem()).createArrow(level, ammo, player, stack);
        shootProjectile(player, arrow, 0, power * 3.0F, 1.0F, 0.0F, null);
        if (!level.isClientSide()) {
            level.addFreshEntity(arrow);
        }
        if (ammo == offhand && !player.isCreative()) {
            offhand.shrink(1);
        }
        stack.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
        return true;
    }

    @Override
    protected void shootProjectile(LivingEntity shooter, Projectile projectileEntity, int index, float power,
                                   float uncertainty, float angle, LivingEntity targetOverride) {
        projectileEntity.shootFromRotation(shooter, shooter.getXRot(), shooter.getYRot() + angle, 0.0F, power, uncertainty);
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity entity) {
        return 72000;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.BOW;
    }

    public static float getPowerForTime(int charge) {
        float f = charge / 20.0F;
        f = (f * f + f * 2.0F) / 3.0F;
        return Math.min(f, 1.0F);
    }
}
