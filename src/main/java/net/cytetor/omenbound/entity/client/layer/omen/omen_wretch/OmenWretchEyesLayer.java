package net.cytetor.omenbound.entity.client.layer.omen.omen_wretch;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.renderer.omen_wretch.OmenWretchRenderState;

import org.jspecify.annotations.NonNull;

/**
 * This class is for defining for RenderType.Eye Layer
 * String identifier passed in is the path to rendered eye texture placed in resources
 **/


public class OmenWretchEyesLayer<M extends EntityModel<OmenWretchRenderState>> extends EyesLayer<OmenWretchRenderState, M> {
    /**
     * Built once from the texture path. RenderTypes.eyes draws the texture full bright, so the
     * eyes glow in darkness. The PNG must exist under the omenbound textures at this path.
     */
    private static final RenderType OMEN_WRETCH_EYES = RenderTypes.eyes(Identifier.fromNamespaceAndPath("omenbound",
            "textures/entity/omen_wretch/omen_wretch_eyes.png"));

    /**
     * Generic over the model so any model for OmenWretchRenderState can carry the layer.
     */
    public OmenWretchEyesLayer(RenderLayerParent<OmenWretchRenderState, M> parent) {
        super(parent);
    }

    /** * This function returns the RenderType so games knows how to apply the texture (but here for glowing)**/

    @Override
    public @NonNull RenderType renderType() {
        // The same cached instance is returned every frame.
        return OMEN_WRETCH_EYES;
    }
}
