// Stand-in for Minecraft's ModelLocationUtils: the model ids of blocks and items (ns:block/name, ns:item/name).
package net.minecraft.client.data.models.model;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public final class ModelLocationUtils {
    private ModelLocationUtils() {
    }

    public static Identifier getModelLocation(Block block) {
        return getModelLocation(block, "");
    }

    public static Identifier getModelLocation(Block block, String suffix) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath() + suffix);
    }

    public static Identifier getModelLocation(Item item) {
        return getModelLocation(item, "");
    }

    public static Identifier getModelLocation(Item item, String suffix) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return Identifier.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath() + suffix);
    }
}
