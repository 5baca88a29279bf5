// Stand-in for Minecraft's PlayerModel: the humanoid player model, default (4 px) or slim (3 px) arms.
package net.minecraft.client.model.player;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class PlayerModel extends HumanoidModel<AvatarRenderState> {
    private final boolean slim;

    public PlayerModel(ModelPart root, boolean slim) {
        super(root);
        this.slim = slim;
    }

    /**
     * Builds only the arms over the humanoid mesh; Minecraft's createMesh also adds the jacket,
     * sleeve and pants overlay parts.
     */
    public static MeshDefinition createMesh(CubeDeformation grow, boolean slim) {
        MeshDefinition mesh = HumanoidModel.createMesh(grow, 0.0F);
        PartDefinition root = mesh.getRoot();
        float armWidth = slim ? 3.0F : 4.0F;
        root.addOrReplaceChild("left_arm",
                CubeListBuilder.create().texOffs(32, 48).addBox(-1.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, grow),
                PartPose.offset(5.0F, slim ? 2.5F : 2.0F, 0.0F));
        root.addOrReplaceChild("right_arm",
                CubeListBuilder.create().texOffs(40, 16).addBox(1.0F - armWidth - 2.0F, -2.0F, -2.0F, armWidth, 12.0F, 4.0F, grow),
                PartPose.offset(-5.0F, slim ? 2.5F : 2.0F, 0.0F));
        return mesh;
    }

    public boolean isSlim() {
        return this.slim;
    }
}
