// Stand-in for Minecraft's BiomeGenerationSettings: a biome's carvers and its placed features per decoration step.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.carver.ConfiguredWorldCarver;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

/**
 * Unlike the game class, this stub has no placement or rotate override, so the block's axis never
 * follows the clicked face or a rotation.
 */
public class BiomeGenerationSettings {
    public static final BiomeGenerationSettings EMPTY = new BiomeGenerationSettings(List.of(), List.of());

    private final List<Holder<ConfiguredWorldCarver<?>>> carvers;
    private final List<List<Holder<PlacedFeature>>> features;

    BiomeGenerationSettings(List<Holder<ConfiguredWorldCarver<?>>> carvers, List<List<Holder<PlacedFeature>>> features) {
        this.carvers = carvers;
        this.features = features;
    }

    /**
     * The game class returns a holder set per step; here each step is a plain immutable list,
     * indexed by the decoration step's ordinal.
     */
    public List<List<Holder<PlacedFeature>>> features() {
        return this.features;
    }

    /**
     * The game class has no such method and serializes through its codec; here carvers, then each
     * step's features, are written as arrays in list order.
     */
    public void writeJson(JsonObject json) {
        JsonArray carverArray = new JsonArray();
        this.carvers.forEach(carver -> carverArray.add(DatapackBuiltinEntriesProvider.encode(carver)));
        json.add("carvers", carverArray);
        JsonArray steps = new JsonArray();
        for (List<Holder<PlacedFeature>> step : this.features) {
            JsonArray array = new JsonArray();
            step.forEach(feature -> array.add(DatapackBuiltinEntriesProvider.encode(feature)));
            steps.add(array);
        }
        json.add("features", steps);
    }

    public static class PlainBuilder {
        private final List<Holder<ConfiguredWorldCarver<?>>> carvers = new ArrayList<>();
        private final List<List<Holder<PlacedFeature>>> features = new ArrayList<>();

        public PlainBuilder addFeature(GenerationStep.Decoration step, Holder<PlacedFeature> feature) {
            return this.addFeature(step.ordinal(), feature);
        }

        public PlainBuilder addFeature(int step, Holder<PlacedFeature> feature) {
            while (this.features.size() <= step) {
                this.features.add(new ArrayList<>());
            }
            this.features.get(step).add(feature);
            return this;
        }

        public PlainBuilder addCarver(Holder<ConfiguredWorldCarver<?>> carver) {
            this.carvers.add(carver);
            return this;
        }

        public BiomeGenerationSettings build() {
            List<List<Holder<PlacedFeature>>> steps = new ArrayList<>();
            this.features.forEach(step -> steps.add(List.copyOf(step)));
            return new BiomeGenerationSettings(List.copyOf(this.carvers), List.copyOf(steps));
        }
    }

    public static class Builder extends PlainBuilder {
        private final HolderGetter<PlacedFeature> placedFeatures;
        private final HolderGetter<ConfiguredWorldCarver<?>> worldCarvers;

        public Builder(HolderGetter<PlacedFeature> placedFeatures, HolderGetter<ConfiguredWorldCarver<?>> worldCarvers) {
            this.placedFeatures = placedFeatures;
            this.worldCarvers = worldCarvers;
        }

        public Builder addFeature(GenerationStep.Decoration step, ResourceKey<PlacedFeature> feature) {
            this.addFeature(step.ordinal(), this.placedFeatures.getOrThrow(feature));
            return this;
        }

        public Builder addCarver(ResourceKey<ConfiguredWorldCarver<?>> carver) {
            this.addCarver(this.worldCarvers.getOrThrow(carver));
            return this;
        }
    }
}
