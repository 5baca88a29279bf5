// Stand-in for Minecraft's BiomeDefaultFeatures: adds the vanilla carvers and placed features a biome usually has (by key).
package net.minecraft.data.worldgen;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.BiomeGenerationSettings;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeDefaultFeatures {
    private BiomeDefaultFeatures() {
    }

    private static ResourceKey<PlacedFeature> placed(String name) {
        return ResourceKey.create(Registries.PLACED_FEATURE, Identifier.withDefaultNamespace(name));
    }

    private static ResourceKey<ConfiguredWorldCarver<?>> carver(String name) {
        return ResourceKey.create(Registries.CONFIGURED_CARVER, Identifier.withDefaultNamespace(name));
    }

    private static void add(BiomeGenerationSettings.Builder builder, GenerationStep.Decoration step, String... names) {
        for (String name : names) {
            builder.addFeature(step, placed(name));
        }
    }

    public static void addDefaultCarversAndLakes(BiomeGenerationSettings.Builder builder) {
        builder.addCarver(carver("cave"));
        builder.addCarver(carver("cave_extra_underground"));
        builder.addCarver(carver("canyon"));
        add(builder, GenerationStep.Decoration.LAKES, "lake_lava_underground", "lake_lava_surface");
    }

    public static void addDefaultMonsterRoom(BiomeGenerationSettings.Builder builder) {
        add(builder, GenerationStep.Decoration.UNDERGROUND_STRUCTURES, "monster_room", "monster_room_deep");
    }

    public static void addDefaultUndergroundVariety(BiomeGenerationSettings.Builder builder) {
        add(builder, GenerationStep.Decoration.UNDERGROUND_ORES, "ore_dirt", "ore_gravel", "ore_granite_upper",
                "ore_granite_lower", "ore_diorite_upper", "ore_diorite_lower", "ore_andesite_upper", "ore_andesite_lower",
                "ore_tuff");
        add(builder, GenerationStep.Decoration.UNDERGROUND_DECORATION, "glow_lichen");
    }

    public static void addDefaultOres(BiomeGenerationSettings.Builder builder) {
        add(builder, GenerationStep.Decoration.UNDERGROUND_ORES, "ore_coal_upper", "ore_coal_lower", "ore_iron_upper",
                "ore_iron_middle", "ore_iron_small", "ore_gold", "ore_gold_lower", "ore_redstone", "ore_redstone_lower",
                "ore_diamond", "ore_diamond_medium", "ore_diamond_large", "ore_diamond_buried", "ore_lapis",
                "ore_lapis_buried", "ore_copper", "underwater_magma");
    }

    public static void addDefaultMushrooms(BiomeGenerationSettings.Builder builder) {
        add(builder, GenerationStep.Decoration.VEGETAL_DECORATION, "brown_mushroom_normal", "red_mushroom_normal");
    }
}
