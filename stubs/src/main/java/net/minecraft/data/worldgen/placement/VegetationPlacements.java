// Stand-in for Minecraft's VegetationPlacements: the usual placement modifier list of trees.
package net.minecraft.data.worldgen.placement;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.SurfaceWaterDepthFilter;

public final class VegetationPlacements {
    private VegetationPlacements() {
    }

    public static List<PlacementModifier> treePlacement(PlacementModifier frequency) {
        List<PlacementModifier> list = new ArrayList<>();
        list.add(frequency);
        list.add(InSquarePlacement.spread());
        list.add(SurfaceWaterDepthFilter.forMaxDepth(0));
        list.add(PlacementUtils.HEIGHTMAP_OCEAN_FLOOR);
        list.add(BiomeFilter.biome());
        return List.copyOf(list);
    }

    public static List<PlacementModifier> treePlacement(PlacementModifier frequency, Block sapling) {
        List<PlacementModifier> list = new ArrayList<>(treePlacement(frequency));
        list.add(PlacementUtils.filteredByBlockSurvival(sapling));
        return List.copyOf(list);
    }
}
