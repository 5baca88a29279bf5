// Stand-in for Minecraft's RarityFilter: places the feature once every N chunks on average.
package net.minecraft.world.level.levelgen.placement;

public class RarityFilter extends PlacementModifier {
    private final int chance;

    private RarityFilter(int chance) {
        this.chance = chance;
    }

    public static RarityFilter onAverageOnceEvery(int chance) {
        return new RarityFilter(chance);
    }

    public int chance() {
        return this.chance;
    }

    @Override
    public String type() {
        return "minecraft:rarity_filter";
    }
}
