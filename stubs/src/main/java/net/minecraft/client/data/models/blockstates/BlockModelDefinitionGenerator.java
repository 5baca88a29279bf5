// Stand-in for Minecraft's BlockModelDefinitionGenerator: the blockstate definition of one block.
package net.minecraft.client.data.models.blockstates;

import com.google.gson.JsonObject;

import net.minecraft.world.level.block.Block;

public interface BlockModelDefinitionGenerator {
    Block block();

    JsonObject toJson();
}
