// Stand-in for Minecraft's FancyTrunkPlacer: a large branching trunk (fancy oak).
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public class FancyTrunkPlacer extends TrunkPlacer {
    public FancyTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected String type() {
        return "minecraft:fancy_trunk_placer";
    }
}
