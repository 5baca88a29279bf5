/*
 * Creates the mod's configured features during registry bootstrap: five tree features and six
 * plant patches. Each key is made by registerKey in the omenbound namespace. bootstrap then pairs
 * each key with a feature and its configuration through register, and registerPatch builds the
 * shared random-patch setup for the plants.
 */
package net.cytetor.omenbound.worldgen;

import java.util.List;
import java.util.OptionalInt;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.features.FeatureUtils;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.SimpleBlockConfiguration;
import net.minecraft.world.level.levelgen.feature.configurations.TreeConfiguration;
import net.minecraft.world.level.levelgen.feature.featuresize.TwoLayersFeatureSize;
import net.minecraft.world.level.levelgen.feature.foliageplacers.AcaciaFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.BlobFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.foliageplacers.FancyFoliagePlacer;
import net.minecraft.world.level.levelgen.feature.stateproviders.BlockStateProvider;
import net.minecraft.world.level.levelgen.feature.trunkplacers.FancyTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.ForkingTrunkPlacer;
import net.minecraft.world.level.levelgen.feature.trunkplacers.StraightTrunkPlacer;
import net.cytetor.omenbound.block.ModBlocks;

/**
 * The mod's configured features: its four trees (grown by the saplings and placed in the biomes) and the
 * patches of its plants. Placed by {@link ModPlacedFeatures}.
 */
public class ModConfiguredFeatures {

    // ===== Trees =====
    public static final ResourceKey<ConfiguredFeature<?, ?>> OMENWOOD_KEY = registerKey("omenwood");
    /**
     * Uses the same log and leaves as the regular omenwood, with a branching trunk and larger
     * foliage.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> LARGE_OMENWOOD_KEY = registerKey("large_omenwood");
    public static final ResourceKey<ConfiguredFeature<?, ?>> CHARRED_OMENWOOD_KEY = registerKey("charred_omenwood");
    public static final ResourceKey<ConfiguredFeature<?, ?>> VOIDWOOD_KEY = registerKey("voidwood");
    public static final ResourceKey<ConfiguredFeature<?, ?>> PURITYWOOD_KEY = registerKey("puritywood");

    // ===== Plant patches =====
    public static final ResourceKey<ConfiguredFeature<?, ?>> CURSED_DEAD_BUSH_PATCH_KEY = registerKey("cursed_dead_bush_patch");
    /**
     * Patch keys; the try count for each is set in bootstrap.
     */
    public static final ResourceKey<ConfiguredFeature<?, ?>> ROTFEN_GRASS_PATCH_KEY = registerKey("rotfen_grass_patch");
    public static final ResourceKey<ConfiguredFeature<?, ?>> ASHEN_DRY_GRASS_PATCH_KEY = registerKey("ashen_dry_grass_patch");
    public static final ResourceKey<ConfiguredFeature<?, ?>> VOID_FUNGUS_PATCH_KEY = registerKey("void_fungus_patch");
    public static final ResourceKey<ConfiguredFeature<?, ?>> STORM_SHRUB_PATCH_KEY = registerKey("storm_shrub_patch");
    public static final ResourceKey<ConfiguredFeature<?, ?>> OMEN_ROOTS_PATCH_KEY = registerKey("omen_roots_patch");

