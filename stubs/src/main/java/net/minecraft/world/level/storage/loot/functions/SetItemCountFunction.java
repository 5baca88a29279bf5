// Stand-in for Minecraft's SetItemCountFunction: sets (or adds to) the dropped count.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

/**
 * Leaves the count alone, where Minecraft's function sets it, or adds to it when add is true.
 */
public class SetItemCountFunction extends LootItemConditionalFunction {
    private final NumberProvider value;
    private final boolean add;

    SetItemCountFunction(List<LootItemCondition> predicates, NumberProvider value, boolean add) {
        super(predicates);
        this.value = value;
        this.add = add;
    }

    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider value) {
        return simpleBuilder(conditions -> new SetItemCountFunction(conditions, value, false));
    }

    public static LootItemConditionalFunction.Builder<?> setCount(NumberProvider value, boolean add) {
        return simpleBuilder(conditions -> new SetItemCountFunction(conditions, value, add));
    }

    @Override
    protected String functionId() {
        return "minecraft:set_count";
    }

    @Override
    protected void writeFields(JsonObject json) {
        json.add("count", this.value.toJson());
        json.addProperty("add", this.add);
    }
}
