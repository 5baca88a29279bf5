/*
 * Draws the Purity Champion from its baked model layer with a half-block shadow, then the held
 * item and eye layers on top. Before each draw, extractRenderState copies the entity's pose,
 * equipment and idle animation into the render state that the model and layers then read. The
 * texture is one fixed path for every champion.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_champion;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.purity.purity_champion.PurityChampionEyesLayer;
import net.cytetor.omenbound.entity.client.model.purity.purity_champion.PurityChampionModel;
import net.cytetor.omenbound.entity.custom.purity.PurityChampionEntity;

import org.jspecify.annotations.NonNull;

/**
 * Renderer of the Purity Champion: its model, held items and glowing eyes.
 */
public class PurityChampionRenderer extends MobRenderer<PurityChampionEntity, PurityChampionRenderState, PurityChampionModel> {
    public PurityChampionRenderer(EntityRendererProvider.Context context) {
        // 0.5f is the shadow radius.
        super(context, new PurityChampionModel(context.bakeLayer(ModModelLayerLocations.PURITY_CHAMPION)), 0.5f);
        this.addLayer(new ItemInHandLayer<>(this));
        // Layers render in the order they are added, so the eyes are drawn after the held item.
        this.addLayer(new PurityChampionEyesLayer(this, context.getModelSet()));
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull PurityChampionRenderState state) {
        return Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_champion/purity_champion.png");
    }

    @Override
    public @NonNull PurityChampionRenderState createRenderState() {
        return new PurityChampionRenderState();
    }

    @Override
    public void extractRenderState(@NonNull PurityChampionEntity entity, @NonNull PurityChampionRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        // The base extraction fills only living-entity data; this call adds the held items that
        // ItemInHandLayer reads, so without it the champion's weapon would not appear.
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTicks);
        // copyFrom takes over whether the animation is running and when it started, so the idle
        // animation continues at the entity's point.
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
