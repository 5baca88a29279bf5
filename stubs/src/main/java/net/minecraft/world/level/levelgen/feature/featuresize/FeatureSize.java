// Stand-in for Minecraft's FeatureSize: the room a tree needs around its trunk.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

public abstract class FeatureSize {
    protected final OptionalInt minClippedHeight;

    public FeatureSize(OptionalInt minClippedHeight) {
        this.minClippedHeight = minClippedHeight;
    }

    /**
     * Minecraft returns a FeatureSizeType here, not a String.
     */
    protected abstract String type();

    public OptionalInt minClippedHeight() {
        return this.minClippedHeight;
    }
}
