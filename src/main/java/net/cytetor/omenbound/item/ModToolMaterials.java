package net.cytetor.omenbound.item;

import net.minecraft.world.item.ToolMaterial;
import net.cytetor.omenbound.tag.ModTags;

/**
 * Defines all custom tool materials for Omenbound.
 * Controls durability, mining level, enchantability, and repair materials.
 */
public class ModToolMaterials {

    // === Omen Tools ===
    public static final ToolMaterial OMEN = new ToolMaterial(
            ModTags.Blocks.INCORRECT_FOR_OMEN_TOOL, // What the tool can't break
            950, // Durability
            7.5f, // Mining speed
            7.5f, // Attack damage bonus
            18, // Enchantability
            ModTags.Items.OMEN_REPAIRABLE // Repair tag
    );

    // === Purity Tools ===
    public static final ToolMaterial PURITY = new ToolMaterial(
            ModTags.Blocks.INCORRECT_FOR_PURITY_TOOL, // What the tool can't break
            1050, // Slightly more durable than Omen
            7.5f, // Mining speed same as omen
            7.5f, // Attack damage bonus
            16, // Enchantability
            ModTags.Items.PURITY_REPAIRABLE // Repair tag
    );
}
