/*
 * Draws the omenheart sentinel mob. Each frame the base mob renderer fills an
 * OmenheartSentinelRenderState, then this class copies both the idle and the attacking animation
 * from the entity into it. The model reads those two animations when it poses the body, and the
 * eyes layer draws on top. The body texture is fixed.
 */
package net.cytetor.omenbound.entity.client.renderer.omenheart_sentinel;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.omen.omenheart_sentinel.OmenheartSentinelEyesLayer;
import net.cytetor.omenbound.entity.client.model.omen.omenheart_sentinel.OmenheartSentinelModel;
import net.cytetor.omenbound.entity.custom.omen.OmenheartSentinelEntity;

import org.jspecify.annotations.NonNull;

public class OmenheartSentinelRenderer extends MobRenderer<OmenheartSentinelEntity, OmenheartSentinelRenderState, OmenheartSentinelModel> {

    public OmenheartSentinelRenderer(EntityRendererProvider.Context context) {
        // The model is baked from the OMENHEART_SENTINEL layer location. 0.85f is the shadow
        // radius.
        super(context, new OmenheartSentinelModel(context.bakeLayer(ModModelLayerLocations.OMENHEART_SENTINEL)), 0.85f);
        // The eyes layer gets this renderer, so it draws with the same model after the base body.
        this.addLayer(new OmenheartSentinelEyesLayer<>(this));
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull OmenheartSentinelRenderState state) {
        return Identifier.fromNamespaceAndPath("omenbound", "textures/entity/omenheart_sentinel/omenheart_sentinel.png");
    }

    @Override
    public @NonNull OmenheartSentinelRenderState createRenderState() {
        return new OmenheartSentinelRenderState();
    }

    @Override
    public void extractRenderState(@NonNull OmenheartSentinelEntity entity, @NonNull OmenheartSentinelRenderState state, float partialTicks) {
        // The super call comes first so the shared living-entity fields are set before the
        // animations are added.
        super.extractRenderState(entity, state, partialTicks);
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
        // Both animations are copied on every extraction. An animation that the entity has stopped
        // is copied in its stopped state, so the model sees it as not running.
        state.attackingAnimationState.copyFrom(entity.attackingAnimationState);
    }
}
