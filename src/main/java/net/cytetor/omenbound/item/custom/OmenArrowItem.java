/*
 * Creates the arrow entity for this ammo, with a one-item copy of the ammo as its pickup stack.
 * When the firing weapon is the Omen bow, it also marks the arrow with two persistent-data flags
 * that other code can read.
 */
package net.cytetor.omenbound.item.custom;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.item.ModItems;

import org.jspecify.annotations.NonNull;

public class OmenArrowItem extends ArrowItem {
    public OmenArrowItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NonNull AbstractArrow createArrow(@NonNull Level level, @NonNull ItemStack ammo, @NonNull LivingEntity shooter, @NonNull ItemStack weapon) {
        // The copy keeps later changes to the shooter's ammo stack from affecting the pickup
        // stack, and a count of 1 means retrieving the arrow returns one arrow, not the whole
        // stack.
        ItemStack pickupStack = ammo.copy();
        pickupStack.setCount(1);

        Arrow arrow = new Arrow(level, shooter, pickupStack, weapon);

        // Both flags are set together and only for the Omen bow, so arrows fired from any other
        // weapon carry neither.
        if (weapon.is(ModItems.OMEN_BOW.get())) {
            arrow.getPersistentData().putBoolean("OmenboundOmenArrow", true);
            arrow.getPersistentData().putBoolean("OmenboundPremiumOmenArrow", true);
        }

        return arrow;
    }
}
