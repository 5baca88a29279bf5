// Stand-in for Minecraft's SurfaceWaterDepthFilter: skips positions under deeper water than allowed.
package net.minecraft.world.level.levelgen.placement;

/**
 * Only holds the limit, where Minecraft's filter tests the surface water depth.
 */
public class SurfaceWaterDepthFilter extends PlacementModifier {
    private final int maxWaterDepth;

    private SurfaceWaterDepthFilter(int maxWaterDepth) {
        this.maxWaterDepth = maxWaterDepth;
    }

    public static SurfaceWaterDepthFilter forMaxDepth(int maxWaterDepth) {
        return new SurfaceWaterDepthFilter(maxWaterDepth);
    }

    public int maxWaterDepth() {
        return this.maxWaterDepth;
    }

    @Override
    public String type() {
        return "minecraft:surface_water_depth_filter";
    }
}
