// Stand-in for Minecraft's BabyHorseModel: the foal model, a smaller horse.
package net.minecraft.client.model.animal.equine;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;

public class BabyHorseModel extends HorseModel {
    public BabyHorseModel(ModelPart root) {
        super(root);
    }

    /**
     * Reuses the adult mesh unchanged, unlike Minecraft, whose foal layer differs.
     */
    public static LayerDefinition createBabyLayer(CubeDeformation grow) {
        return LayerDefinition.create(createBodyMesh(grow), 64, 64);
    }
}
