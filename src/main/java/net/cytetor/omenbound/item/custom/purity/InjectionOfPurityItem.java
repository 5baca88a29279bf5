package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.omen.OmenCurseData;

import org.jspecify.annotations.NonNull;

/**
 * Allows Omenbound or Binding-curse players to cure their Omen curse early.
 * <pre>
 * - BINDING: interrupts the Binding and applies a shorter side-effect set.
 * - OMENBOUND: purges the curse and applies a full 45-second purge aftermath.
 * </pre>
 */
public class InjectionOfPurityItem extends Item {

    /**
     * Side-effect duration after interrupting the Binding.
     */
    private static final int BINDING_SIDE_EFFECT_DURATION = 20 * 20;

    /**
     * Side-effect duration after a full purity injection.
     */
    private static final int OMENBOUND_SIDE_EFFECT_DURATION = 20 * 45;

    /**
     * Short nausea applied after any purge.
     */
    private static final int SHORT_NAUSEA_DURATION = 20 * 8;

    /**
     * Creates the injection item with its item properties.
     */
    public InjectionOfPurityItem(Properties properties) {
        super(properties);
    }

    /**
     * Uses the injection to remove Omenbound or interrupt Binding.
     */
    @Override
    public @NonNull InteractionResult use(
            @NonNull Level level,
            @NonNull Player player,
            @NonNull InteractionHand hand
    ) {
        // Fetched before the side check so the same stack can be shrunk after a successful purge.
        ItemStack stack = player.getItemInHand(hand);

        // Server-only: attachment data, effects, and Level#playSound(null, ...) are server-side.
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.FAIL;
        }

        OmenCurseData data = serverPlayer.getData(ModAttachments.OMEN_CURSE);

        // Both flags are captured before clearCurse resets them. The branch below depends on the
        // state as it was before the purge.
        boolean wasBinding = data.isBinding();
        boolean wasOmenbound = data.isOmenbound();

        // If there is no Omen curse active, tell the player and fail.
        if (!wasBinding && !wasOmenbound) {
            serverPlayer.sendSystemMessage(
                    Component.literal("There is no Omen curse to purge.")
            );

            playFailSound(level, serverPlayer);
            return InteractionResult.FAIL;
        }

        /*
         * Purge any curse:
         * - BINDING interrupts the Binding, clears active Binding fields and triggers aftermath.
         * - Omenbound clears Omen fields and triggers aftermath.
         */
        data.clearCurse();

        // Removal comes before the side effects are added. Reversing the order would strip the
        // weakness, slowness and nausea applied next.
        clearOmenEffects(serverPlayer);

        // If both flags were set, the Binding branch wins and no purity message timer starts.
        if (wasBinding) {
            applyBindingPurgeSideEffects(serverPlayer);

            serverPlayer.sendSystemMessage(
                    Component.literal("The Binding has been interrupted by purity.")
            );
        } else {
            // Weakness II for 900 ticks (45 s). The closing-message timer starts with the same 900
            // ticks, so the message lands as the aftermath ends.
            applyFullPurgeSideEffects(serverPlayer);

            // A full purity cure gets a delayed closing message.
            data.startPurityMessageTimer(OMENBOUND_SIDE_EFFECT_DURATION);

            serverPlayer.sendSystemMessage(
                    Component.literal("Purity burns through the Omen...")
            );
        }

        serverPlayer.setData(ModAttachments.OMEN_CURSE, data);

        playPuritySound(level, serverPlayer);

        // Creative players keep the injection.
        if (!serverPlayer.getAbilities().instabuild) {
            stack.shrink(1);
        }

        return InteractionResult.SUCCESS;
    }

    /**
     * Clears immediate Omen pressure effects.
     */
    private static void clearOmenEffects(ServerPlayer player) {
        // These are removed whatever their source, including effects that did not come from the
        // curse.
        player.removeEffect(MobEffects.DARKNESS);
        player.removeEffect(MobEffects.NAUSEA);
        player.removeEffect(MobEffects.SLOWNESS);
        player.removeEffect(MobEffects.WEAKNESS);
    }

    /**
     * Lighter side effects for interrupting the Binding.
     * <p>
     * Shorter and milder than a full Omenbound cure.
     */
    private static void applyBindingPurgeSideEffects(ServerPlayer player) {
        player.addEffect(
                new MobEffectInstance(
                        MobEffects.WEAKNESS,
                        BINDING_SIDE_EFFECT_DURATION,
                        0
                )
        );

        player.addEffect(
                new MobEffectInstance(
                        MobEffects.SLOWNESS,
                        BINDING_SIDE_EFFECT_DURATION,
                        0
                )
        );

        player.addEffect(
                new MobEffectInstance(
                        MobEffects.NAUSEA,
                        SHORT_NAUSEA_DURATION,
                        0
                )
        );
    }

    /**
     * Full immediate aftermath for curing Omenbound.
     */
    private static void applyFullPurgeSideEffects(ServerPlayer player) {
        player.addEffect(
                new MobEffectInstance(
                        MobEffects.WEAKNESS,
                        OMENBOUND_SIDE_EFFECT_DURATION,
                        1
                )
        );

        player.addEffect(
                new MobEffectInstance(
                        MobEffects.SLOWNESS,
                        OMENBOUND_SIDE_EFFECT_DURATION,
                        0
                )
        );

        player.addEffect(
                new MobEffectInstance(
                        MobEffects.NAUSEA,
                        SHORT_NAUSEA_DURATION,
                        0
                )
        );
    }

    /**
     * Plays the cleanse sound and a brighter chime layer.
     */
    private static void playPuritySound(Level level, ServerPlayer player) {
        level.playSound(
                null,
                player.blockPosition(),
                SoundEvents.BREWING_STAND_BREW,
                SoundSource.PLAYERS,
                0.9F,
                1.4F
        );

        level.playSound(
                null,
                player.blockPosition(),
                SoundEvents.AMETHYST_BLOCK_CHIME,
                SoundSource.PLAYERS,
                0.6F,
                1.7F
        );
    }

    /**
     * Plays a soft failure sound when the item has no valid target.
     */
    private static void playFailSound(Level level, ServerPlayer player) {
        level.playSound(
                null,
                player.blockPosition(),
                SoundEvents.DISPENSER_FAIL,
                SoundSource.PLAYERS,
                0.6F,
                1.0F
        );
    }
}
