/*
 * Declares the mod's placed-feature keys under the omenbound namespace, and registers one
 * PlacedFeature for each key when data generation calls bootstrap. Each entry pairs a configured
 * feature with a list of placement modifiers. The configured feature is fetched by key from the
 * configured-feature registry that the bootstrap context exposes. Tree entries use vanilla's tree
 * placement, built from a frequency modifier and a sapling. Plant patches use a fixed four-step
 * chain driven by one rarity number. The keys are created when the class loads, so they can be
 * referenced before bootstrap runs, but bootstrap needs every referenced configured feature to be
 * in the lookup.
 */
package net.cytetor.omenbound.worldgen;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.data.worldgen.placement.PlacementUtils;
import net.minecraft.data.worldgen.placement.VegetationPlacements;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;
import net.minecraft.world.level.levelgen.placement.BiomeFilter;
import net.minecraft.world.level.levelgen.placement.CountPlacement;
import net.minecraft.world.level.levelgen.placement.InSquarePlacement;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.minecraft.world.level.levelgen.placement.PlacementModifier;
import net.minecraft.world.level.levelgen.placement.RarityFilter;
import net.cytetor.omenbound.block.ModBlocks;

/**
 * Where the mod's configured features go: trees and plant patches, added to the biomes by
 * {@link ModBiomeModifiers} (and Puritywood trees by the Sanctified Fields biome itself).
 */
public class ModPlacedFeatures {

    // ===== Trees =====
    public static final ResourceKey<PlacedFeature> OMENWOOD_TREE_PLACED_KEY = registerKey("omenwood_tree_placed");
    public static final ResourceKey<PlacedFeature> LARGE_OMENWOOD_TREE_PLACED_KEY = registerKey("large_omenwood_tree_placed");
    /**
     * The sparse and rare keys point at the same configured trees as the keys above them; only the
     * placement frequency set in bootstrap differs.
     */
    public static final ResourceKey<PlacedFeature> SPARSE_OMENWOOD_TREE_PLACED_KEY = registerKey("sparse_omenwood_tree_placed");
    public static final ResourceKey<PlacedFeature> RARE_LARGE_OMENWOOD_TREE_PLACED_KEY = registerKey("rare_large_omenwood_tree_placed");
    public static final ResourceKey<PlacedFeature> CHARRED_OMENWOOD_TREE_PLACED_KEY = registerKey("charred_omenwood_tree_placed");
    public static final ResourceKey<PlacedFeature> VOIDWOOD_TREE_PLACED_KEY = registerKey("voidwood_tree_placed");
    public static final ResourceKey<PlacedFeature> PURITYWOOD_TREE_PLACED_KEY = registerKey("puritywood_tree_placed");

    // ===== Plant patches =====
    public static final ResourceKey<PlacedFeature> CURSED_DEAD_BUSH_PATCH_PLACED_KEY = registerKey("cursed_dead_bush_patch_placed");
    public static final ResourceKey<PlacedFeature> ROTFEN_GRASS_PATCH_PLACED_KEY = registerKey("rotfen_grass_patch_placed");
    public static final ResourceKey<PlacedFeature> ASHEN_DRY_GRASS_PATCH_PLACED_KEY = registerKey("ashen_dry_grass_patch_placed");
    public static final ResourceKey<PlacedFeature> VOID_FUNGUS_PATCH_PLACED_KEY = registerKey("void_fungus_patch_placed");
    public static final ResourceKey<PlacedFeature> STORM_SHRUB_PATCH_PLACED_KEY = registerKey("storm_shrub_patch_placed");
    public static final ResourceKey<PlacedFeature> OMEN_ROOTS_PATCH_PLACED_KEY = registerKey("omen_roots_patch_placed");

