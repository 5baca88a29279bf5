// Stand-in for Minecraft's BlobFoliagePlacer: a rounded blob of leaves (oak-like).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public class BlobFoliagePlacer extends FoliagePlacer {
    protected final int height;

    public BlobFoliagePlacer(IntProvider radius, IntProvider offset, int height) {
        super(radius, offset);
        this.height = height;
    }

    @Override
    protected String type() {
        return "minecraft:blob_foliage_placer";
    }
}