    public static void bootstrap(BootstrapContext<ConfiguredFeature<?, ?>> context) {

        // Straight trunk 5 + 0..2 + 0..1 blocks tall, so 5 to 8. Blob foliage has radius 2, offset
        // 0 and 3 layers. Growth needs clear width 0 below height 1 and 1 above it. Vines are
        // never added.
        register(context, OMENWOOD_KEY, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(ModBlocks.OMENWOOD_LOG.get()),
                new StraightTrunkPlacer(5, 2, 1),
                BlockStateProvider.simple(ModBlocks.OMENWOOD_LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0), 3),
                new TwoLayersFeatureSize(1, 0, 1)).ignoreVines().build());

        // The fancy trunk is 4 + 0..11, so 4 to 15 tall. The size check uses width 0 throughout,
        // and the optional 4 is its minimum clipped height.
        register(context, LARGE_OMENWOOD_KEY, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(ModBlocks.OMENWOOD_LOG.get()),
                new FancyTrunkPlacer(4, 11, 0),
                BlockStateProvider.simple(ModBlocks.OMENWOOD_LEAVES.get()),
                new FancyFoliagePlacer(ConstantInt.of(2), ConstantInt.of(4), 4),
                new TwoLayersFeatureSize(0, 0, 0, OptionalInt.of(4))).ignoreVines().build());

        // The forking trunk is 5 + 0..2 + 0..2, so 5 to 9 tall, topped with ashen leaves in
        // acacia-style canopies. It needs width 2 of clearance above height 1.
        register(context, CHARRED_OMENWOOD_KEY, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(ModBlocks.CHARRED_OMENWOOD_LOG.get()),
                new ForkingTrunkPlacer(5, 2, 2),
                BlockStateProvider.simple(ModBlocks.ASHEN_OMENWOOD_LEAVES.get()),
                new AcaciaFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0)),
                new TwoLayersFeatureSize(1, 0, 2)).ignoreVines().build());

        // Taller than omenwood: 6 + 0..3 + 0..1, so 6 to 10, with a wider blob of radius 3.
        register(context, VOIDWOOD_KEY, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(ModBlocks.VOIDWOOD_LOG.get()),
                new StraightTrunkPlacer(6, 3, 1),
                BlockStateProvider.simple(ModBlocks.VOIDWOOD_LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(3), ConstantInt.of(0), 3),
                new TwoLayersFeatureSize(1, 0, 1)).ignoreVines().build());

        // 5 + 0..3 + 0, so 5 to 8 tall. Its blob has 4 layers instead of 3, which makes a deeper
        // crown.
        register(context, PURITYWOOD_KEY, Feature.TREE, new TreeConfiguration.TreeConfigurationBuilder(
                BlockStateProvider.simple(ModBlocks.PURITYWOOD_LOG.get()),
                new StraightTrunkPlacer(5, 3, 0),
                BlockStateProvider.simple(ModBlocks.PURITYWOOD_LEAVES.get()),
                new BlobFoliagePlacer(ConstantInt.of(2), ConstantInt.of(0), 4),
                new TwoLayersFeatureSize(1, 0, 1)).ignoreVines().build());

        // The last number is how many random spots each patch tries. Rotfen grass tries most at 64
        // and cursed dead bush least at 24.
        registerPatch(context, CURSED_DEAD_BUSH_PATCH_KEY, ModBlocks.CURSED_DEAD_BUSH.get(), 24);
        registerPatch(context, ROTFEN_GRASS_PATCH_KEY, ModBlocks.ROTFEN_GRASS.get(), 64);
        registerPatch(context, ASHEN_DRY_GRASS_PATCH_KEY, ModBlocks.ASHEN_DRY_GRASS.get(), 48);
        registerPatch(context, VOID_FUNGUS_PATCH_KEY, ModBlocks.VOID_FUNGUS.get(), 32);
        registerPatch(context, STORM_SHRUB_PATCH_KEY, ModBlocks.STORM_SHRUB.get(), 32);
        registerPatch(context, OMEN_ROOTS_PATCH_KEY, ModBlocks.OMEN_ROOTS.get(), 32);
    }

    private static void registerPatch(BootstrapContext<ConfiguredFeature<?, ?>> context,
                                      ResourceKey<ConfiguredFeature<?, ?>> key, Block plant, int tries) {
        // Random patch of single-block placements of the given plant. The empty block list sets no
        // rule for the block underneath, so each try only needs an empty spot.
        register(context, key, Feature.RANDOM_PATCH, FeatureUtils.simplePatchConfiguration(
                Feature.SIMPLE_BLOCK,
                new SimpleBlockConfiguration(BlockStateProvider.simple(plant)),
                List.of(),
                tries));
    }

    public static ResourceKey<ConfiguredFeature<?, ?>> registerKey(String name) {
        // Public so other classes, such as the placed features, can refer to these features by the
        // same keys.
        return ResourceKey.create(Registries.CONFIGURED_FEATURE, Identifier.fromNamespaceAndPath("omenbound", name));
    }

    /**
     * The type bounds tie the configuration to the feature's own config type, so a mismatched pair
     * does not compile.
     */
    private static <FC extends FeatureConfiguration, F extends Feature<FC>> void register(
            BootstrapContext<ConfiguredFeature<?, ?>> context,
            ResourceKey<ConfiguredFeature<?, ?>> key, F feature, FC configuration) {
        context.register(key, new ConfiguredFeature<>(feature, configuration));
    }
}
