// Stand-in for Minecraft's EyesLayer: draws the parent model again with a full-bright emissive render type.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;

public abstract class EyesLayer<S extends EntityRenderState, M extends EntityModel<S>> extends RenderLayer<S, M> {
    public EyesLayer(RenderLayerParent<S, M> renderer) {
        super(renderer);
    }

    public abstract RenderType renderType();

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot) {
        // Minecraft's eyes layer passes 15728640 here (sky 15, block 0), not FULL_BRIGHT.
        collector.order(1).submitModel(this.getParentModel(), state, poseStack, this.renderType(),
                LightTexture.FULL_BRIGHT, OverlayTexture.NO_OVERLAY, state.outlineColor);
    }
}
