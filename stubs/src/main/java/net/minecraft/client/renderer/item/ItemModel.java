// Stand-in for Minecraft's ItemModel: an item's client model; Unbaked is its data form (what item model files hold).
package net.minecraft.client.renderer.item;

public interface ItemModel {
    interface Unbaked {
    }
}
