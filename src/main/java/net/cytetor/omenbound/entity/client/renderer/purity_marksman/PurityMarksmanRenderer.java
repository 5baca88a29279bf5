package net.cytetor.omenbound.entity.client.renderer.purity_marksman;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.purity.purity_marksman.PurityMarksmanEyesLayer;
import net.cytetor.omenbound.entity.client.model.purity.purity_hunter.PurityHunterModel;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderState;
import net.cytetor.omenbound.entity.custom.purity.PurityMarksmanEntity;

import org.jspecify.annotations.NonNull;

/**
 * Renderer of the Purity Marksman: the shared Purity humanoid model, held items and glowing eyes.
 */
public class PurityMarksmanRenderer extends MobRenderer<PurityMarksmanEntity, PurityHunterRenderState, PurityHunterModel> {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_marksman/purity_marksman.png");

    public PurityMarksmanRenderer(EntityRendererProvider.Context context) {
        super(context, new PurityHunterModel(context.bakeLayer(ModModelLayerLocations.PURITY_HUNTER)), 0.5f);
        this.addLayer(new ItemInHandLayer<>(this));
        this.addLayer(new PurityMarksmanEyesLayer(this, context.getModelSet()));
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
    public void extractRenderState(@NonNull PurityMarksmanEntity entity, @NonNull PurityHunterRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTicks);
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
