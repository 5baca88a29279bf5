package net.cytetor.omenbound.entity.client.renderer.purity_paladin;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.purity.purity_paladin.PurityPaladinEyesLayer;
import net.cytetor.omenbound.entity.client.model.purity.purity_hunter.PurityHunterModel;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderState;
import net.cytetor.omenbound.entity.custom.purity.PurityPaladinEntity;

import org.jspecify.annotations.NonNull;

/**
 * Renderer of the Purity Paladin: the shared Purity humanoid model, held items and glowing eyes.
 */
public class PurityPaladinRenderer extends MobRenderer<PurityPaladinEntity, PurityHunterRenderState, PurityHunterModel> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_paladin/purity_paladin.png");

    public PurityPaladinRenderer(EntityRendererProvider.Context context) {
        super(context, new PurityHunterModel(context.bakeLayer(ModModelLayerLocations.PURITY_HUNTER)), 0.5f);
        this.addLayer(new ItemInHandLayer<>(this));
        this.addLayer(new PurityPaladinEyesLayer(this, context.getModelSet()));
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull PurityHunterRenderState state) {
        return TEXTURE;
    }

    @Override
    public @NonNull PurityHunterRenderState createRenderState() {
        return new PurityHunterRenderState();
    }

    @Override
    public void extractRenderState(@NonNull PurityPaladinEntity entity, @NonNull PurityHunterRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTicks);
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
