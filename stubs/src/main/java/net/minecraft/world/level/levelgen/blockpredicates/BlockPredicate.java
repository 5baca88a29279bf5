// Stand-in for Minecraft's BlockPredicate: a test on the block at an offset (written as JSON only).
package net.minecraft.world.level.levelgen.blockpredicates;

import java.util.List;

import net.minecraft.core.Vec3i;
import net.minecraft.world.level.block.state.BlockState;

/**
 * These records only hold data; Minecraft's BlockPredicate also tests a level position as a
 * BiPredicate.
 */
public interface BlockPredicate {
    BlockPredicate ONLY_IN_AIR_PREDICATE = new MatchingBlocks(new int[] {0, 0, 0}, List.of("minecraft:air"));

    String type();

    static BlockPredicate wouldSurvive(BlockState state, Vec3i offset) {
        return new WouldSurvive(new int[] {offset.getX(), offset.getY(), offset.getZ()}, state);
    }

    static BlockPredicate replaceable() {
        return new Simple("minecraft:replaceable", new int[] {0, 0, 0});
    }

    record WouldSurvive(int[] offset, BlockState state) implements BlockPredicate {
        @Override
        public String type() {
            return "minecraft:would_survive";
        }
    }

    record MatchingBlocks(int[] offset, List<String> blocks) implements BlockPredicate {
        @Override
        public String type() {
            return "minecraft:matching_blocks";
        }
    }

    record Simple(String type, int[] offset) implements BlockPredicate {
    }
}
