/*
 * Renders the void leech with its baked model, a 0.35 shadow radius and a fixed texture, and keeps
 * no state of its own. createRenderState hands out a VoidLeechRenderState. extractRenderState
 * fills it each frame with the parent's living-entity data, followed by a copy of the entity's
 * idle animation state.
 */
package net.cytetor.omenbound.entity.client.renderer.voidleech;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.model.omen.voidleech.VoidLeechModel;
import net.cytetor.omenbound.entity.custom.omen.VoidLeechEntity;

import org.jspecify.annotations.NonNull;

public class VoidLeechRenderer extends MobRenderer<VoidLeechEntity, VoidLeechRenderState, VoidLeechModel> {
    public VoidLeechRenderer(EntityRendererProvider.Context context) {
        super(context,
                new VoidLeechModel(context.bakeLayer(ModModelLayerLocations.VOIDLEECH)),
                0.35F);
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull VoidLeechRenderState state) {
        return Identifier.fromNamespaceAndPath("omenbound",
                "textures/entity/voidleech/voidleech.png");
    }

    @Override
    public @NonNull VoidLeechRenderState createRenderState() {
        return new VoidLeechRenderState();
    }

    @Override
    public void extractRenderState(@NonNull final VoidLeechEntity entity, @NonNull final VoidLeechRenderState state, final float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Must follow super so the parent's fields are in place. Without this copy, the idle
        // animation in the state would never start.
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
