// Stand-in for Minecraft's MobSpawnSettings: weighted natural spawns per mob category.
package net.minecraft.world.level.biome;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;

public class MobSpawnSettings {
    public static final MobSpawnSettings EMPTY = new Builder().build();

    private final Map<MobCategory, List<WeightedSpawn>> spawners;

    MobSpawnSettings(Map<MobCategory, List<WeightedSpawn>> spawners) {
        this.spawners = spawners;
    }

    public List<WeightedSpawn> getMobs(MobCategory category) {
        return this.spawners.getOrDefault(category, List.of());
    }

    public JsonObject toJson() {
        JsonObject spawnersJson = new JsonObject();
        for (MobCategory category : MobCategory.values()) {
            JsonArray array = new JsonArray();
            for (WeightedSpawn spawn : this.getMobs(category)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("type", String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(spawn.data().type())));
                entry.addProperty("weight", spawn.weight());
                entry.addProperty("minCount", spawn.data().minCount());
                entry.addProperty("maxCount", spawn.data().maxCount());
                array.add(entry);
            }
            spawnersJson.add(category.getName(), array);
        }
        JsonObject json = new JsonObject();
        json.add("spawners", spawnersJson);
        // Always written empty because this stub keeps no spawn costs; Minecraft's builder can
        // also add a mob charge per entity type and a creature generation probability.
        json.add("spawn_costs", new JsonObject());
        return json;
    }

    public record SpawnerData(EntityType<?> type, int minCount, int maxCount) {
    }

    public record WeightedSpawn(SpawnerData data, int weight) {
    }

    public static class Builder {
        private final Map<MobCategory, List<WeightedSpawn>> spawners = new EnumMap<>(MobCategory.class);

        public Builder addSpawn(MobCategory category, int weight, SpawnerData data) {
            this.spawners.computeIfAbsent(category, c -> new ArrayList<>()).add(new WeightedSpawn(data, weight));
            return this;
        }

        public MobSpawnSettings build() {
            Map<MobCategory, List<WeightedSpawn>> copy = new EnumMap<>(MobCategory.class);
            this.spawners.forEach((category, list) -> copy.put(category, List.copyOf(list)));
            return new MobSpawnSettings(Collections.unmodifiableMap(copy));
        }
    }
}
