// Stand-in for Minecraft's ShieldItem: an item raised to block (the blocking itself is the BLOCKS_ATTACKS component).
package net.minecraft.world.item;

public class ShieldItem extends Item {
    public ShieldItem(Item.Properties properties) {
        super(properties);
    }
}
