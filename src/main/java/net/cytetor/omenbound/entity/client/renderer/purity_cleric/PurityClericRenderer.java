/*
 * Draws the Purity Cleric with the hunter's model, held item layer and texture handling. It swaps
 * in the cleric texture, then adds the cleric eye layer after the held item layer that the
 * protected parent constructor already set up.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_cleric;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.layer.purity.purity_cleric.PurityClericEyesLayer;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderer;

/**
 * Renderer of the Purity Cleric: the Purity Hunter renderer with its own texture and eyes.
 */
public class PurityClericRenderer extends PurityHunterRenderer {
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_cleric/purity_cleric.png");

    public PurityClericRenderer(EntityRendererProvider.Context context) {
        super(context, TEXTURE);
        this.addLayer(new PurityClericEyesLayer(this, context.getModelSet()));
    }
}
