// Stand-in for Minecraft's NumberProvider: a number rolled for a loot table (counts, rolls).
package net.minecraft.world.level.storage.loot.providers.number;

import com.google.gson.JsonElement;

/**
 * Unlike Minecraft's, this cannot roll a number; it only serializes itself.
 */
public interface NumberProvider {
    JsonElement toJson();
}
