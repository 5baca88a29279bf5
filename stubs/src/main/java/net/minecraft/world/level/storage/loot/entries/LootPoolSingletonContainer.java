// Stand-in for Minecraft's LootPoolSingletonContainer: an entry that drops one thing, with functions and weight.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * No item is produced here, where Minecraft's singleton entry creates its drop and applies these
 * functions to it.
 */
public abstract class LootPoolSingletonContainer extends LootPoolEntryContainer {
    protected final int weight;
    protected final int quality;
    protected final List<LootItemFunction> functions;

    protected LootPoolSingletonContainer(int weight, int quality, List<LootItemCondition> conditions,
            List<LootItemFunction> functions) {
        super(conditions);
        this.weight = weight;
        this.quality = quality;
        this.functions = List.copyOf(functions);
    }

    @Override
    protected void writeFields(JsonObject json) {
        if (this.weight != 1) {
            json.addProperty("weight", this.weight);
        }
        if (this.quality != 0) {
            json.addProperty("quality", this.quality);
        }
        if (!this.functions.isEmpty()) {
            JsonArray array = new JsonArray();
            this.functions.forEach(function -> array.add(function.toJson()));
            json.add("functions", array);
        }
    }

    public abstract static class Builder<T extends Builder<T>> extends LootPoolEntryContainer.Builder<T> {
        protected int weight = 1;
        protected int quality = 0;
        private final List<LootItemFunction> functions = new ArrayList<>();

        public T apply(LootItemFunction.Builder function) {
            this.functions.add(function.build());
            return this.getThis();
        }

        public T setWeight(int weight) {
            this.weight = weight;
            return this.getThis();
        }

        public T setQuality(int quality) {
            this.quality = quality;
            return this.getThis();
        }

        protected List<LootItemFunction> getFunctions() {
            return List.copyOf(this.functions);
        }
    }
}
