// Stand-in for Minecraft's EquineSaddleModel: the saddle drawn over a horse's body.
package net.minecraft.client.model.animal.equine;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.renderer.entity.state.EquineRenderState;

public class EquineSaddleModel extends AbstractEquineModel<EquineRenderState> {
    public EquineSaddleModel(ModelPart root) {
        super(root);
    }

    /**
     * Only the body saddle is added here. Minecraft's saddle layer also adds bridle and rein parts
     * to the head.
     */
    public static LayerDefinition createSaddleLayer() {
        MeshDefinition mesh = createBodyMesh(CubeDeformation.NONE);
        mesh.getRoot().getChild("body").addOrReplaceChild("saddle",
                CubeListBuilder.create().texOffs(26, 0).addBox(-5.0F, -8.0F, -9.0F, 10.0F, 9.0F, 9.0F, new CubeDeformation(0.5F)),
                PartPose.ZERO);
        return LayerDefinition.create(mesh, 64, 64);
    }
}
