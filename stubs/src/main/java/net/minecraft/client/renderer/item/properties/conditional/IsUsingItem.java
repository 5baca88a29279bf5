// Stand-in for Minecraft's IsUsingItem: true while the holder is using the item (a raised shield, a drawn bow).
package net.minecraft.client.renderer.item.properties.conditional;

import net.minecraft.resources.Identifier;

public record IsUsingItem() implements ConditionalItemModelProperty {
    @Override
    public Identifier typeId() {
        return Identifier.fromNamespaceAndPath("minecraft", "using_item");
    }
}
