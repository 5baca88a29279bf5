// Stand-in for Minecraft's ConfiguredFeature: a feature with its configuration.
package net.minecraft.world.level.levelgen.feature;

import com.google.gson.JsonObject;

import net.minecraft.world.level.levelgen.feature.configurations.FeatureConfiguration;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

public record ConfiguredFeature<FC extends FeatureConfiguration, F extends Feature<FC>>(F feature, FC config) {
    /**
     * The game class has no such method; it writes type and config through its codec.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", this.feature.toString());
        json.add("config", DatapackBuiltinEntriesProvider.encode(this.config));
        return json;
    }
}
