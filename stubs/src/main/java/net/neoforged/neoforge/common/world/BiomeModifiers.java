// Stand-in for NeoForge's BiomeModifiers: the built-in biome modifier kinds.
package net.neoforged.neoforge.common.world;

import net.minecraft.core.HolderSet;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifiers {
    private BiomeModifiers() {
    }

    /**
     * Unlike NeoForge, where BiomeModifier has codec() and modify(), kinds here are fixed id
     * strings.
     */
    public record AddFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features,
            GenerationStep.Decoration step) implements BiomeModifier {
        @Override
        public String type() {
            return "neoforge:add_features";
        }
    }

    public record RemoveFeaturesBiomeModifier(HolderSet<Biome> biomes, HolderSet<PlacedFeature> features)
            implements BiomeModifier {
        @Override
        public String type() {
            return "neoforge:remove_features";
        }
    }
}
