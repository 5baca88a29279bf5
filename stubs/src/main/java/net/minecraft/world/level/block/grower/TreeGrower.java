// Stand-in for Minecraft's TreeGrower: names the configured tree feature a sapling grows into; growing is world generation and is only recorded.
package net.minecraft.world.level.block.grower;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class TreeGrower {
    private final String name;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers;
    private final List<BlockPos> grownAt = new ArrayList<>();

    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
        this.name = name;
        this.megaTree = megaTree;
        this.tree = tree;
        this.flowers = flowers;
    }

    public String name() {
        return name;
    }

    public Optional<ResourceKey<ConfiguredFeature<?, ?>>> getTree() {
        return tree;
    }

    public Optional<ResourceKey<ConfiguredFeature<?, ?>>> getMegaTree() {
        return megaTree;
    }

    public Optional<ResourceKey<ConfiguredFeature<?, ?>>> getFlowers() {
        return flowers;
    }

    public boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        if (tree.isEmpty() && megaTree.isEmpty()) {
            return false;
        }
        grownAt.add(pos);
        return true;
    }

    public List<BlockPos> getGrownAt() {
        return Collections.unmodifiableList(grownAt);
    }

    @Override
    public String toString() {
        return name;
    }
}
