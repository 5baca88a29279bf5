// Stand-in for Minecraft's ModelLayerLocation: a model id plus a layer name, the key of a layer definition.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public record ModelLayerLocation(Identifier model, String layer) {
    @Override
    public String toString() {
        return this.model + "#" + this.layer;
    }
}
