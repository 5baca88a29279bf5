// Stand-in for Minecraft's ApplyExplosionDecay: an explosion destroys part of the drops.
package net.minecraft.world.level.storage.loot.functions;

import java.util.List;

import com.google.gson.JsonObject;

import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;

/**
 * Removes no items here, where Minecraft's function drops part of them according to the explosion
 * radius.
 */
public class ApplyExplosionDecay extends LootItemConditionalFunction {
    ApplyExplosionDecay(List<LootItemCondition> predicates) {
        super(predicates);
    }

    public static LootItemConditionalFunction.Builder<?> explosionDecay() {
        return simpleBuilder(ApplyExplosionDecay::new);
    }

    @Override
    protected String functionId() {
        return "minecraft:explosion_decay";
    }

    @Override
    protected void writeFields(JsonObject json) {
    }
}
