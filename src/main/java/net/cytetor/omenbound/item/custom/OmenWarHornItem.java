package net.cytetor.omenbound.item.custom;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenRank;

import org.jspecify.annotations.NonNull;

/**
 * A special Omen item that lets an eligible Omenbound player force a village raid.
 * <p>
 * The player activates the horn, receives Raid Omen, and the Omen force-consolidates
 * a raid around the player's current position.
 */
public class OmenWarHornItem extends Item {

    /**
     * Default cooldown for the Omen War Horn.
     */
    private static final int COOLDOWN_TICKS = 20 * 60 * 5; // 5 minutes

    /**
     * Duration of the Raid Omen effect applied before starting the raid.
     */
    private static final int RAID_OMEN_DURATION = 20 * 8;

    /**
     * Creates the Omen War Horn item with its item properties.
     */
    public OmenWarHornItem(Properties properties) {
        super(properties);
    }

    /**
     * Uses the Omen War Horn and force-consolidates a raid if valid.
     */
    @Override
    public @NonNull InteractionResult use(
            @NonNull Level level,
            @NonNull Player player,
            @NonNull InteractionHand usedHand
    ) {
        // Server-only: Raid creation and Omen effects are server-side systems.
        if (level.isClientSide()) {
            // The client only reports success; raids, effects and messages all come from the
            // server pass below.
            return InteractionResult.SUCCESS;
        }

        // These type guards fail silently, with no message or fail sound.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.FAIL;
        }

        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.FAIL;
        }

        // Safety check: Only Omenbound players can use the Omen War Horn.
        if (!OmenCurseHelper.isOmenbound(serverPlayer)) {
            // Checks run in order: bound, rank, village, existing raid. Each failure returns
            // before Raid Omen is applied and before the cooldown, so a refused horn can be blown
            // again at once.
            serverPlayer.sendSystemMessage(
                    Component.literal("The Omen War Horn rejects the unbound.")
            );
            playFailSound(serverLevel, serverPlayer);
            return InteractionResult.FAIL;
        }

        // Gameplay gate: only certain Omen ranks can use this horn.
        if (!canUseOmenWarHorn(serverPlayer)) {
            serverPlayer.sendSystemMessage(
                    Component.literal("The Omen War Horn refuses your command. Reach Raidbound first.")
            );
            playFailSound(serverLevel, serverPlayer);
            return InteractionResult.FAIL;
        }

        // Raids here should feel like village invasions, so require village context.
        if (!serverLevel.isVillage(serverPlayer.blockPosition())) {
            serverPlayer.sendSystemMessage(
                    Component.literal("The horn echoes, but no village answers.")
            );
            playFailSound(serverLevel, serverPlayer);
            return InteractionResult.FAIL;
        }

        // Avoid stacking raids on top of an existing active raid.
        Raid existingRaid = serverLevel.getRaidAt(serverPlayer.blockPosition());

        // A raid that is over or stopped does not block. The horn may then create a new raid or
        // extend that one.
        if (
                existingRaid != null
                        && existingRaid.isActive()
                        && !existingRaid.isOver()
                        && !existingRaid.isStopped()
        ) {
            serverPlayer.sendSystemMessage(
                    Component.literal("A raid is already underway.")
            );
            playFailSound(serverLevel, serverPlayer);
            return InteractionResult.FAIL;
        }

        // Apply Raid Omen shortly before creating/extending the raid.
        // Vanilla raid creation reads this effect during raid logic.
        serverPlayer.addEffect(
                new MobEffectInstance(
                        MobEffects.RAID_OMEN,
                        RAID_OMEN_DURATION,
                        0
                )
        );

        // Force-consolidate a raid near the player.
        // Raids#createOrExtendRaid handles naming, broadcasting, and extending nearby raids.
        Raid raid = serverLevel.getRaids().createOrExtendRaid(
                serverPlayer,
                serverPlayer.blockPosition()
        );

        // createOrExtendRaid can return null. The effect applied just above is then taken back, so
        // no Raid Omen is left behind.
        if (raid == null) {
            // Fallback cleanup: Do not leave Raid Omen if no raid can begin.
            serverPlayer.removeEffect(MobEffects.RAID_OMEN);

            serverPlayer.sendSystemMessage(
                    Component.literal("The Omen failed to gather a raid here.")
            );
            playFailSound(serverLevel, serverPlayer);
            return InteractionResult.FAIL;
        }

        // Only reached after a raid exists, so only a successful blast starts the 6000-tick
        // cooldown (20 ticks × 300 s).
        playWarHornSound(serverLevel, serverPlayer);

        serverPlayer.sendSystemMessage(
                Component.literal("You sound the Omen War Horn. The raid begins.")
        );

        // Cooldown prevents the horn from being spammed.
        serverPlayer.getCooldowns().addCooldown(getDefaultInstance(), COOLDOWN_TICKS);

        return InteractionResult.SUCCESS;
    }

    /**
     * Plays an ominous raid-horn style sound for the player at their current position.
     */
    private static void playWarHornSound(ServerLevel level, ServerPlayer player) {
        // A null player sends the sound to everyone nearby, including the horn user.
        level.playSound(
                null,
                player.blockPosition(),
                SoundEvents.RAID_HORN.value(),
                SoundSource.PLAYERS,
                1.5F,
                0.8F
        );

        // Always the first goat horn variant, never a random one.
        level.playSound(
                null,
                player.blockPosition(),
                SoundEvents.GOAT_HORN_SOUND_VARIANTS.getFirst().value(),
                SoundSource.PLAYERS,
                1.0F,
                0.7F
        );
    }

    /**
     * Plays a failure sound for the player when the horn cannot be used.
     */
    private static void playFailSound(ServerLevel level, ServerPlayer player) {
        level.playSound(
                null,
                player.blockPosition(),
                SoundEvents.DISPENSER_FAIL,
                SoundSource.PLAYERS,
                0.7F,
                0.8F
        );
    }

    /**
     * Checks if the player has reached a rank allowed to use the Omen War Horn.
     */
    private static boolean canUseOmenWarHorn(ServerPlayer player) {
        OmenCurseData data = player.getData(ModAttachments.OMEN_CURSE);

        OmenRank rank = data.getOmenRank();

        // A player with no recorded rank is refused.
        if (rank == null) {
            return false;
        }

        // No default branch: adding an OmenRank constant stops compilation until it is placed on
        // one side here.
        return switch (rank) {
            case WAR_TOUCHED,
                 BLOOD_RAID,
                 RAIDBOUND,
                 CURSEBEARER,
                 DREAD_HERALD,
                 HERALD_OF_THE_OMEN -> true;
            // OMENBOUND is the only rank refused; every higher rank listed above may blow the
            // horn.
            case OMENBOUND -> false;
        };
    }
}
