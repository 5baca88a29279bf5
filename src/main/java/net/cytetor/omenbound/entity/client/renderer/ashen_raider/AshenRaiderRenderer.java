/*
 * Draws the ashen raider with its own model baked from a registered layer, plus a fixed texture,
 * an eyes layer and held items. On each frame, extractRenderState fills an AshenRaiderRenderState
 * with base mob data, hand-item data and the entity's idle animation state. The model reads that
 * state when posing.
 */
package net.cytetor.omenbound.entity.client.renderer.ashen_raider;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.omen.ashen_raider.AshenRaiderEyesLayer;
import net.cytetor.omenbound.entity.client.model.omen.ashen_raider.AshenRaiderModel;
import net.cytetor.omenbound.entity.custom.omen.AshenRaiderEntity;

import org.jspecify.annotations.NonNull;

public class AshenRaiderRenderer extends MobRenderer<AshenRaiderEntity, AshenRaiderRenderState, AshenRaiderModel> {

    public AshenRaiderRenderer(EntityRendererProvider.Context context) {
        // The final argument, 0.85, is the shadow radius handed to the mob renderer.
        super(
                context,
                new AshenRaiderModel(
                        context.bakeLayer(ModModelLayerLocations.ASHEN_RAIDER)
                ),
                0.85F
        );
        // Layers are added in this order, so the eyes layer comes before the held-item layer.
        this.addLayer(new AshenRaiderEyesLayer<>(this));
        this.addLayer(new ItemInHandLayer<>(this));
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull AshenRaiderRenderState renderState) {
        return Identifier.fromNamespaceAndPath("omenbound", "textures/entity/ashen_raider/ashen_raider.png");
    }

    @Override
    public @NonNull AshenRaiderRenderState createRenderState() {
        return new AshenRaiderRenderState();
    }

    @Override
    public void extractRenderState(@NonNull AshenRaiderEntity entity, @NonNull AshenRaiderRenderState state, float partialTick) {
        // The base extraction runs first so the shared mob fields are filled before the armed and
        // animation data are added.
        super.extractRenderState(entity, state, partialTick);

        // Extract item-in-hand data
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, this.itemModelResolver, partialTick);

        // Sync animation state
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
