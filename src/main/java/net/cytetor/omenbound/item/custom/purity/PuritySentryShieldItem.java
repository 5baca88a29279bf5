/*
 * A shield item that blocks like the vanilla shield: pressing use starts continuous use in that
 * hand, the BLOCK animation plays while it is held, and use lasts until the player lets go.
 */
package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.NotNull;

public class PuritySentryShieldItem extends ShieldItem {
    public PuritySentryShieldItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NotNull ItemUseAnimation getUseAnimation(@NotNull ItemStack stack) {
        return ItemUseAnimation.BLOCK;
    }

    @Override
    public int getUseDuration(@NotNull ItemStack stack, @NotNull LivingEntity entity) {
        // 72000 ticks is an hour at 20 ticks per second, long enough that use never times out on
        // its own in practice.
        return 72000;
    }

    @Override
    public @NotNull InteractionResult use(@NotNull Level level, Player player, @NotNull InteractionHand hand) {
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }
}
