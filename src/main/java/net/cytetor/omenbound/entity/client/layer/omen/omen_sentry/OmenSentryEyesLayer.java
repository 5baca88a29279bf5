package net.cytetor.omenbound.entity.client.layer.omen.omen_sentry;

import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.state.IllagerRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

/**
 * This class is for defining for RenderType.Eye Layer
 * String identifier passed in is the path to rendered eye texture placed in resources
 **/


public class OmenSentryEyesLayer extends EyesLayer<IllagerRenderState, IllagerModel<IllagerRenderState>> {
    /**
     * Built once from the texture path. RenderTypes.eyes draws the texture full bright, so the
     * eyes glow in darkness. The PNG must exist under the omenbound textures at this path.
     */
    private static final RenderType OMEN_SENTRY_EYES = RenderTypes.eyes(Identifier.fromNamespaceAndPath("omenbound",
            "textures/entity/omen_sentry/omen_sentry_eyes.png"));

    /**
     * Tied to the vanilla illager model and render state instead of a mod-specific state.
     */
    public OmenSentryEyesLayer(RenderLayerParent<IllagerRenderState, IllagerModel<IllagerRenderState>> renderer) {
        super(renderer);
    }

    /** * This function returns the RenderType so games knows how to apply the texture (but here for glowing)**/

    @Override
    public @NonNull RenderType renderType() {
        // The same cached instance is returned every frame.
        return OMEN_SENTRY_EYES;
    }
}
