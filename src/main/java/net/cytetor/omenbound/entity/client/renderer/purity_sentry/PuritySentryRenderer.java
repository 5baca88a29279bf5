/*
 * Renders the Purity Sentry as a Purity Hunter with its own texture. Once the parent renderer is
 * built, an eyes layer made from the context's model set is added on top.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_sentry;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.layer.purity.purity_sentry.PuritySentryEyesLayer;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderer;

/**
 * Renderer of the Purity Sentry: the Purity Hunter renderer with its own texture and eyes.
 */
public class PuritySentryRenderer extends PurityHunterRenderer {
    /**
     * Full path to the sentry skin in the omenbound namespace, given to the parent exactly as
     * written.
     */
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_sentry/purity_sentry.png");

    public PuritySentryRenderer(EntityRendererProvider.Context context) {
        super(context, TEXTURE);
        // Runs after super, so this layer follows any the parent registers.
        this.addLayer(new PuritySentryEyesLayer(this, context.getModelSet()));
    }
}
