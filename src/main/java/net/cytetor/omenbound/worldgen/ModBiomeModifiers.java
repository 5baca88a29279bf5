/*
 * Defines biome modifiers that add the mod's trees, grass patches, fungus, shrubs and roots to its
 * custom biomes. Twelve keys are created with registerKey, and bootstrap registers one
 * AddFeaturesBiomeModifier per key. Each modifier ties one biome to one placed feature at the
 * vegetal decoration step. bootstrap runs against a BootstrapContext during data generation and
 * needs every biome and placed-feature key it looks up to be resolvable.
 */
package net.cytetor.omenbound.worldgen;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.world.BiomeModifier;
import net.neoforged.neoforge.common.world.BiomeModifiers;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.cytetor.omenbound.worldgen.biome.ModBiomes;

public class ModBiomeModifiers {

    /**
     * Each key name becomes the id of its generated modifier entry, so renaming one changes that
     * id.
     */
    public static final ResourceKey<BiomeModifier> ADD_OMENWOOD_TREE = registerKey("add_omenwood_tree");
    public static final ResourceKey<BiomeModifier> ADD_LARGE_OMENWOOD_TREE = registerKey("add_large_omenwood_tree");
    public static final ResourceKey<BiomeModifier> ADD_SPARSE_OMENWOOD_TREE = registerKey("add_sparse_omenwood_tree");
    public static final ResourceKey<BiomeModifier> ADD_RARE_LARGE_OMENWOOD_TREE = registerKey("add_rare_large_omenwood_tree");
    public static final ResourceKey<BiomeModifier> ADD_CURSED_DEAD_BUSH = registerKey("add_cursed_dead_bush");

    /**
     * These keys are registered in a different order than they are declared here. That is
     * harmless, because each modifier is identified by its key alone.
     */
    public static final ResourceKey<BiomeModifier> ADD_ROTFEN_GRASS = registerKey("add_rotfen_grass");
    public static final ResourceKey<BiomeModifier> ADD_ASHEN_DRY_GRASS = registerKey("add_ashen_dry_grass");
    public static final ResourceKey<BiomeModifier> ADD_VOID_FUNGUS = registerKey("add_void_fungus");
    public static final ResourceKey<BiomeModifier> ADD_CHARRED_OMENWOOD_TREE = registerKey("add_charred_omenwood_tree");
    public static final ResourceKey<BiomeModifier> ADD_VOIDWOOD_TREE = registerKey("add_voidwood_tree");
    public static final ResourceKey<BiomeModifier> ADD_STORM_SHRUB = registerKey("add_storm_shrub");
    public static final ResourceKey<BiomeModifier> ADD_OMEN_ROOTS = registerKey("add_omen_roots");


    public static void bootstrap(BootstrapContext<BiomeModifier> context) {
        // getOrThrow on either lookup throws when a key is missing, so an absent biome or placed
        // feature stops data generation instead of producing an incomplete modifier.
        HolderGetter<PlacedFeature> placedFeatures = context.lookup(Registries.PLACED_FEATURE);
        HolderGetter<Biome> biomes = context.lookup(Registries.BIOME);

        // Cursed Woodland gets two tree features through two separate modifiers. How often each
        // appears is set by that placed feature's own placement rules.
        context.register(ADD_OMENWOOD_TREE, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.CURSED_WOODLAND)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.OMENWOOD_TREE_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        context.register(ADD_LARGE_OMENWOOD_TREE, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.CURSED_WOODLAND)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.LARGE_OMENWOOD_TREE_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        // Woodland Wastes gets three modifiers: sparse trees, rare large trees and dead-bush
        // patches.
        context.register(ADD_SPARSE_OMENWOOD_TREE, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.WOODLAND_WASTES)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.SPARSE_OMENWOOD_TREE_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        context.register(ADD_RARE_LARGE_OMENWOOD_TREE, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.WOODLAND_WASTES)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.RARE_LARGE_OMENWOOD_TREE_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        context.register(ADD_CURSED_DEAD_BUSH, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.WOODLAND_WASTES)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.CURSED_DEAD_BUSH_PATCH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        // HolderSet.direct holds a single biome here. Adding more holders, or using a biome tag
        // set, would spread the feature to more biomes without a new key.
        context.register(ADD_ROTFEN_GRASS, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.ROTFEN_MIRE)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.ROTFEN_GRASS_PATCH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        // Ashen Raidlands gets both dry grass and charred trees, again one modifier per feature.
        context.register(ADD_ASHEN_DRY_GRASS, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.ASHEN_RAIDLANDS)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.ASHEN_DRY_GRASS_PATCH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        context.register(ADD_CHARRED_OMENWOOD_TREE, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.ASHEN_RAIDLANDS)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.CHARRED_OMENWOOD_TREE_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        // Voidgrove pairs a fungus patch with voidwood trees, registered as two modifiers.
        context.register(ADD_VOID_FUNGUS, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.VOIDGROVE)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.VOID_FUNGUS_PATCH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        context.register(ADD_VOIDWOOD_TREE, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.VOIDGROVE)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.VOIDWOOD_TREE_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        // Every modifier in this method uses VEGETAL_DECORATION, so these features are placed in
        // the same step as vanilla trees and plants.
        context.register(ADD_STORM_SHRUB, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.STORMSCAR_PEAKS)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.STORM_SHRUB_PATCH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));

        // Adding a feature needs three pieces kept in step: a key declared above, a placed-feature
        // key in ModPlacedFeatures, and a register call here.
        context.register(ADD_OMEN_ROOTS, new BiomeModifiers.AddFeaturesBiomeModifier(
                HolderSet.direct(biomes.getOrThrow(ModBiomes.OMENHEART_HOLLOW)),
                HolderSet.direct(placedFeatures.getOrThrow(ModPlacedFeatures.OMEN_ROOTS_PATCH_PLACED_KEY)),
                GenerationStep.Decoration.VEGETAL_DECORATION));
    }

    /**
     * Builds a key in NeoForge's biome modifier registry under the omenbound namespace, so
     * registerKey("add_omen_roots") gives omenbound:add_omen_roots.
     */
    private static ResourceKey<BiomeModifier> registerKey(String name) {
        return ResourceKey.create(NeoForgeRegistries.Keys.BIOME_MODIFIERS,
                Identifier.fromNamespaceAndPath("omenbound", name));
    }
}
