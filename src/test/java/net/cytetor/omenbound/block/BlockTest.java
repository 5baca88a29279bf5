/*
 * Tests mod blocks in a shared level. It lights a quartz portal frame with the Purity key along
 * both horizontal axes and refuses a frame with one block missing. It checks that the Omen Gate
 * altar refuses an unbound player and awakens for an Omenbound one, including its messages and
 * advancement. It checks that each of four saplings maps to its potted block and grows into its
 * log. Each structure is built at its own x from 40000 upward so they can't touch. The helpers
 * build the frame border, click the key on a block, and use the altar with an empty hand.
 */
package net.cytetor.omenbound.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import net.cytetor.omenbound.advancement.ModAdvancementHelper;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.block.custom.HallowedDominionPortalBlock;
import net.cytetor.omenbound.block.custom.OmenGateAltarBlock;
import net.cytetor.omenbound.item.ModItems;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import net.neoforged.neoforge.registries.DeferredBlock;
import org.junit.jupiter.api.Test;

class BlockTest {
    /**
     * Started once per class when the class loads. Each test instance reads its level from it.
     */
    private static final HostLauncher HOST = HostLauncher.start(Dist.CLIENT);
    private final ServerLevel level = HOST.level();

    @Test
    void purityKeyLightsQuartzFrameOnBothAxes() {
        // EAST builds a frame along the X axis and SOUTH one along the Z axis. The SOUTH frame
        // sits at z 100 so the two frames don't share blocks.
        for (Direction right : new Direction[]{Direction.EAST, Direction.SOUTH}) {
            BlockPos bottomLeft = new BlockPos(40000, 70, right == Direction.EAST ? 0 : 100);
            buildFrame(bottomLeft, right, null);
            // The key is used on the quartz block just below bottomLeft, part of the frame's
            // bottom row at y -1.
            assertEquals(InteractionResult.SUCCESS, useKey(bottomLeft.below()));
            // The inside is 2 wide by 3 tall. Every cell must become the portal block with the
            // axis of the frame's direction.
            for (int x = 0; x < 2; x++) {
                for (int y = 0; y < 3; y++) {
                    BlockState state = level.getBlockState(bottomLeft.relative(right, x).above(y));
                    assertSame(ModBlocks.HALLOWED_DOMINION_PORTAL.get(), state.getBlock());
                    assertEquals(right.getAxis(), state.getValue(HallowedDominionPortalBlock.AXIS));
                }
            }
        }
    }

    @Test
    void purityKeyDoesNotLightFrameWithGap() {
        BlockPos bottomLeft = new BlockPos(40100, 70, 0);
        // The gap is at x 2, y 1, one block of the right-hand pillar, so the frame is not closed.
        buildFrame(bottomLeft, Direction.EAST, bottomLeft.east(2).above(1));
        // PASS means the key did nothing, and the interior corner checked next is still air.
        assertEquals(InteractionResult.PASS, useKey(bottomLeft.below()));
        assertTrue(level.getBlockState(bottomLeft).isAir());
    }

    @Test
    void altarAwakensForOmenboundAndRefusesUnbound() {
        BlockPos pos = new BlockPos(40200, 70, 0);
        // Places a fresh altar with UPDATE_ALL. Its ACTIVE property is then read from the stored
        // state.
        level.setBlock(pos, ModBlocks.OMEN_GATE_ALTAR.get().defaultBlockState(), Block.UPDATE_ALL);
        ServerPlayer unbound = new ServerPlayer(level, "t4Unbound");
        // The unbound player gets FAIL. The altar stays inactive, no advancement is granted, and
        // exactly one action-bar line is sent.
        assertEquals(InteractionResult.FAIL, useAltar(unbound, pos));
        assertFalse(level.getBlockState(pos).getValue(OmenGateAltarBlock.ACTIVE));
        assertFalse(wastesOpen(unbound));
        assertEquals(List.of("[action bar] The altar does not answer you."), unbound.sentMessages);
        ServerPlayer player = new ServerPlayer(level, "t4Altar");
        // The player is made Omenbound directly through its attachment, without a command.
        player.getData(ModAttachments.OMEN_CURSE).becomeOmenbound();
        assertEquals(InteractionResult.SUCCESS, useAltar(player, pos));
        assertTrue(level.getBlockState(pos).getValue(OmenGateAltarBlock.ACTIVE));
        assertTrue(wastesOpen(player));
        // Only the last message is checked, so other lines sent during the use don't affect the
        // test.
        assertEquals("[chat] The Omen Gate awakens. The Woodland Wastes lie open.", player.sentMessages.getLast());
    }

