// Stand-in for Minecraft's BlockModelDefinitionGenerator: the blockstate definition of one block.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.JsonObject;

import net.minecraft.world.level.block.Block;

public interface BlockModelDefinitionGenerator {
    Block block();

    /** The blockstate file's JSON, e.g. {@code {"variants": {"": {"model": "ns:block/x"}}}}. */
    JsonObject toJson();
}
