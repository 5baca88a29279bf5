package net.cytetor.omenbound.entity.client.renderer.purity_hunter;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.MobRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.purity.purity_hunter.PurityHunterEyesLayer;
import net.cytetor.omenbound.entity.client.model.purity.purity_hunter.PurityHunterModel;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;

import org.jspecify.annotations.NonNull;

/**
 * Renderer of the Purity Hunter: the shared Purity humanoid model, held items and glowing eyes.
 * <p>
 * The Purity Sentry, Cleric, Marksman and Paladin renderers extend it with their own texture and eyes.
 */
public class PurityHunterRenderer extends MobRenderer<PurityHunterEntity, PurityHunterRenderState, PurityHunterModel> {
    private static final Identifier PURITY_HUNTER_TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_hunter/purity_hunter.png");

    private final Identifier texture;

    public PurityHunterRenderer(EntityRendererProvider.Context context) {
        this(context, PURITY_HUNTER_TEXTURE);
        this.addLayer(new PurityHunterEyesLayer(this, context.getModelSet()));
    }

    /** For subclasses: the model and held items with another texture; they add their own eyes layer. */
    protected PurityHunterRenderer(EntityRendererProvider.Context context, Identifier texture) {
        super(context, new PurityHunterModel(context.bakeLayer(ModModelLayerLocations.PURITY_HUNTER)), 0.5f);
        this.texture = texture;
        this.addLayer(new ItemInHandLayer<>(this));
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull PurityHunterRenderState state) {
        return this.texture;
    }

    @Override
    public @NonNull PurityHunterRenderState createRenderState() {
        return new PurityHunterRenderState();
    }

    @Override
    public void extractRenderState(@NonNull PurityHunterEntity entity, @NonNull PurityHunterRenderState state, float partialTicks) {
        super.extractRenderState(entity, state, partialTicks);
        ArmedEntityRenderState.extractArmedEntityRenderState(entity, state, itemModelResolver, partialTicks);
        state.idleAnimationState.copyFrom(entity.idleAnimationState);
    }
}
