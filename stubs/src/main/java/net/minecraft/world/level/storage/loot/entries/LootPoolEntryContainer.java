// Stand-in for Minecraft's LootPoolEntryContainer: one entry of a loot pool, with its conditions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public abstract class LootPoolEntryContainer {
    protected final List<LootItemCondition> conditions;

    protected LootPoolEntryContainer(List<LootItemCondition> conditions) {
        this.conditions = List.copyOf(conditions);
    }

    /**
     * Minecraft's entries have no toJson and are encoded through a codec instead.
     */
    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("type", this.typeId());
        this.writeFields(json);
        if (!this.conditions.isEmpty()) {
            JsonArray array = new JsonArray();
            this.conditions.forEach(condition -> array.add(condition.toJson()));
            json.add("conditions", array);
        }
        return json;
    }

    protected abstract String typeId();

    protected abstract void writeFields(JsonObject json);

    public abstract static class Builder<T extends Builder<T>> {
        private final List<LootItemCondition> conditions = new ArrayList<>();

        protected abstract T getThis();

        public T when(LootItemCondition.Builder condition) {
            this.conditions.add(condition.build());
            return this.getThis();
        }

        protected List<LootItemCondition> getConditions() {
            return List.copyOf(this.conditions);
        }

        public abstract LootPoolEntryContainer build();
    }
}
