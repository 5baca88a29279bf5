// Stand-in for Minecraft's LivingEntityRenderer: a model plus layers; submits the model, then each layer.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.state.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        extends EntityRenderer<T, S> implements RenderLayerParent<S, M> {
    protected M model;
    protected final ItemModelResolver itemModelResolver;
    protected final List<RenderLayer<S, M>> layers = new ArrayList<>();

    public LivingEntityRenderer(EntityRendererProvider.Context context, M model, float shadowRadius) {
        super(context);
        this.itemModelResolver = context.getItemModelResolver();
        this.model = model;
        this.shadowRadius = shadowRadius;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return this.layers.add(layer);
    }

    @Override
    public M getModel() {
        return this.model;
    }

    public abstract Identifier getTextureLocation(S state);

    /**
     * Fixed values stand where Minecraft reads or interpolates: body yaw without smoothing, head
     * yRot 0, scale 1.
     */
    @Override
    public void extractRenderState(T entity, S state, float partialTick) {
        super.extractRenderState(entity, state, partialTick);
        state.bodyRot = entity.getYRot();
        state.yRot = 0.0F;
        state.xRot = entity.getXRot();
        state.isBaby = entity.isBaby();
        state.scale = 1.0F;
        state.ageScale = state.isBaby ? 0.5F : 1.0F;
    }

    protected void scale(S state, PoseStack poseStack) {
    }

    /**
     * Ignores bodyVisible and glowing; Minecraft's returns an outline type or null when the body
     * is hidden.
     */
    protected RenderType getRenderType(S state, boolean bodyVisible, boolean translucent, boolean glowing) {
        Identifier texture = this.getTextureLocation(state);
        return translucent ? net.minecraft.client.renderer.rendertype.RenderTypes.entityTranslucent(texture) : this.model.renderType(texture);
    }

    @Override
    public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
        // No body rotation is applied, and scale runs before the flip below, where Minecraft's
        // submit calls it after.
        poseStack.pushPose();
        poseStack.scale(state.scale, state.scale, state.scale);
        this.scale(state, poseStack);
        poseStack.scale(-1.0F, -1.0F, 1.0F);
        poseStack.translate(0.0F, -1.501F, 0.0F);
        this.model.setupAnim(state);
        RenderType renderType = this.getRenderType(state, !state.isInvisible, false, state.appearsGlowing);
        if (renderType != null) {
            collector.submitModel(this.model, state, poseStack, renderType, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);
        }
        if (!state.isInvisible) {
            for (RenderLayer<S, M> layer : this.layers) {
                layer.submit(poseStack, collector, state.lightCoords, state, state.yRot, state.xRot);
            }
        }
        poseStack.popPose();
        super.submit(state, poseStack, collector, camera);
    }
}
