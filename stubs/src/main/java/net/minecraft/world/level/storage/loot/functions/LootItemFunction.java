// Stand-in for Minecraft's LootItemFunction: changes a dropped stack (count, bonus ...).
package net.minecraft.world.level.storage.loot.functions;

import com.google.gson.JsonObject;

public interface LootItemFunction {
    /** Host: the function as written in a loot table file ({"function": id, ...}). */
    JsonObject toJson();

    interface Builder {
        LootItemFunction build();
    }
}
