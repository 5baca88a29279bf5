/*
 * Renders the Purity Paladin with the Purity Hunter renderer. The constructor swaps in the paladin
 * texture and appends an eyes layer that uses this renderer and the context's model set.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_paladin;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.layer.purity.purity_paladin.PurityPaladinEyesLayer;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderer;

/**
 * Renderer of the Purity Paladin: the Purity Hunter renderer with its own texture and eyes.
 */
public class PurityPaladinRenderer extends PurityHunterRenderer {
    /**
     * Complete file path in the omenbound namespace, handed to the parent renderer unchanged.
     */
    private static final Identifier TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_paladin/purity_paladin.png");

    public PurityPaladinRenderer(EntityRendererProvider.Context context) {
        super(context, TEXTURE);
        // The layer needs the model set from the same context the parent used and is appended once
        // the parent has finished building.
        this.addLayer(new PurityPaladinEyesLayer(this, context.getModelSet()));
    }
}
