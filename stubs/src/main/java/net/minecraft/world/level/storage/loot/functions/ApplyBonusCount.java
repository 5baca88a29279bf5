// Stand-in for Minecraft's ApplyBonusCount: more drops with an enchantment (ore formula here).
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

public class ApplyBonusCount extends LootItemConditionalFunction {
    private final String enchantment;
    private final String formula;

    ApplyBonusCount(List<LootItemCondition> predicates, String enchantment, String formula) {
        super(predicates);
        this.enchantment = enchantment;
        this.formula = formula;
    }

    public static LootItemConditionalFunction.Builder<?> addOreBonusCount(Holder<Enchantment> enchantment) {
        // A holder without a key is written as minecraft:fortune, a fallback Minecraft's version
        // lacks.
        String id = enchantment.unwrapKey().map(key -> key.identifier().toString()).orElse("minecraft:fortune");
        return simpleBuilder(conditions -> new ApplyBonusCount(conditions, id, "minecraft:ore_drops"));
    }

    @Override
    protected String functionId() {
        return "minecraft:apply_bonus";
    }

    @Override
    protected void writeFields(JsonObject json) {
        json.addProperty("enchantment", this.enchantment);
        json.addProperty("formula", this.formula);
    }
}
