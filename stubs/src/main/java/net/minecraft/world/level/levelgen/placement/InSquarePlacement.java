// Stand-in for Minecraft's InSquarePlacement: spreads the position randomly within the chunk.
package net.minecraft.world.level.levelgen.placement;

public class InSquarePlacement extends PlacementModifier {
    private static final InSquarePlacement INSTANCE = new InSquarePlacement();

    private InSquarePlacement() {
    }

    public static InSquarePlacement spread() {
        return INSTANCE;
    }

    @Override
    public String type() {
        return "minecraft:in_square";
    }
}
