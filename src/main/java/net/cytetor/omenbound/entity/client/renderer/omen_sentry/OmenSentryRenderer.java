/*
 * Renders the omen sentry with the vanilla illager model built from the vindicator layer and with
 * its own texture. Held items are drawn only while the render state marks the illager as
 * aggressive, and an eyes layer is added after them. The plain IllagerRenderState is used, so no
 * extra per-entity data reaches the model.
 */
package net.cytetor.omenbound.entity.client.renderer.omen_sentry;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.IllagerRenderer;
import net.minecraft.client.renderer.entity.layers.ItemInHandLayer;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.layer.omen.omen_sentry.OmenSentryEyesLayer;
import net.cytetor.omenbound.entity.custom.omen.OmenSentryEntity;

import org.jspecify.annotations.NonNull;

public class OmenSentryRenderer extends IllagerRenderer<OmenSentryEntity, IllagerRenderState> {
    /**
     * Built once and returned for every state, so the texture never varies per entity.
     */
    private static final Identifier OMEN_SENTRY_TEXTURE = Identifier.fromNamespaceAndPath("omenbound",
            "textures/entity/omen_sentry/omen_sentry.png");

    public OmenSentryRenderer(EntityRendererProvider.Context context) {
        // Reuses the vanilla vindicator geometry; 0.5 is the shadow radius.
        super(context, new IllagerModel(context.bakeLayer(ModelLayers.VINDICATOR)), 0.5F);

        this.addLayer(new ItemInHandLayer<>(this) {
            @Override
            public void submit(@NonNull PoseStack matrices, @NonNull SubmitNodeCollector submitNodeCollector, int light,
                    @NonNull IllagerRenderState state, float yRot, float xRot) {
                // When the state is not aggressive, super.submit is skipped, so only the drawing
                // of the item is hidden; the entity itself is not changed.
                if (state.isAggressive)
                    super.submit(matrices, submitNodeCollector, light, state, yRot, xRot);
            }
        });

        this.addLayer(new OmenSentryEyesLayer(this));
    }

    @Override
    public @NonNull Identifier getTextureLocation(IllagerRenderState state) {
        return OMEN_SENTRY_TEXTURE;
    }

    @Override
    public @NonNull IllagerRenderState createRenderState() {
        return new IllagerRenderState();
    }
}
