// Stand-in for Minecraft's FoliagePlacer: the leaf shape of a tree (radius and offset).
package net.minecraft.world.level.levelgen.feature.foliageplacers;

import net.minecraft.util.valueproviders.IntProvider;

public abstract class FoliagePlacer {
    protected final IntProvider radius;
    protected final IntProvider offset;

    public FoliagePlacer(IntProvider radius, IntProvider offset) {
        this.radius = radius;
        this.offset = offset;
    }

    /**
     * Minecraft returns a FoliagePlacerType here, not a String.
     */
    protected abstract String type();
}
