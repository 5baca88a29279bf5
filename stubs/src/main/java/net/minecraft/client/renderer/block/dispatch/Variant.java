// Stand-in for Minecraft's Variant: one block-state model choice (model id, x/y rotation, uvlock).
package net.minecraft.client.renderer.block.dispatch;

import net.minecraft.resources.Identifier;

public record Variant(Identifier modelLocation, int xRot, int yRot, boolean uvLock) {
    public Variant(Identifier modelLocation) {
        this(modelLocation, 0, 0, false);
    }

    public Variant withXRot(int degrees) {
        return new Variant(modelLocation, degrees, yRot, uvLock);
    }

    public Variant withYRot(int degrees) {
        return new Variant(modelLocation, xRot, degrees, uvLock);
    }

    public Variant withUvLock(boolean uvLock) {
        return new Variant(modelLocation, xRot, yRot, uvLock);
    }
}
