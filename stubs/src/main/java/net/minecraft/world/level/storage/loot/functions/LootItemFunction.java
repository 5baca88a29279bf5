// Stand-in for Minecraft's LootItemFunction: changes a dropped stack (count, bonus ...).
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

/**
 * Unlike Minecraft's, which turns a stack and a loot context into a new stack, this only
 * serializes.
 */
public interface LootItemFunction {
    JsonObject toJson();

    interface Builder {
        LootItemFunction build();
    }
}
