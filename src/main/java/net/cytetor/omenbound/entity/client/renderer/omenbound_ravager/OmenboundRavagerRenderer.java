/*
 * Draws the omenbound ravager with the vanilla ravager renderer, model and RavagerRenderState.
 * Only the texture is swapped. The texture is one constant that is chosen the same way for every
 * state.
 */
package net.cytetor.omenbound.entity.client.renderer.omenbound_ravager;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.RavagerRenderer;
import net.minecraft.client.renderer.entity.state.RavagerRenderState;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public class OmenboundRavagerRenderer extends RavagerRenderer {

    /**
     * Built once and returned on every frame, so no new Identifier is made each time it is drawn.
     */
    private static final Identifier OMENBOUND_RAVAGER_TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/omenbound_ravager/omenbound_ravager.png");

    public OmenboundRavagerRenderer(EntityRendererProvider.Context context) {
        super(context);
    }

    @Override
    public @NonNull Identifier getTextureLocation(@NonNull RavagerRenderState state) {
        return OMENBOUND_RAVAGER_TEXTURE;
    }

    @Override
    public @NonNull RavagerRenderState createRenderState() {
        return new RavagerRenderState();
    }
}
