// Stand-in for Minecraft's ConditionalItemModelProperty: a boolean property an item model can switch on.
package net.minecraft.client.renderer.item.properties.conditional;

import net.minecraft.resources.Identifier;

public interface ConditionalItemModelProperty {
    Identifier typeId();
}
