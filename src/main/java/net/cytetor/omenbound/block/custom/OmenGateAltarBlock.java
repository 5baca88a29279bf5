/*
 * Makes a stone altar a switch that wakes once. A server-side empty-hand use by an Omenbound
 * player sets ACTIVE to true, awards the Wastes advancement and announces it. Already-awake or
 * non-Omenbound uses only get an action-bar message. ACTIVE also drives the light level set in
 * ModBlocks, so waking the altar raises its light from 0 to 10.
 */
package net.cytetor.omenbound.block.custom;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.phys.BlockHitResult;
import net.cytetor.omenbound.advancement.ModAdvancementHelper;
import net.cytetor.omenbound.omen.OmenCurseHelper;

/**
 * The Omen Gate Altar. An Omenbound player awakens it (ACTIVE) and opens the way to the Woodland Wastes;
 * it refuses anyone else and stays as it is.
 */
public class OmenGateAltarBlock extends Block {
    public static final BooleanProperty ACTIVE = BooleanProperty.create("active");

    public OmenGateAltarBlock(Properties properties) {
        super(properties);
        // ACTIVE is already known at this point, because the Block constructor calls
        // createBlockStateDefinition before this line runs. New altars start dormant.
        this.registerDefaultState(this.defaultBlockState().setValue(ACTIVE, false));
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(ACTIVE);
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hitResult) {
        // On the client this returns SUCCESS without acting, so the hand still swings. Only the
        // server changes the state and sends messages; a player that is not a ServerPlayer is
        // handled the same way.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }

        if (state.getValue(ACTIVE)) {
            // The true argument puts the text on the action bar instead of in chat.
            serverPlayer.sendSystemMessage(Component.literal("The Omen Gate is already awake.")
                    .withStyle(ChatFormatting.DARK_PURPLE), true);
            return InteractionResult.SUCCESS;
        }

        if (!OmenCurseHelper.isOmenbound(serverPlayer)) {
            serverPlayer.sendSystemMessage(Component.literal("The altar does not answer you.")
                    .withStyle(ChatFormatting.GRAY), true);
            // FAIL marks the use as refused, and the altar keeps its dormant state.
            return InteractionResult.FAIL;
        }

        // UPDATE_ALL notifies neighbours and sends the change to clients, so the new light level
        // shows at once. The advancement and the chat message follow only after the state is set.
        level.setBlock(pos, state.setValue(ACTIVE, true), Block.UPDATE_ALL);
        ModAdvancementHelper.award(serverPlayer, ModAdvancementHelper.THE_WASTES_OPEN);
        serverPlayer.sendSystemMessage(Component.literal("The Omen Gate awakens. The Woodland Wastes lie open.")
                .withStyle(ChatFormatting.DARK_PURPLE));
        return InteractionResult.SUCCESS;
    }
}
