// Stand-in for Minecraft's LootItemCondition: a condition on a loot pool, entry or function.
package net.minecraft.world.level.storage.loot.predicates;

import com.google.gson.JsonObject;

@FunctionalInterface
public interface LootItemCondition {
    JsonObject toJson();

    @FunctionalInterface
    interface Builder {
        LootItemCondition build();

        default Builder invert() {
            return () -> {
                LootItemCondition term = this.build();
                return () -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("condition", "minecraft:inverted");
                    json.add("term", term.toJson());
                    return json;
                };
            };
        }

        /**
         * Chained or calls nest one any_of inside another, where Minecraft's builder appends each
         * term to a single any_of list.
         */
        default Builder or(Builder other) {
            return () -> {
                LootItemCondition first = this.build();
                LootItemCondition second = other.build();
                return () -> {
                    JsonObject json = new JsonObject();
                    json.addProperty("condition", "minecraft:any_of");
                    com.google.gson.JsonArray terms = new com.google.gson.JsonArray();
                    terms.add(first.toJson());
                    terms.add(second.toJson());
                    json.add("terms", terms);
                    return json;
                };
            };
        }
    }
}
