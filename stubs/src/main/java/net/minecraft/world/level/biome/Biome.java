// Stand-in for Minecraft's Biome: climate, effects, environment attributes, spawns and generation settings.
package net.minecraft.world.level.biome;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.world.attribute.EnvironmentAttribute;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;

public final class Biome {
    private final boolean hasPrecipitation;
    private final float temperature;
    private final float downfall;
    private final BiomeSpecialEffects specialEffects;
    private final Map<EnvironmentAttribute<?>, Object> attributes;
    private final MobSpawnSettings mobSettings;
    private final BiomeGenerationSettings generationSettings;

    Biome(boolean hasPrecipitation, float temperature, float downfall, BiomeSpecialEffects specialEffects,
            Map<EnvironmentAttribute<?>, Object> attributes, MobSpawnSettings mobSettings,
            BiomeGenerationSettings generationSettings) {
        this.hasPrecipitation = hasPrecipitation;
        this.temperature = temperature;
        this.downfall = downfall;
        this.specialEffects = specialEffects;
        this.attributes = attributes;
        this.mobSettings = mobSettings;
        this.generationSettings = generationSettings;
    }

    public boolean hasPrecipitation() {
        return this.hasPrecipitation;
    }

    @SuppressWarnings("unchecked")
    public <T> T getAttribute(EnvironmentAttribute<T> attribute) {
        return (T) this.attributes.get(attribute);
    }

    public Map<EnvironmentAttribute<?>, Object> getAttributes() {
        return this.attributes;
    }

    /**
     * Writes the biome out as datapack JSON, which Minecraft's Biome does not do itself; the
     * attributes object appears only when one was set, and attribute names with no namespace get
     * minecraft:.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("has_precipitation", this.hasPrecipitation);
        json.addProperty("temperature", this.temperature);
        json.addProperty("downfall", this.downfall);
        if (!this.attributes.isEmpty()) {
            JsonObject attributesJson = new JsonObject();
            this.attributes.forEach((attribute, value) -> attributesJson.add(attributeName(attribute),
                    DatapackBuiltinEntriesProvider.encode(value)));
            json.add("attributes", attributesJson);
        }
        json.add("effects", DatapackBuiltinEntriesProvider.encode(this.specialEffects));
        this.mobSettings.toJson().entrySet().forEach(entry -> json.add(entry.getKey(), entry.getValue()));
        this.generationSettings.writeJson(json);
        return json;
    }

    private static String attributeName(EnvironmentAttribute<?> attribute) {
        String name = attribute.toString();
        return name.contains(":") ? name : "minecraft:" + name;
    }

    /**
     * Has no temperature modifier setting, unlike Minecraft's builder, so no biome built here
     * carries one.
     */
    public static class BiomeBuilder {
        private boolean hasPrecipitation = true;
        private Float temperature;
        private Float downfall;
        private BiomeSpecialEffects specialEffects;
        private final Map<EnvironmentAttribute<?>, Object> attributes = new LinkedHashMap<>();
        private MobSpawnSettings mobSpawnSettings;
        private BiomeGenerationSettings generationSettings;

        public BiomeBuilder hasPrecipitation(boolean hasPrecipitation) {
            this.hasPrecipitation = hasPrecipitation;
            return this;
        }

        public BiomeBuilder temperature(float temperature) {
            this.temperature = temperature;
            return this;
        }

        public BiomeBuilder downfall(float downfall) {
            this.downfall = downfall;
            return this;
        }

        public BiomeBuilder specialEffects(BiomeSpecialEffects effects) {
            this.specialEffects = effects;
            return this;
        }

        public <T> BiomeBuilder setAttribute(EnvironmentAttribute<T> attribute, T value) {
            this.attributes.put(attribute, value);
            return this;
        }

        public BiomeBuilder mobSpawnSettings(MobSpawnSettings mobSpawnSettings) {
            this.mobSpawnSettings = mobSpawnSettings;
            return this;
        }

        public BiomeBuilder generationSettings(BiomeGenerationSettings generationSettings) {
            this.generationSettings = generationSettings;
            return this;
        }

        public Biome build() {
            if (this.temperature == null || this.downfall == null || this.specialEffects == null
                    || this.mobSpawnSettings == null || this.generationSettings == null) {
                throw new IllegalStateException("You are missing parameters to build a proper biome\n" + this);
            }
            return new Biome(this.hasPrecipitation, this.temperature, this.downfall, this.specialEffects,
                    java.util.Collections.unmodifiableMap(new LinkedHashMap<>(this.attributes)), this.mobSpawnSettings, this.generationSettings);
        }

        @Override
        public String toString() {
            return "BiomeBuilder{hasPrecipitation=" + this.hasPrecipitation + ", temperature=" + this.temperature
                    + ", downfall=" + this.downfall + ", specialEffects=" + this.specialEffects
                    + ", mobSpawnSettings=" + this.mobSpawnSettings + ", generationSettings=" + this.generationSettings + "}";
        }
    }
}
