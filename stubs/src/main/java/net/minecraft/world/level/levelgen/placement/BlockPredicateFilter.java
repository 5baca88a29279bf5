// Stand-in for Minecraft's BlockPredicateFilter: places only where a block predicate holds.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;

/**
 * Nothing tests the predicate here, unlike Minecraft's filter, which checks each position.
 */
public class BlockPredicateFilter extends PlacementModifier {
    private final BlockPredicate predicate;

    private BlockPredicateFilter(BlockPredicate predicate) {
        this.predicate = predicate;
    }

    public static BlockPredicateFilter forPredicate(BlockPredicate predicate) {
        return new BlockPredicateFilter(predicate);
    }

    public BlockPredicate predicate() {
        return this.predicate;
    }

    @Override
    public String type() {
        return "minecraft:block_predicate_filter";
    }
}
