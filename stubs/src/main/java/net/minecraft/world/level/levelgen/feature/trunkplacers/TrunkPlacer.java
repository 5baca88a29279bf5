// Stand-in for Minecraft's TrunkPlacer: the trunk shape of a tree (base height plus two random parts).
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public abstract class TrunkPlacer {
    protected final int baseHeight;
    protected final int heightRandA;
    protected final int heightRandB;

    public TrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        this.baseHeight = baseHeight;
        this.heightRandA = heightRandA;
        this.heightRandB = heightRandB;
    }

    /**
     * Minecraft returns a TrunkPlacerType here, not a String.
     */
    protected abstract String type();
}
