/*
 * Adds an emissive eyes pass to entities that use the wolf render state. The EyesLayer base
 * redraws the parent model with the render type this class returns, which is built from the
 * omenhound eyes texture.
 */
package net.cytetor.omenbound.entity.client.layer.omen.omenhound;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.NonNull;

public class OmenHoundEyesLayer <M extends EntityModel<WolfRenderState>> extends EyesLayer<WolfRenderState, M> {
    /**
     * Built once when the class loads and shared by every instance, so each frame returns the same
     * render type instead of creating a new one.
     */
    private static final RenderType OMENHOUND_EYES = RenderTypes.eyes(Identifier.fromNamespaceAndPath("omenbound", "textures/entity/omenhound/omenhound_eyes.png"));

    public OmenHoundEyesLayer(RenderLayerParent renderer) {
        super(renderer);
    }

    @Override
    public @NonNull RenderType renderType() {
        return OMENHOUND_EYES;
    }
}