    @Test
    void pottingEachSaplingGivesItsPottedBlock() {
        // Each sapling's item must map, through the vanilla flower pot, to that sapling's own
        // potted block.
        Map.of(
                ModBlocks.OMENWOOD_SAPLING, ModBlocks.POTTED_OMENWOOD_SAPLING,
                ModBlocks.CHARRED_OMENWOOD_SAPLING, ModBlocks.POTTED_CHARRED_OMENWOOD_SAPLING,
                ModBlocks.VOIDWOOD_SAPLING, ModBlocks.POTTED_VOIDWOOD_SAPLING,
                ModBlocks.PURITYWOOD_SAPLING, ModBlocks.POTTED_PURITYWOOD_SAPLING).forEach((sapling, potted) -> assertSame(potted.get(),
                ((FlowerPotBlock) Blocks.FLOWER_POT).getFullPotFor(sapling.get().asItem())));
    }

    @Test
    void eachSaplingGrowsItsConfiguredTree() {
        // x is raised by 20 before each use, so the trees stand at 40420, 40440, 40460 and 40480
        // in whatever order Map.of iterates.
        int x = 40400;
        for (Map.Entry<DeferredBlock<SaplingBlock>, DeferredBlock<RotatedPillarBlock>> tree : Map.of(
                ModBlocks.OMENWOOD_SAPLING, ModBlocks.OMENWOOD_LOG,
                ModBlocks.CHARRED_OMENWOOD_SAPLING, ModBlocks.CHARRED_OMENWOOD_LOG,
                ModBlocks.VOIDWOOD_SAPLING, ModBlocks.VOIDWOOD_LOG,
                ModBlocks.PURITYWOOD_SAPLING, ModBlocks.PURITYWOOD_LOG).entrySet()) {
            BlockPos pos = new BlockPos(x += 20, 70, 0);
            level.setBlock(pos, tree.getKey().get().defaultBlockState(), Block.UPDATE_ALL);
            // In the vanilla SaplingBlock, the first advanceTree call only moves the stage
            // property from 0 to 1, and the second grows the tree. That is why the state is read
            // again on each call.
            for (int stage = 0; stage < 2; stage++) {
                tree.getKey().get().advanceTree(level, pos, level.getBlockState(pos), level.getRandom());
            }
            assertSame(tree.getValue().get(), level.getBlockState(pos).getBlock());
            // A log four blocks above the sapling spot means a trunk at least five blocks tall.
            assertSame(tree.getValue().get(), level.getBlockState(pos.above(4)).getBlock());
        }
    }

    /**
     * Fills a 4 by 5 ring: columns -1 to 2 and rows -1 to 3 around a 2 by 3 opening, corners
     * included. The gap position is skipped. With a null gap no position matches, so the ring is
     * complete.
     */
    private void buildFrame(BlockPos bottomLeft, Direction right, BlockPos gap) {
        for (int x = -1; x <= 2; x++) {
            for (int y = -1; y <= 3; y++) {
                BlockPos pos = bottomLeft.relative(right, x).above(y);
                if ((x == -1 || x == 2 || y == -1 || y == 3) && !pos.equals(gap)) {
                    level.setBlock(pos, Blocks.QUARTZ_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
                }
            }
        }
    }

    /**
     * Uses a fresh Purity key on the top face of the clicked block with no player in the context.
     */
    private InteractionResult useKey(BlockPos clicked) {
        ItemStack key = new ItemStack(ModItems.PURITY_KEY.get());
        return key.useOn(new UseOnContext(level, null, InteractionHand.MAIN_HAND, key, clicked, Direction.UP));
    }

    /**
     * True once the player has completed the advancement named by THE_WASTES_OPEN.
     */
    private boolean wastesOpen(ServerPlayer player) {
        return player.getAdvancements().isDone(level.getServer().getAdvancements().get(ModAdvancementHelper.THE_WASTES_OPEN));
    }

    /**
     * Simulates an empty-hand use aimed at the block's centre on its top face.
     */
    private InteractionResult useAltar(ServerPlayer player, BlockPos pos) {
        return level.getBlockState(pos).useWithoutItem(level, player,
                new BlockHitResult(Vec3.atCenterOf(pos), Direction.UP, pos, false));
    }
}
