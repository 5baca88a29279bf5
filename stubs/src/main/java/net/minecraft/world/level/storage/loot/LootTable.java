// Stand-in for Minecraft's LootTable: its pools and context type; written as data/<ns>/loot_table/<path>.json.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;
import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;

public class LootTable {
    /**
     * A null param set means no type is written; Minecraft's empty table uses the empty param set
     * instead.
     */
    public static final LootTable EMPTY = new LootTable(null, List.of(), List.of(), Optional.empty());

    private final ContextKeySet paramSet;
    private final List<LootPool> pools;
    private final List<LootItemFunction> functions;
    private final Optional<Identifier> randomSequence;

    LootTable(ContextKeySet paramSet, List<LootPool> pools, List<LootItemFunction> functions,
            Optional<Identifier> randomSequence) {
        this.paramSet = paramSet;
        this.pools = List.copyOf(pools);
        this.functions = List.copyOf(functions);
        this.randomSequence = randomSequence;
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        Identifier type = LootContextParamSets.getKey(this.paramSet);
        if (type != null) {
            json.addProperty("type", type.toString());
        }
        JsonArray poolArray = new JsonArray();
        this.pools.forEach(pool -> poolArray.add(pool.toJson()));
        if (!this.pools.isEmpty()) {
            json.add("pools", poolArray);
        }
        if (!this.functions.isEmpty()) {
            JsonArray array = new JsonArray();
            this.functions.forEach(function -> array.add(function.toJson()));
            json.add("functions", array);
        }
        this.randomSequence.ifPresent(id -> json.addProperty("random_sequence", id.toString()));
        return json;
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();
        private final List<LootItemFunction> functions = new ArrayList<>();
        private ContextKeySet paramSet = LootContextParamSets.ALL_PARAMS;
        private Optional<Identifier> randomSequence = Optional.empty();

        public Builder withPool(LootPool.Builder pool) {
            this.pools.add(pool.build());
            return this;
        }

        public Builder apply(LootItemFunction.Builder function) {
            this.functions.add(function.build());
            return this;
        }

        public Builder setParamSet(ContextKeySet paramSet) {
            this.paramSet = paramSet;
            return this;
        }

        public Builder setRandomSequence(Identifier randomSequence) {
            this.randomSequence = Optional.of(randomSequence);
            return this;
        }

        public LootTable build() {
            return new LootTable(this.paramSet, this.pools, this.functions, this.randomSequence);
        }
    }
}
