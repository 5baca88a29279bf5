/*
 * Draws the purity hound with the vanilla wolf renderer and model and adds an eyes layer. The
 * texture is picked from the baby flag, which the wolf renderer sets. Unlike the omen hound's eyes
 * layer, this one is also given the context's model set.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_hound;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.layer.purity.purity_hound.PurityHoundEyesLayer;

public class PurityHoundRenderer extends WolfRenderer {
    private static final Identifier ADULT_TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_hound/purity_hound.png");
    private static final Identifier BABY_TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_hound/purity_hound_baby.png");

    public PurityHoundRenderer(EntityRendererProvider.Context context) {
        super(context);
        // The layer gets the renderer and the context's model set, so it can use models beyond the
        // one that belongs to this renderer.
        this.addLayer(new PurityHoundEyesLayer(this, context.getModelSet()));
    }

    // Override getTextureLocation to use the custom textures for baby and adult wolves
    @Override
    public Identifier getTextureLocation(WolfRenderState wolfRenderState) {
        // The choice depends only on isBaby. For example, an adult gives purity_hound.png.
        return wolfRenderState.isBaby ? BABY_TEXTURE : ADULT_TEXTURE;
    }

}
