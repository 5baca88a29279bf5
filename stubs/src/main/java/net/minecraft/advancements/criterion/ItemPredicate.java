// Stand-in for Minecraft's ItemPredicate: matches item stacks by item id and minimum count.
package net.minecraft.advancements.criterion;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.core.HolderGetter;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

/**
 * Only a minimum count is kept; Minecraft's ItemPredicate also allows a maximum count and data
 * component conditions.
 */
public record ItemPredicate(List<Identifier> items, int minCount) {
    public boolean test(ItemStack stack) {
        if (stack == null || stack.isEmpty() || stack.getCount() < this.minCount) {
            return false;
        }
        return this.items.isEmpty() || this.items.contains(BuiltInRegistries.ITEM.getKey(stack.getItem()));
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        if (this.items.size() == 1) {
            json.addProperty("items", this.items.get(0).toString());
        } else if (!this.items.isEmpty()) {
            JsonArray array = new JsonArray();
            this.items.forEach(id -> array.add(id.toString()));
            json.add("items", array);
        }
        if (this.minCount > 1) {
            JsonObject count = new JsonObject();
            count.addProperty("min", this.minCount);
            json.add("count", count);
        }
        return json;
    }

    public static class Builder {
        private final List<Identifier> items = new ArrayList<>();
        private int minCount = 1;

        private Builder() {
        }

        public static Builder item() {
            return new Builder();
        }

        public Builder of(HolderGetter<Item> itemRegistry, ItemLike... items) {
            for (ItemLike item : items) {
                this.items.add(BuiltInRegistries.ITEM.getKey(item.asItem()));
            }
            return this;
        }

        public Builder withCount(int min) {
            this.minCount = min;
            return this;
        }

        public ItemPredicate build() {
            return new ItemPredicate(List.copyOf(this.items), this.minCount);
        }
    }
}
