/*
 * Draws the omen hound with the vanilla wolf renderer and model and adds an eyes layer. The
 * texture comes from the WolfRenderState's baby flag, which the wolf renderer sets. Babies get a
 * separate baby texture and adults get the adult one.
 */
package net.cytetor.omenbound.entity.client.renderer.omenhound;

import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.layer.omen.omenhound.OmenHoundEyesLayer;

import org.jspecify.annotations.NonNull;

public class OmenHoundRenderer extends WolfRenderer {
    private static final Identifier ADULT_TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/omenhound/omenhound.png");
    private static final Identifier BABY_TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/omenhound/omenhound_baby.png");

    public OmenHoundRenderer(EntityRendererProvider.Context context) {
        super(context);
        // Added after the super call, so it is drawn after the layers the wolf renderer already
        // sets up.
        this.addLayer(new OmenHoundEyesLayer<>(this));
    }

    // Override getTextureLocation to use the custom textures for baby and adult wolves
    @Override
    public @NonNull Identifier getTextureLocation(WolfRenderState wolfRenderState) {
        // The choice depends only on isBaby. For example, a baby hound gives omenhound_baby.png.
        return wolfRenderState.isBaby ? BABY_TEXTURE : ADULT_TEXTURE;
    }
}
