// Stand-in for Minecraft's ItemModelOutput: receives the item model definition (assets/<ns>/items/<name>.json) of each item.
package net.minecraft.client.data.models;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.world.item.Item;

public interface ItemModelOutput {
    void accept(Item item, ItemModel.Unbaked model);

    void copy(Item from, Item to);
}
