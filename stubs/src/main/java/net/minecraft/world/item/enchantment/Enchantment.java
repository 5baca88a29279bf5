// Stand-in for Minecraft's Enchantment: only named as a registry element type here (enchanting is not rebuilt).
package net.minecraft.world.item.enchantment;

public class Enchantment {
}
