/*
 * Handles right-click use of a relic that points Omenbound players toward the nearest sealed Omen
 * Gate structure. Use runs only on the server and gives one of three outcomes. Puritybound is
 * tested first, so a player on both paths is still rejected; anyone not Omenbound gets a quiet
 * refusal; an Omenbound player triggers a structure search. A found gate goes to the guidance
 * step, which sends a compass word and a rounded-down block distance, plus a sound and a particle
 * trail. The tooltip adds two translated lines ahead of the inherited ones.
 */
package net.cytetor.omenbound.item.custom;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.cytetor.omenbound.tag.ModTags;

import org.jspecify.annotations.NonNull;

/**
 * The Omenbound Relic reveals ancient {@link ModTags.Structures#SEALED_OMEN_GATE} ruins.
 * <p>
 * Usage behavior:
 * <ul>
 *     <li>Omenbound players activate it and locate sealed Omen Gates.</li>
 *     <li>Any Puritybound player is rejected; this remains true even if they are also Omenbound.</li>
 *     <li>Normal players receive a quiet failure response.</li>
 * </ul>
 */
public class OmenboundRelicItem extends Item {

    /**
     * Search radius for locating a sealed Omen Gate.
     */
    private static final int SEARCH_RADIUS_CHUNKS = 100;

    /**
     * Creates the Omenbound Relic item with its item properties.
     */
    public OmenboundRelicItem(Properties properties) {
        super(properties);
    }

    /**
     * Every path returns SUCCESS, including rejections and a failed search. The client branch does
     * no game logic, because the search, messages and particles all need the server-side objects
     * cast below.
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand usedHand) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        if (!(level instanceof ServerLevel serverLevel)) {
            return InteractionResult.SUCCESS;
        }

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }

        /*
         * Path priority:
         * Puritybound always wins over Omenbound.
         */
        if (isPuritybound(serverPlayer)) {
            rejectPurity(serverLevel, serverPlayer);
            return InteractionResult.SUCCESS;
        }

        if (!isOmenbound(serverPlayer)) {
            rejectNormal(serverLevel, serverPlayer);
            return InteractionResult.SUCCESS;
        }

        // Searches up to SEARCH_RADIUS_CHUNKS chunks from the player's block and returns null when
        // no gate is in range. The false argument keeps already-found structures eligible, so the
        // same gate can be reported on every use.
        BlockPos foundGate = serverLevel.findNearestMapStructure(
                ModTags.Structures.SEALED_OMEN_GATE,
                serverPlayer.blockPosition(),
                SEARCH_RADIUS_CHUNKS,
                false
        );

        if (foundGate == null) {
            serverPlayer.sendSystemMessage(
                    Component.literal("The relic stirs... but no ancient gate answers.")
                            .withStyle(ChatFormatting.DARK_PURPLE),
                    true
            );

            // Uses the same sound event as the Puritybound rejection but at a much lower pitch,
            // 0.55 against 1.65, which makes the two outcomes audibly distinct.
            serverLevel.playSound(
                    null,
                    serverPlayer.blockPosition(),
                    SoundEvents.ENCHANTMENT_TABLE_USE,
                    SoundSource.PLAYERS,
                    0.6F,
                    0.55F
            );

            return InteractionResult.SUCCESS;
        }

        guidePlayer(serverLevel, serverPlayer, foundGate);

