// Stand-in for Minecraft's CubeDefinition: one box of a part definition before baking.
package net.minecraft.client.model.geom.builders;

import net.minecraft.client.model.geom.ModelPart;

public record CubeDefinition(int texU, int texV, float originX, float originY, float originZ,
                             float dimX, float dimY, float dimZ, CubeDeformation grow, boolean mirror) {
    /**
     * Takes no texture size, unlike Minecraft's bake, which is given the texture width and height.
     */
    public ModelPart.Cube bake() {
        return new ModelPart.Cube(texU, texV,
                originX - grow.growX, originY - grow.growY, originZ - grow.growZ,
                originX + dimX + grow.growX, originY + dimY + grow.growY, originZ + dimZ + grow.growZ, mirror);
    }
}
