// Stand-in for Minecraft's HoeItem: a tool item of a material with its attack damage and speed.
package net.minecraft.world.item;

public class HoeItem extends Item {
    public HoeItem(ToolMaterial material, float attackDamage, float attackSpeed, Item.Properties properties) {
        super(properties.tool(material, attackDamage, attackSpeed));
    }
}
