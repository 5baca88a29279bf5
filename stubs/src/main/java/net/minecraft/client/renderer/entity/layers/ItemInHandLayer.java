// Stand-in for Minecraft's ItemInHandLayer: moves to each hand through the ArmedModel and submits the held item.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.ArmedModel;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.world.entity.HumanoidArm;

public class ItemInHandLayer<S extends ArmedEntityRenderState, M extends EntityModel<S> & ArmedModel> extends RenderLayer<S, M> {
    public ItemInHandLayer(RenderLayerParent<S, M> renderer) {
        super(renderer);
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot) {
        this.submitArmWithItem(state, state.rightHandItem, HumanoidArm.RIGHT, poseStack, collector, packedLight);
        this.submitArmWithItem(state, state.leftHandItem, HumanoidArm.LEFT, poseStack, collector, packedLight);
    }

    protected void submitArmWithItem(S state, ItemStackRenderState item, HumanoidArm arm, PoseStack poseStack,
                                     SubmitNodeCollector collector, int packedLight) {
        if (item.isEmpty()) {
            return;
        }
        poseStack.pushPose();
        this.getParentModel().translateToHand(state, arm, poseStack);
        // Minecraft turns the pose -90° about X and 180° about Y before this shift; this stub
        // skips both turns.
        poseStack.translate((arm == HumanoidArm.LEFT ? -1.0F : 1.0F) / 16.0F, 0.125F, -0.625F);
        item.submit(poseStack, collector, packedLight, OverlayTexture.NO_OVERLAY, state.outlineColor);
        poseStack.popPose();
    }
}
