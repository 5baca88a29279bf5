package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.cytetor.omenbound.item.ModItems;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

/**
 * Provides passive bonuses for wearing the full Purity armor set.
 * <p>
 * These effects are intentionally short and repeatedly refreshed so they
 * still feel like armor-set bonuses.
 */
public class PurityArmorItem extends Item {

    /**
     * Creates the Purity armor base item with its item properties.
     */
    public PurityArmorItem(Properties properties) {
        super(properties);
    }

    /**
     * Applies a full-set aura effect while the player wears every Purity armor piece.
     * <p>
     * This is checked from the chestplate because each armor item shares this class.
     */
    @Override
    public void inventoryTick(
            @NonNull ItemStack stack,
            @NonNull ServerLevel level,
            @NonNull Entity entity,
            @Nullable EquipmentSlot slot
    ) {
        super.inventoryTick(stack, level, entity, slot);

        // Non-players never get the bonus.
        if (!(entity instanceof ServerPlayer player)) {
            return;
        }

        /*
         * Only process from the chestplate to avoid applying the same full-set effect
         * separately for helmet, leggings, and boots during the same tick.
         */
        if (slot != EquipmentSlot.CHEST) {
            return;
        }

        if (!isWearingFullPurityArmor(player)) {
            return;
        }

        /*
         * Refresh the effects every 2 seconds rather than every tick.
         * Short 4-second durations keep the bonus noticeable without becoming permanent.
         */
        if (player.tickCount % 40 != 0) {
            return;
        }

        applyFullSetBonus(player);
    }

    /**
     * Checks if the player is wearing every piece of the Purity armor set.
     */
    private static boolean isWearingFullPurityArmor(ServerPlayer player) {
        // Only these four registered items count; any other armor in a slot cancels the set.
        return player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.PURITY_HELMET.get())
                && player.getItemBySlot(EquipmentSlot.CHEST).is(ModItems.PURITY_CHESTPLATE.get())
                && player.getItemBySlot(EquipmentSlot.LEGS).is(ModItems.PURITY_LEGGINGS.get())
                && player.getItemBySlot(EquipmentSlot.FEET).is(ModItems.PURITY_BOOTS.get());
    }

    /**
     * Applies the short-lived full-set protection aura.
     */
    private static void applyFullSetBonus(ServerPlayer player) {
        // With an 80-tick duration refreshed every 40 ticks, each effect keeps 40–80 ticks while
        // the set is worn. It lasts up to 4 s after a piece is removed. The arguments are:
        // ambient, no particles, icon shown.
        player.addEffect(
                new MobEffectInstance(
                        MobEffects.RESISTANCE,
                        80,
                        0,
                        true,
                        false,
                        true
                )
        );

        player.addEffect(
                new MobEffectInstance(
                        MobEffects.REGENERATION,
                        80,
                        0,
                        true,
                        false,
                        true
                )
        );

        player.addEffect(
                new MobEffectInstance(
                        MobEffects.FIRE_RESISTANCE,
                        80,
                        0,
                        true,
                        false,
                        true
                )
        );
    }
}
