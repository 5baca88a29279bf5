// Stand-in for Minecraft's AlternativesEntry: the first child entry whose conditions pass.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Nothing here picks a child, where Minecraft's entry tries the children in order and uses the
 * first whose conditions pass.
 */
public class AlternativesEntry extends LootPoolEntryContainer {
    private final List<LootPoolEntryContainer> children;

    AlternativesEntry(List<LootPoolEntryContainer> children, List<LootItemCondition> conditions) {
        super(conditions);
        this.children = List.copyOf(children);
    }

    public static Builder alternatives(LootPoolEntryContainer.Builder<?>... children) {
        return new Builder(children);
    }

    @Override
    protected String typeId() {
        return "minecraft:alternatives";
    }

    @Override
    protected void writeFields(JsonObject json) {
        JsonArray array = new JsonArray();
        this.children.forEach(child -> array.add(child.toJson()));
        json.add("children", array);
    }

    public static class Builder extends LootPoolEntryContainer.Builder<Builder> {
        private final List<LootPoolEntryContainer.Builder<?>> children = new ArrayList<>();

        public Builder(LootPoolEntryContainer.Builder<?>... children) {
            this.children.addAll(List.of(children));
        }

        public Builder otherwise(LootPoolEntryContainer.Builder<?> child) {
            this.children.add(child);
            return this;
        }

        @Override
        protected Builder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            List<LootPoolEntryContainer> built = new ArrayList<>();
            this.children.forEach(child -> built.add(child.build()));
            return new AlternativesEntry(built, this.getConditions());
        }
    }
}
