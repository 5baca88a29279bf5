// Stand-in for Minecraft's Heightmap: the kinds of height map (spawn placement and feature placement name them).
package net.minecraft.world.level.levelgen;

import net.minecraft.util.StringRepresentable;

public final class Heightmap {
    private Heightmap() {
    }

    public enum Types implements StringRepresentable {
        WORLD_SURFACE_WG,
        WORLD_SURFACE,
        OCEAN_FLOOR_WG,
        OCEAN_FLOOR,
        MOTION_BLOCKING,
        MOTION_BLOCKING_NO_LEAVES;

        @Override
        public String getSerializedName() {
            return this.name();
        }
    }
}
