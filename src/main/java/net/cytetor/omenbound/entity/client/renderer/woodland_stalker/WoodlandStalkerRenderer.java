/*
 * Renders the woodland stalker with its baked model, a 0.75 shadow radius and a fixed texture. An
 * extra eyes layer is drawn after the base model. Each frame extractRenderState fills a reused
 * WoodlandStalkerRenderState with living-entity data and the entity's idle animation state.
 */
package net.cytetor.omenbound.entity.client.renderer.woodland_stalker;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.omen.woodland_stalker.WoodlandStalkerEyesLayer;
import net.cytetor.omenbound.entity.client.model.omen.woodland_stalker.WoodlandStalkerModel;
import net.cytetor.omenbound.entity.custom.omen.WoodlandStalkerEntity;

import org.jspecify.annotations.NonNull;

public class WoodlandStalkerRenderer extends MobRenderer<WoodlandStalkerEntity, WoodlandStalkerRenderState, WoodlandStalkerModel> {

    public WoodlandStalkerRenderer(EntityRendererProvider.Context context) {
        super(context,
                new WoodlandStalkerModel(context.bakeLayer(ModModelLayerLocations.WOODLAND_STALKER)),
                0.75F);

        // The eyes layer gets this renderer as its parent, through which it reaches the same
        // model. Unlike the warden's eyes layer, it is given no model set.
        this.addLayer(new WoodlandStalkerEyesLayer<>(this));
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull WoodlandStalkerRenderState state) {
        return Identifier.fromNamespaceAndPath("omenbound",
                "textures/entity/woodland_stalker/woodland_stalker.png");
    }

    @Override
    public @NonNull WoodlandStalkerRenderState createRenderState() {
        return new WoodlandStalkerRenderState();
    }

    @Override
    public void extractRenderState(@NonNull WoodlandStalkerEntity entity, @NonNull WoodlandStalkerRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Copied after super, so the animation state is the last field written for the frame.
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
