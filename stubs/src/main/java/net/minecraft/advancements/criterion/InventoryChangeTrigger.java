// Stand-in for Minecraft's InventoryChangeTrigger: a criterion met when the player's inventory holds the items.
package net.minecraft.advancements.criterion;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.advancements.CriteriaTriggers;
import net.minecraft.advancements.Criterion;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.advancements.CriterionTriggerInstance;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class InventoryChangeTrigger implements CriterionTrigger<InventoryChangeTrigger.TriggerInstance> {

    /**
     * Unlike Minecraft's TriggerInstance, there is no player predicate and no slot counts (full,
     * empty, occupied); only the item predicates are checked.
     */
    public record TriggerInstance(List<ItemPredicate> items) implements CriterionTriggerInstance {
        public static Criterion<TriggerInstance> hasItems(ItemPredicate.Builder... items) {
            List<ItemPredicate> predicates = new ArrayList<>();
            for (ItemPredicate.Builder builder : items) {
                predicates.add(builder.build());
            }
            return CriteriaTriggers.INVENTORY_CHANGED.createCriterion(new TriggerInstance(List.copyOf(predicates)));
        }

        public static Criterion<TriggerInstance> hasItems(ItemLike... items) {
            List<ItemPredicate> predicates = new ArrayList<>();
            for (ItemLike item : items) {
                predicates.add(new ItemPredicate(List.of(BuiltInRegistries.ITEM.getKey(item.asItem())), 1));
            }
            return CriteriaTriggers.INVENTORY_CHANGED.createCriterion(new TriggerInstance(List.copyOf(predicates)));
        }

        public static TriggerInstance ofItemIds(List<Identifier> ids) {
            List<ItemPredicate> predicates = new ArrayList<>();
            for (Identifier id : ids) {
                predicates.add(new ItemPredicate(List.of(id), 1));
            }
            return new TriggerInstance(List.copyOf(predicates));
        }

        /**
         * Each predicate needs a stack of its own here, whereas Minecraft's check lets a single
         * stack satisfy several predicates at once.
         */
        public boolean matches(List<ItemStack> inventory) {
            List<ItemStack> left = new ArrayList<>(inventory);
            for (ItemPredicate predicate : this.items) {
                ItemStack found = null;
                for (ItemStack stack : left) {
                    if (predicate.test(stack)) {
                        found = stack;
                        break;
                    }
                }
                if (found == null) {
                    return false;
                }
                left.remove(found);
            }
            return true;
        }

        @Override
        public JsonObject conditionsJson() {
            JsonObject json = new JsonObject();
            JsonArray array = new JsonArray();
            this.items.forEach(predicate -> array.add(predicate.toJson()));
            json.add("items", array);
            return json;
        }
    }
}