        return InteractionResult.SUCCESS;
    }

    private void rejectNormal(ServerLevel level, ServerPlayer player) {
        // Passing true shows the message on the action bar instead of in chat; every message in
        // this class does the same.
        player.sendSystemMessage(
                Component.literal("The relic is silent.")
                        .withStyle(ChatFormatting.GRAY),
                true
        );

        level.playSound(
                null,
                player.blockPosition(),
                SoundEvents.VILLAGER_NO,
                SoundSource.PLAYERS,
                0.6F,
                0.8F
        );

        // Spawns eight smoke particles in a small box about one block above the player's feet.
        level.sendParticles(
                ParticleTypes.SMOKE,
                player.getX(),
                player.getY() + 1.0,
                player.getZ(),
                8,
                0.25,
                0.35,
                0.25,
                0.01
        );
    }

    private void rejectPurity(ServerLevel level, ServerPlayer player) {
        player.sendSystemMessage(
                Component.literal("The relic recoils from your purity.")
                        .withStyle(ChatFormatting.AQUA),
                true
        );

        level.playSound(
                null,
                player.blockPosition(),
                SoundEvents.ENCHANTMENT_TABLE_USE,
                SoundSource.PLAYERS,
                0.8F,
                1.65F
        );

        level.sendParticles(
                ParticleTypes.ENCHANT,
                player.getX(),
                player.getY() + 1.0,
                player.getZ(),
                18,
                0.35,
                0.45,
                0.35,
                0.05
        );
    }

    private void guidePlayer(ServerLevel level, ServerPlayer player, BlockPos targetPos) {
        Vec3 playerPos = player.position();
        Vec3 targetCenter = Vec3.atCenterOf(targetPos);

        // This is a unit vector in full 3D, so a height difference shrinks its x and z parts. The
        // trail below uses only those parts, so a gate far above or below produces a shorter
        // trail.
        Vec3 direction = targetCenter.subtract(playerPos).normalize();

        // Straight-line block distance including height, rounded down. For example, player block
        // (0,64,0) and gate (30,64,40) give distSqr 2500, whose root is 50, so the message says
        // "50 blocks away".
        int distance = Mth.floor(
                Math.sqrt(player.blockPosition().distSqr(targetPos))
        );

        String directionName = getDirectionName(direction);

        player.sendSystemMessage(
                Component.literal(
                        "The relic pulls " + directionName + "... " + distance + " blocks away."
                ).withStyle(ChatFormatting.DARK_PURPLE),
                true
        );

        level.playSound(
                null,
                player.blockPosition(),
                SoundEvents.RESPAWN_ANCHOR_CHARGE,
                SoundSource.PLAYERS,
                0.8F,
                0.65F
        );

        /*
         * Tiny client-safe guidance particle trail.
         * The server spawns them, but clients render them.
         */
        for (int i = 1; i <= 18; i++) {
            // Each of the 18 points steps 0.35 blocks further along the horizontal direction,
            // reaching at most 6.3 blocks. Meanwhile y swings by up to 0.12 around 1.15 above the
            // feet.
            double x = player.getX() + direction.x * i * 0.35;
            double y = player.getY() + 1.15 + Math.sin(i * 0.45) * 0.12;
            double z = player.getZ() + direction.z * i * 0.35;

            level.sendParticles(
                    ParticleTypes.PORTAL,
                    x,
                    y,
                    z,
                    2,
                    0.05,
                    0.05,
                    0.05,
                    0.0
            );
        }
    }

    private String getDirectionName(Vec3 direction) {
        // atan2(z, x) puts 0 degrees at +x (east) and 90 at +z (south), matching the array order.
        // Adding 360 and taking the remainder maps the -180..180 result into 0..360.
        double angle = Math.toDegrees(Math.atan2(direction.z, direction.x));
        angle = (angle + 360.0) % 360.0;

        String[] directions = {
                "east",
                "southeast",
                "south",
                "southwest",
                "west",
                "northwest",
                "north",
                "northeast"
        };

        // Adding 22.5 centres each 45-degree sector on its direction, and the modulo wraps the top
        // sector back to east. For example, (0.6, 0, 0.8) gives 53.1 degrees and floor(75.6 / 45)
        // = 1, southeast; 350 degrees gives floor(372.5 / 45) = 8, and 8 % 8 = 0, east.
        int index = Mth.floor((angle + 22.5) / 45.0) % directions.length;

        return directions[index];
    }

    private boolean isOmenbound(ServerPlayer player) {
        return OmenCurseHelper.isOmenbound(player);
    }

    private boolean isPuritybound(ServerPlayer player) {
        return PurityPathHelper.isPuritybound(player);
    }

    /**
     * Adds the relic's two translated lines, description then hint, before whatever the parent
     * class appends.
     */
    @Override
    public void appendHoverText(
            @NonNull ItemStack stack,
            @NonNull TooltipContext context,
            @NonNull TooltipDisplay tooltipDisplay,
            @NonNull Consumer<Component> tooltipAdder,
            @NonNull TooltipFlag tooltipFlag
    ) {
        tooltipAdder.accept(
                Component.translatable("tooltip.omenbound.omenbound_relic")
                        .withStyle(ChatFormatting.DARK_PURPLE)
        );

        tooltipAdder.accept(
                Component.translatable("tooltip.omenbound.omenbound_relic_hint")
                        .withStyle(ChatFormatting.GRAY)
        );

        super.appendHoverText(stack, context, tooltipDisplay, tooltipAdder, tooltipFlag);
    }
}
