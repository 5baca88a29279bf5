/*
 * Renders the storm warden at 1.18 times model size, with a 0.85 shadow radius and a fixed
 * texture. extractRenderState copies both the idle and attacking animation states into the reused
 * render state each frame. scale enlarges the pose before the parent's own scaling runs.
 */
package net.cytetor.omenbound.entity.client.renderer.storm_warden;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.model.omen.storm_warden.StormWardenModel;
import net.cytetor.omenbound.entity.custom.omen.StormWardenEntity;

import org.jspecify.annotations.NonNull;

public class StormWardenRenderer extends MobRenderer<StormWardenEntity, StormWardenRenderState, StormWardenModel> {
    /**
     * Uniform factor on all three axes, so a model part one block tall draws 1.18 blocks tall.
     */
    private static final float STORM_WARDEN_SCALE = 1.18F;
    public StormWardenRenderer(EntityRendererProvider.Context context) {
        super(context,
                new StormWardenModel(context.bakeLayer(ModModelLayerLocations.STORM_WARDEN)),
                0.85F);
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull StormWardenRenderState state) {
        return Identifier.fromNamespaceAndPath("omenbound",
                "textures/entity/storm_warden/storm_warden.png");
    }

    @Override
    public @NonNull StormWardenRenderState createRenderState() {
        return new StormWardenRenderState();
    }

    @Override
    public void extractRenderState(@NonNull StormWardenEntity entity, @NonNull StormWardenRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
        // Both states must be copied. Leaving one out would leave that animation in the state
        // never started.
        state.attackingAnimationState.copyFrom(entity.attackingAnimationState);
    }

    @Override
    protected void scale(@NonNull StormWardenRenderState state, @NonNull PoseStack poseStack) {
        // Applied before super.scale, so any factor the parent adds multiplies on top: a parent
        // factor of s gives 1.18 × s overall.
        poseStack.scale(STORM_WARDEN_SCALE, STORM_WARDEN_SCALE, STORM_WARDEN_SCALE);
        super.scale(state, poseStack);
    }
}
