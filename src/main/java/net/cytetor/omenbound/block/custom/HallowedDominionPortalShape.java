/*
 * Finds and builds a two-wide, three-tall portal of the mod's portal block inside a ring of
 * quartz-family blocks. find tries the X axis and then the Z axis, scanning candidate bottom-left
 * corners around the clicked block and taking the first whose ring and interior pass isValid. The
 * returned record then fills only the interior through createPortalBlocks.
 * createQuartzFrameAndPortal instead writes a plain quartz ring and the portal at a given corner
 * without checking what was there.
 */
package net.cytetor.omenbound.block.custom;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.cytetor.omenbound.block.ModBlocks;

/**
 * axis is the plane the portal lies in, rightDir is the way the width runs (EAST for X, SOUTH for
 * Z), and bottomLeft is the lowest interior block at the start of that width.
 */
public record HallowedDominionPortalShape(Direction.Axis axis, Direction rightDir, BlockPos bottomLeft) {

    private static final int WIDTH = 2;
    private static final int HEIGHT = 3;

    public static Optional<HallowedDominionPortalShape> find(BlockGetter level, BlockPos clickedPos) {
        // X is tried first, so a spot that forms a valid frame on both axes always yields the X
        // shape.
        Optional<HallowedDominionPortalShape> xShape = find(level, clickedPos, Direction.Axis.X);

        if (xShape.isPresent()) {
            return xShape;
        }

        return find(level, clickedPos, Direction.Axis.Z);
    }

    private static Optional<HallowedDominionPortalShape> find(
            BlockGetter level,
            BlockPos clickedPos,
            Direction.Axis axis
    ) {
        Direction rightDir = axis == Direction.Axis.X
                ? Direction.EAST
                : Direction.SOUTH;

        // Try every bottom-left corner near the clicked block that could hold a frame
        for (int right = -4; right <= 4; right++) {
            // Candidates run from 4 back to 4 forward along rightDir and from 5 below to 4 above;
            // the first valid one in loop order wins. Example: clicking the top frame block of a
            // portal whose corner is C reaches C when right is 0 and up is -3.
            for (int up = -5; up <= 4; up++) {
                BlockPos possibleBottomLeft = clickedPos
                        .relative(rightDir, right)
                        .above(up);

                if (isValid(level, possibleBottomLeft, rightDir)) {
                    return Optional.of(new HallowedDominionPortalShape(
                            axis,
                            rightDir,
                            possibleBottomLeft
                    ));
                }
            }
        }

        return Optional.empty();
    }

    private static boolean isValid(
            BlockGetter level,
            BlockPos bottomLeft,
            Direction rightDir
    ) {
        // Checks a 4 by 5 area: columns -1 to 2 and rows -1 to 3 relative to the corner, 20 blocks
        // in all, returning false at the first block that fails.
        for (int xOffset = -1; xOffset <= WIDTH; xOffset++) {
            for (int yOffset = -1; yOffset <= HEIGHT; yOffset++) {
                BlockPos checkPos = bottomLeft
                        .relative(rightDir, xOffset)
                        .above(yOffset);

                BlockState state = level.getBlockState(checkPos);

                // The outer ring includes the four corners, so the corners must be quartz too;
                // only the inner 2 by 3 block counts as interior.
                boolean frame =
                        xOffset == -1 ||
                                xOffset == WIDTH ||
                                yOffset == -1 ||
                                yOffset == HEIGHT;

                if (frame) {
                    if (!isFrameBlock(state)) {
                        return false;
                    }
                } else {
                    // Interior blocks may already be portal blocks, so a frame that already holds
                    // a portal still validates.
                    if (!canBePortalInterior(state)) {
                        return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Writes the six interior blocks with the record's axis on the portal state so they face the
     * right plane; UPDATE_ALL notifies neighbours and clients. The frame is left untouched.
     */
    public void createPortalBlocks(LevelAccessor level) {
        BlockState portalState = ModBlocks.HALLOWED_DOMINION_PORTAL.get()
                .defaultBlockState()
                .setValue(HallowedDominionPortalBlock.AXIS, axis);

        for (int x = 0; x < WIDTH; x++) {
            for (int y = 0; y < HEIGHT; y++) {
                BlockPos portalPos = bottomLeft
                        .relative(rightDir, x)
                        .above(y);

                level.setBlock(portalPos, portalState, Block.UPDATE_ALL);
            }
        }
    }

    /**
     * Overwrites every block in the 4 by 5 area whatever it held, so the caller picks the corner;
     * the frame is always plain quartz blocks.
     */
    public static void createQuartzFrameAndPortal(
            LevelAccessor level,
            BlockPos bottomLeft,
            Direction.Axis axis
    ) {
        Direction rightDir = axis == Direction.Axis.X
                ? Direction.EAST
                : Direction.SOUTH;

        for (int x = -1; x <= WIDTH; x++) {
            for (int y = -1; y <= HEIGHT; y++) {
                BlockPos placePos = bottomLeft
                        .relative(rightDir, x)
                        .above(y);

                boolean frame =
                        x == -1 ||
                                x == WIDTH ||
                                y == -1 ||
                                y == HEIGHT;

                if (frame) {
                    level.setBlock(
                            placePos,
                            Blocks.QUARTZ_BLOCK.defaultBlockState(),
                            Block.UPDATE_ALL
                    );
                } else {
                    level.setBlock(
                            placePos,
                            ModBlocks.HALLOWED_DOMINION_PORTAL.get()
                                    .defaultBlockState()
                                    .setValue(HallowedDominionPortalBlock.AXIS, axis),
                            Block.UPDATE_ALL
                    );
                }
            }
        }
    }

    /**
     * Any of these four quartz variants counts as frame, and they may be mixed within one ring.
     */
    public static boolean isFrameBlock(BlockState state) {
        return state.is(Blocks.QUARTZ_BLOCK)
                || state.is(Blocks.SMOOTH_QUARTZ)
                || state.is(Blocks.CHISELED_QUARTZ_BLOCK)
                || state.is(Blocks.QUARTZ_PILLAR);
    }

    /**
     * Air, replaceable states and existing portal blocks are the only interiors accepted; anything
     * solid blocks the portal.
     */
    private static boolean canBePortalInterior(BlockState state) {
        return state.isAir()
                || state.canBeReplaced()
                || state.is(ModBlocks.HALLOWED_DOMINION_PORTAL.get());
    }
}
