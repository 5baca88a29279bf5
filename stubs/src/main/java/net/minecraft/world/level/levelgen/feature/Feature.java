// Stand-in for Minecraft's Feature: a kind of world generation feature, named by id (placing is not rebuilt here).
package net.minecraft.world.level.levelgen.feature;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;

public class Feature<FC extends FeatureConfiguration> {
    public static final Feature<TreeConfiguration> TREE = new Feature<>("tree");
    public static final Feature<RandomPatchConfiguration> RANDOM_PATCH = new Feature<>("random_patch");
    public static final Feature<SimpleBlockConfiguration> SIMPLE_BLOCK = new Feature<>("simple_block");

    private final String name;

    protected Feature(String name) {
        this.name = name;
    }

    /**
     * The id is built from this name, whereas the game takes a feature's id from its registry and
     * has no such override.
     */
    @Override
    public String toString() {
        return "minecraft:" + this.name;
    }
}
