// Stand-in for Minecraft's FeatureUtils: registers configured features and builds random patch configurations.
package net.minecraft.data.worldgen.features;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.blockpredicates.BlockPredicate;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.RandomPatchConfiguration;
import net.minecraft.world.level.levelgen.placement.BlockPredicateFilter;

public final class FeatureUtils {
    private FeatureUtils() {
    }

    public static ResourceKey<ConfiguredFeature<?, ?>> createKey(String name) {
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.withDefaultNamespace(name));
    }

    public static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(
            BootstrapContext<ConfiguredFeature<?, ?>> context, ResourceKey<ConfiguredFeature<?, ?>> key, F feature,
            FC config) {
        context.register(key, new ConfiguredFeature<>(feature, config));
    }

    public static <FC extends FeatureConfiguration, F extends Feature<FC>> RandomPatchConfiguration simplePatchConfiguration(
            F feature, FC config, List<Block> allowedOn, int tries) {
        if (allowedOn.isEmpty()) {
            return new RandomPatchConfiguration(tries, 7, 3, PlacementUtils.onlyWhenEmpty(feature, config));
        }
        // Minecraft's version builds one filter from an all_of of the air check and this
        // block-below match. This stub adds them as two separate filters and names the blocks by
        // their registry id strings, so the generated placement data is not shaped the same.
        BlockPredicate below = new BlockPredicate.MatchingBlocks(new int[] {0, -1, 0},
                allowedOn.stream().map(block -> String.valueOf(BuiltInRegistries.BLOCK.getKey(block))).toList());
        return new RandomPatchConfiguration(tries, 7, 3, PlacementUtils.inlinePlaced(feature, config,
                BlockPredicateFilter.forPredicate(BlockPredicate.ONLY_IN_AIR_PREDICATE),
                BlockPredicateFilter.forPredicate(below)));
    }

    public static <FC extends FeatureConfiguration, F extends Feature<FC>> RandomPatchConfiguration simplePatchConfiguration(
            F feature, FC config, List<Block> allowedOn) {
        return simplePatchConfiguration(feature, config, allowedOn, 96);
    }

    public static <FC extends FeatureConfiguration, F extends Feature<FC>> RandomPatchConfiguration simplePatchConfiguration(
            F feature, FC config) {
        return simplePatchConfiguration(feature, config, List.of(), 96);
    }
}
