// Stand-in for Minecraft's TwoLayersFeatureSize: a lower and an upper room size split at a height.
package net.minecraft.world.level.levelgen.feature.featuresize;

import java.util.OptionalInt;

/**
 * This stub has no size-at-height method; in the game, heights below limit get lowerSize and all
 * others upperSize.
 */
public class TwoLayersFeatureSize extends FeatureSize {
    private final int limit;
    private final int lowerSize;
    private final int upperSize;

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize) {
        this(limit, lowerSize, upperSize, OptionalInt.empty());
    }

    public TwoLayersFeatureSize(int limit, int lowerSize, int upperSize, OptionalInt minClippedHeight) {
        super(minClippedHeight);
        this.limit = limit;
        this.lowerSize = lowerSize;
        this.upperSize = upperSize;
    }

    @Override
    protected String type() {
        return "minecraft:two_layers_feature_size";
    }
}
