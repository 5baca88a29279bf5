// Stand-in for Minecraft's EquipmentAsset: the marker type of equipment asset keys (the worn-armour textures).
package net.minecraft.world.item.equipment;

public interface EquipmentAsset {
}
