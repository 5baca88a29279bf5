// Stand-in for Minecraft's ForkingTrunkPlacer: a trunk that forks (acacia-like).
package net.minecraft.world.level.levelgen.feature.trunkplacers;

public class ForkingTrunkPlacer extends TrunkPlacer {
    public ForkingTrunkPlacer(int baseHeight, int heightRandA, int heightRandB) {
        super(baseHeight, heightRandA, heightRandB);
    }

    @Override
    protected String type() {
        return "minecraft:forking_trunk_placer";
    }
}