    /**
     * Registers all thirteen keys declared above, seven trees and six patches, each exactly once;
     * a key declared but not registered here would have no placed feature behind it.
     */
    public static void bootstrap(BootstrapContext<PlacedFeature> context) {
        // Configured features are only looked up here, not created; getOrThrow in the helpers
        // throws if this lookup has no entry for a given key.
        HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures = context.lookup(Registries.CONFIGURED_FEATURE);

        // Trees: a dense Cursed Woodland, sparse Woodland Wastes, scattered charred, void and purity trees.
        registerTree(context, configuredFeatures, OMENWOOD_TREE_PLACED_KEY, ModConfiguredFeatures.OMENWOOD_KEY,
                CountPlacement.of(3), ModBlocks.OMENWOOD_SAPLING.get());
        registerTree(context, configuredFeatures, LARGE_OMENWOOD_TREE_PLACED_KEY, ModConfiguredFeatures.LARGE_OMENWOOD_KEY,
                RarityFilter.onAverageOnceEvery(3), ModBlocks.OMENWOOD_SAPLING.get());
        // Reuses the small omenwood tree of the dense key: the dense key makes 3 attempts per
        // chunk, while this one has about one chance in 4 per chunk.
        registerTree(context, configuredFeatures, SPARSE_OMENWOOD_TREE_PLACED_KEY, ModConfiguredFeatures.OMENWOOD_KEY,
                RarityFilter.onAverageOnceEvery(4), ModBlocks.OMENWOOD_SAPLING.get());
        // The large omenwood has two rates: about one chunk in 3 for the plain key and about one
        // in 12 here, which is four times rarer.
        registerTree(context, configuredFeatures, RARE_LARGE_OMENWOOD_TREE_PLACED_KEY, ModConfiguredFeatures.LARGE_OMENWOOD_KEY,
                RarityFilter.onAverageOnceEvery(12), ModBlocks.OMENWOOD_SAPLING.get());
        // The charred tree is checked against its own sapling rather than the omenwood one, so the
        // places it may stand follow that sapling's survival rules.
        registerTree(context, configuredFeatures, CHARRED_OMENWOOD_TREE_PLACED_KEY, ModConfiguredFeatures.CHARRED_OMENWOOD_KEY,
                RarityFilter.onAverageOnceEvery(5), ModBlocks.CHARRED_OMENWOOD_SAPLING.get());
        // CountPlacement.of(2) makes two attempts in every chunk where the feature runs; the later
        // filters can still drop either attempt, so a chunk may end with fewer trees.
        registerTree(context, configuredFeatures, VOIDWOOD_TREE_PLACED_KEY, ModConfiguredFeatures.VOIDWOOD_KEY,
                CountPlacement.of(2), ModBlocks.VOIDWOOD_SAPLING.get());
        registerTree(context, configuredFeatures, PURITYWOOD_TREE_PLACED_KEY, ModConfiguredFeatures.PURITYWOOD_KEY,
                RarityFilter.onAverageOnceEvery(6), ModBlocks.PURITYWOOD_SAPLING.get());

        // Plant patches.
        registerPatch(context, configuredFeatures, CURSED_DEAD_BUSH_PATCH_PLACED_KEY, ModConfiguredFeatures.CURSED_DEAD_BUSH_PATCH_KEY, 2);
        // The int is a rarity, not a count: 1 gives a patch attempt in every chunk, 2 about one
        // chunk in two, 3 about one in three, so larger numbers mean sparser patches.
        registerPatch(context, configuredFeatures, ROTFEN_GRASS_PATCH_PLACED_KEY, ModConfiguredFeatures.ROTFEN_GRASS_PATCH_KEY, 1);
        registerPatch(context, configuredFeatures, ASHEN_DRY_GRASS_PATCH_PLACED_KEY, ModConfiguredFeatures.ASHEN_DRY_GRASS_PATCH_KEY, 2);
        registerPatch(context, configuredFeatures, VOID_FUNGUS_PATCH_PLACED_KEY, ModConfiguredFeatures.VOID_FUNGUS_PATCH_KEY, 3);
        registerPatch(context, configuredFeatures, STORM_SHRUB_PATCH_PLACED_KEY, ModConfiguredFeatures.STORM_SHRUB_PATCH_KEY, 3);
        registerPatch(context, configuredFeatures, OMEN_ROOTS_PATCH_PLACED_KEY, ModConfiguredFeatures.OMEN_ROOTS_PATCH_KEY, 2);
    }

    /**
     * Passes the frequency and sapling to vanilla's tree placement, which adds the spread, height
     * and biome steps and a check that the sapling could survive at the chosen spot.
     */
    private static void registerTree(BootstrapContext<PlacedFeature> context,
                                     HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures,
                                     ResourceKey<PlacedFeature> key, ResourceKey<ConfiguredFeature<?, ?>> tree,
                                     PlacementModifier frequency, Block sapling) {
        register(context, key, configuredFeatures.getOrThrow(tree), VegetationPlacements.treePlacement(frequency, sapling));
    }

    /**
     * The order matters: the rarity roll runs first so skipped chunks do no further work; spread
     * picks x and z inside the chunk; the heightmap sets y on the surface; the biome filter runs
     * last, on that final position.
     */
    private static void registerPatch(BootstrapContext<PlacedFeature> context,
                                      HolderGetter<ConfiguredFeature<?, ?>> configuredFeatures,
                                      ResourceKey<PlacedFeature> key, ResourceKey<ConfiguredFeature<?, ?>> patch,
                                      int rarity) {
        register(context, key, configuredFeatures.getOrThrow(patch), List.of(
                RarityFilter.onAverageOnceEvery(rarity),
                InSquarePlacement.spread(),
                PlacementUtils.HEIGHTMAP,
                BiomeFilter.biome()));
    }

    /**
     * Public so other worldgen code can name these features; for example "voidwood_tree_placed"
     * becomes omenbound:voidwood_tree_placed in the placed-feature registry.
     */
    public static ResourceKey<PlacedFeature> registerKey(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, Identifier.fromNamespaceAndPath("omenbound", name));
    }

    private static void register(BootstrapContext<PlacedFeature> context, ResourceKey<PlacedFeature> key,
                                 Holder<ConfiguredFeature<?, ?>> configuration, List<PlacementModifier> modifiers) {
        // List.copyOf stores an unmodifiable copy, so the caller's list can't change the feature
        // later, and it throws if any modifier is null.
        context.register(key, new PlacedFeature(configuration, List.copyOf(modifiers)));
    }
}
