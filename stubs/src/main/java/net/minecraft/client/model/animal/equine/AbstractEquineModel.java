// Stand-in for Minecraft's AbstractEquineModel: body, neck with head, legs and tail of a horse-like mob.
package net.minecraft.client.model.animal.equine;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;
import net.minecraft.client.renderer.entity.state.EquineRenderState;

public abstract class AbstractEquineModel<T extends EquineRenderState> extends EntityModel<T> {
    protected final ModelPart body;
    protected final ModelPart headParts;

    public AbstractEquineModel(ModelPart root) {
        super(root);
        this.body = root.getChild("body");
        this.headParts = root.getChild("head_parts");
    }

    public static MeshDefinition createBodyMesh(CubeDeformation grow) {
        MeshDefinition mesh = new MeshDefinition();
        PartDefinition root = mesh.getRoot();
        PartDefinition body = root.addOrReplaceChild("body", CubeListBuilder.create().texOffs(0, 32).addBox(-5.0F, -8.0F, -17.0F, 10.0F, 10.0F, 22.0F, grow.extend(0.05F)), PartPose.offset(0.0F, 11.0F, 5.0F));
        body.addOrReplaceChild("tail", CubeListBuilder.create().texOffs(42, 36).addBox(-1.5F, 0.0F, 0.0F, 3.0F, 14.0F, 4.0F, grow), PartPose.offsetAndRotation(0.0F, -5.0F, 2.0F, 0.5236F, 0.0F, 0.0F));
        PartDefinition headParts = root.addOrReplaceChild("head_parts", CubeListBuilder.create().texOffs(0, 35).addBox(-2.05F, -6.0F, -2.0F, 4.0F, 12.0F, 7.0F), PartPose.offsetAndRotation(0.0F, 4.0F, -12.0F, 0.5236F, 0.0F, 0.0F));
        headParts.addOrReplaceChild("head", CubeListBuilder.create().texOffs(0, 13).addBox(-3.0F, -11.0F, -2.0F, 6.0F, 5.0F, 7.0F, grow), PartPose.ZERO);
        CubeListBuilder leg = CubeListBuilder.create().texOffs(48, 21).addBox(-2.0F, -1.01F, -1.9F, 4.0F, 11.0F, 4.0F, grow);
        root.addOrReplaceChild("left_hind_leg", leg, PartPose.offset(4.0F, 14.0F, 7.0F));
        root.addOrReplaceChild("right_hind_leg", leg, PartPose.offset(-4.0F, 14.0F, 7.0F));
        root.addOrReplaceChild("left_front_leg", leg, PartPose.offset(4.0F, 14.0F, -10.0F));
        root.addOrReplaceChild("right_front_leg", leg, PartPose.offset(-4.0F, 14.0F, -10.0F));
        return mesh;
    }

    /**
     * Only the yaw of head_parts is set here, while Minecraft's equine model also animates head
     * pitch, eating, rearing, legs and tail.
     */
    @Override
    public void setupAnim(T state) {
        super.setupAnim(state);
        this.headParts.yRot = state.yRot * ((float) Math.PI / 180F);
    }
}
