/*
 * Drinking it on the server starts the Omen binding on a player. A player protected by Purity gets
 * an overlay refusal and the method returns before the base finishing step. A player who is
 * already bound or already binding gets only a message. Otherwise binding starts for 1200 ticks,
 * the curse data is written back, and heavy debuffs are applied.
 */
package net.cytetor.omenbound.item.custom;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.purity.PurityPathHelper;

import org.jspecify.annotations.NonNull;

public class OmenBottleItem extends Item {
    /**
     * Slowness and Weakness use this same length, so they last as long as the binding itself.
     */
    private static final int BINDING_DURATION = 1200;
    /**
     * Darkness and Nausea last 300 ticks, a quarter of the binding.
     */
    private static final int HEAVY_EFFECT_DURATION = 300;

    public OmenBottleItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NonNull ItemStack finishUsingItem(@NonNull ItemStack stack, Level level, @NonNull LivingEntity livingEntity) {
        if (!level.isClientSide() && livingEntity instanceof ServerPlayer player) {
            OmenCurseData curseData = player.getData(ModAttachments.OMEN_CURSE);

            if (PurityPathHelper.isProtectedFromOmenCurse(player)) {
                player.sendSystemMessage(Component.literal("Your Purity rejects the Omen curse."), true);
                // Returning the stack here skips the base finishing step that the other paths run.
                return stack;
            }

            if (curseData.isOmenbound()) {
                player.sendSystemMessage(Component.literal("The Omen is already bound to you."));
            } else if (curseData.isBinding()) {
                player.sendSystemMessage(Component.literal("The Omen is already binding itself to you..."));
            } else {
                curseData.startBinding(BINDING_DURATION);
                // Writes the changed data back to the attachment after it is mutated.
                player.setData(ModAttachments.OMEN_CURSE, curseData);

                player.addEffect(new MobEffectInstance(MobEffects.DARKNESS, HEAVY_EFFECT_DURATION, 0));
                player.addEffect(new MobEffectInstance(MobEffects.NAUSEA, HEAVY_EFFECT_DURATION, 0));
                player.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, BINDING_DURATION, 1));
                player.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, BINDING_DURATION, 1));

                player.sendSystemMessage(Component.literal("The Omen begins to bind itself to you..."));
            }
        }

        // Reached on the client and in every server case except the Purity refusal.
        return super.finishUsingItem(stack, level, livingEntity);
    }
}
