/*
 * Renders the Purity Herald from its own baked model layer rather than the shared hunter model. It
 * adds the held item layer and then the herald eye layer. For each draw it copies the entity's
 * living data, held items and idle animation into a PurityHeraldRenderState, and it always returns
 * one fixed texture.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_herald;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.purity.purity_herald.PurityHeraldEyesLayer;
import net.cytetor.omenbound.entity.client.model.purity.purity_herald.PurityHeraldModel;
import net.cytetor.omenbound.entity.custom.purity.PurityHeraldEntity;

import org.jspecify.annotations.NonNull;

/**
 * Renderer of the Purity Herald: its model, held items and glowing eyes.
 */
public class PurityHeraldRenderer extends MobRenderer<PurityHeraldEntity, PurityHeraldRenderState, PurityHeraldModel> {
    public PurityHeraldRenderer(EntityRendererProvider.Context context) {
        // Bakes the PURITY_HERALD layer into the model; 0.5f sets the shadow radius.
        super(context, new PurityHeraldModel(context.bakeLayer(ModModelLayerLocations.PURITY_HERALD)), 0.5f);
        this.addLayer(new ItemInHandLayer<>(this));
        // Added after ItemInHandLayer, so the glowing eyes are drawn over anything the held item
        // covers.
        this.addLayer(new PurityHeraldEyesLayer(this, context.getModelSet()));
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull PurityHeraldRenderState state) {
        return Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_herald/purity_herald.png");
    }

    @Override
    public @NonNull PurityHeraldRenderState createRenderState() {
        return new PurityHeraldRenderState();
    }

    @Override
    public void extractRenderState(@NonNull PurityHeraldEntity entity, @NonNull PurityHeraldRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // Needed beside the base extraction so the render state carries the held items that
        // ItemInHandLayer draws.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTicks);
        // The model reads this copied state, not the entity, to pick the idle animation frame.
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
