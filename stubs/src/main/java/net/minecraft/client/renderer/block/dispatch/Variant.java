// Stand-in for Minecraft's Variant: one block-state model choice (model id, x/y rotation, uvlock).
package net.minecraft.client.renderer.block.dispatch;

import net.minecraft.resources.Identifier;

public record Variant(Identifier modelLocation, int xRot, int yRot, boolean uvLock) {
    public Variant(Identifier modelLocation) {
        this(modelLocation, 0, 0, false);
    }
}
