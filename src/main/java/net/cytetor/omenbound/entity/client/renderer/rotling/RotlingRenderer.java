/*
 * Renders the rotling with its baked model, a 0.25 shadow radius and one fixed texture.
 * createRenderState supplies a reused RotlingRenderState. Each frame extractRenderState fills it
 * with living-entity data and then with the entity's idle animation, so the frame reads a snapshot
 * rather than the live entity.
 */
package net.cytetor.omenbound.entity.client.renderer.rotling;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.model.omen.rotling.RotlingModel;
import net.cytetor.omenbound.entity.custom.omen.RotlingEntity;

import org.jspecify.annotations.NonNull;

public class RotlingRenderer extends MobRenderer<RotlingEntity, RotlingRenderState, RotlingModel> {
    public RotlingRenderer(final EntityRendererProvider.Context context) {
        super(context, new RotlingModel(context.bakeLayer(ModModelLayerLocations.ROTLING)), 0.25F);
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull RotlingRenderState state) {
        return Identifier.fromNamespaceAndPath("omenbound",
                "textures/entity/rotling/rotling.png");
    }

    @Override
    public @NonNull RotlingRenderState createRenderState() {
        return new RotlingRenderState();
    }

    @Override
    public void extractRenderState(@NonNull final RotlingEntity entity, @NonNull final RotlingRenderState state, final float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Runs after super so the base fields are set first. copyFrom takes over the entity's
        // playback state instead of sharing the object.
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
