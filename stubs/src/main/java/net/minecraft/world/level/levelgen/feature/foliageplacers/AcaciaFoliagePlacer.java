// Stand-in for Minecraft's AcaciaFoliagePlacer: flat leaf layers (acacia-like).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class AcaciaFoliagePlacer extends FoliagePlacer {
    public AcaciaFoliagePlacer(IntProvider radius, IntProvider offset) {
        super(radius, offset);
    }

    /**
     * The game returns a registered placer type here, not an id string.
     */
    @Override
    protected String type() {
        return "minecraft:acacia_foliage_placer";
    }
}
