// Stand-in for Minecraft's LootItem: a loot entry that drops an item.
package net.minecraft.world.level.storage.loot.entries;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class LootItem extends LootPoolSingletonContainer {
    private final Identifier item;

    LootItem(Identifier item, int weight, int quality, List<LootItemCondition> conditions, List<LootItemFunction> functions) {
        super(weight, quality, conditions, functions);
        this.item = item;
    }

    public Identifier item() {
        return this.item;
    }

    public static LootPoolSingletonContainer.Builder<?> lootTableItem(ItemLike item) {
        return new ItemBuilder(itemId(item));
    }

    static Identifier itemId(ItemLike item) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item.asItem());
        // Falls back to the block's registry id when the item key is missing or air; Minecraft's
        // LootItem takes the item's own holder.
        if ((id == null || "minecraft:air".equals(id.toString())) && item instanceof Block block) {
            Identifier blockId = BuiltInRegistries.BLOCK.getKey(block);
            if (blockId != null) {
                return blockId;
            }
        }
        return id;
    }

    @Override
    protected String typeId() {
        return "minecraft:item";
    }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("name", this.item.toString());
        super.writeFields(json);
    }

    static final class ItemBuilder extends LootPoolSingletonContainer.Builder<ItemBuilder> {
        private final Identifier item;

        ItemBuilder(Identifier item) {
            this.item = item;
        }

        @Override
        protected ItemBuilder getThis() {
            return this;
        }

        @Override
        public LootPoolEntryContainer build() {
            return new LootItem(this.item, this.weight, this.quality, this.getConditions(), this.getFunctions());
        }
    }
}
