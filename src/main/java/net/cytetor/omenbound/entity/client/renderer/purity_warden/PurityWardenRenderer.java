/*
 * Draws the warden mob. The constructor bakes its model with a 0.55 shadow radius and stacks a
 * held-item layer and an eyes layer. createRenderState hands out a reusable
 * PurityWardenRenderState, and each frame extractRenderState fills it with living-entity,
 * held-item and idle-animation data. getTextureLocation returns one fixed texture whatever the
 * state holds.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_warden;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.purity.purity_warden.PurityWardenEyesLayer;
import net.cytetor.omenbound.entity.client.model.purity.purity_warden.PurityWardenModel;
import net.cytetor.omenbound.entity.custom.purity.PurityWardenEntity;

import org.jspecify.annotations.NonNull;

public class PurityWardenRenderer extends MobRenderer<PurityWardenEntity, PurityWardenRenderState, PurityWardenModel> {
    public PurityWardenRenderer(EntityRendererProvider.Context context) {
        super(context, new PurityWardenModel(context.bakeLayer(ModModelLayerLocations.PURITY_WARDEN)), 0.55f);
        // Layers draw in the order added, so the held item is drawn before the eyes layer.
        this.addLayer(new ItemInHandLayer<>(this));
        this.addLayer(new PurityWardenEyesLayer(this, context.getModelSet()));
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull PurityWardenRenderState state) {
        return Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_warden/purity_warden.png");
    }

    @Override
    public @NonNull PurityWardenRenderState createRenderState() {
        return new PurityWardenRenderState();
    }

    @Override
    public void extractRenderState(@NonNull PurityWardenEntity entity, @NonNull PurityWardenRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Fills the held-item fields of the state that ItemInHandLayer draws from.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTicks);
        // Runs after both extraction calls, so the animation copy is the last step and is not
        // overwritten.
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
