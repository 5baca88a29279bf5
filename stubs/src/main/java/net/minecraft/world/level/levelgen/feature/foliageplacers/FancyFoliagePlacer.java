// Stand-in for Minecraft's FancyFoliagePlacer: the leaf clusters of a large (fancy) tree.
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class FancyFoliagePlacer extends BlobFoliagePlacer {
    public FancyFoliagePlacer(IntProvider radius, IntProvider offset, int height) {
        super(radius, offset, height);
    }

    @Override
    protected String type() {
        return "minecraft:fancy_foliage_placer";
    }
}
