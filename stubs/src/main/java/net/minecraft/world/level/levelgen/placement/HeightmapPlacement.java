// Stand-in for Minecraft's HeightmapPlacement: moves the position to the top of a height map.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.world.level.levelgen.Heightmap;

public class HeightmapPlacement extends PlacementModifier {
    private final Heightmap.Types heightmap;

    private HeightmapPlacement(Heightmap.Types heightmap) {
        this.heightmap = heightmap;
    }

    public static HeightmapPlacement onHeightmap(Heightmap.Types heightmap) {
        return new HeightmapPlacement(heightmap);
    }

    public Heightmap.Types heightmap() {
        return this.heightmap;
    }

    @Override
    public String type() {
        return "minecraft:heightmap";
    }
}
