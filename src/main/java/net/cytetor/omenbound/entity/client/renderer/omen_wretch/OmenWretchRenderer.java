/*
 * Draws the omen wretch mob from an OmenWretchRenderState. Each frame the base mob renderer fills
 * that state from the entity, then this class copies the entity's idle animation into it. The
 * model and the eyes layer read from that state, and the body always uses one fixed texture
 * whatever the state holds.
 */
package net.cytetor.omenbound.entity.client.renderer.omen_wretch;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.omen.omen_wretch.OmenWretchEyesLayer;
import net.cytetor.omenbound.entity.client.model.omen.omen_wretch.OmenWretchModel;
import net.cytetor.omenbound.entity.custom.omen.OmenWretchEntity;

import org.jspecify.annotations.NonNull;

public class OmenWretchRenderer extends MobRenderer<OmenWretchEntity, OmenWretchRenderState, OmenWretchModel> {

    public OmenWretchRenderer(EntityRendererProvider.Context context) {
        // The model is built from the baked OMEN_WRETCH layer, and 0.85f is the shadow radius that
        // MobRenderer takes.
        super(context, new OmenWretchModel(context.bakeLayer(ModModelLayerLocations.OMEN_WRETCH)), 0.85f);
        this.addLayer(new OmenWretchEyesLayer<>(this));
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull OmenWretchRenderState state) {
        return Identifier.fromNamespaceAndPath("omenbound", "textures/entity/omen_wretch/omen_wretch.png");
    }

    @Override
    public @NonNull OmenWretchRenderState createRenderState() {
        return new OmenWretchRenderState();
    }

    @Override
    public void extractRenderState(@NonNull OmenWretchEntity entity, @NonNull OmenWretchRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // The state's field is final, so the animation is copied into it rather than replaced.
        // This must run after the super call so the base living-entity fields are already filled.
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
