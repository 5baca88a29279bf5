/*
 * Renders the Purity Marksman by reusing the Purity Hunter renderer with this mob's own skin. The
 * constructor passes the texture to the parent, then adds an eyes layer built from the context's
 * model set.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_marksman;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.layer.purity.purity_marksman.PurityMarksmanEyesLayer;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderer;

/**
 * Renderer of the Purity Marksman: the Purity Hunter renderer with its own texture and eyes.
 */
public class PurityMarksmanRenderer extends PurityHunterRenderer {
    /**
     * Full texture file path in the omenbound namespace, folder and .png suffix included, passed
     * unchanged to the parent constructor.
     */
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_marksman/purity_marksman.png");

    public PurityMarksmanRenderer(EntityRendererProvider.Context context) {
        super(context, TEXTURE);
        // Added only after super has run, so it comes after any layers the parent sets up and
        // draws in that order.
        this.addLayer(new PurityMarksmanEyesLayer(this, context.getModelSet()));
    }
}
