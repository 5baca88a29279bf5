/*
 * Adds an emissive eyes pass to the woodland stalker. The EyesLayer base redraws the parent model,
 * typed on WoodlandStalkerRenderState, with the render type that renderType hands back, so only
 * the texture differs from the base layer.
 */
package net.cytetor.omenbound.entity.client.layer.omen.woodland_stalker;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.renderer.woodland_stalker.WoodlandStalkerRenderState;

import org.jspecify.annotations.NonNull;

public class WoodlandStalkerEyesLayer <M extends EntityModel<WoodlandStalkerRenderState>> extends EyesLayer<WoodlandStalkerRenderState , M> {

    /**
     * Created once and shared by all instances; the texture path must match a file in the
     * omenbound assets or the eyes draw with a missing texture.
     */
    private static final RenderType WOODLAND_STALKER_EYES = RenderTypes.eyes(Identifier.fromNamespaceAndPath("omenbound", "textures/entity/woodland_stalker/woodland_stalker_eyes.png"));

    /**
     * The parent supplies the model that the base layer redraws, so its render state type must be
     * WoodlandStalkerRenderState.
     */
    public WoodlandStalkerEyesLayer(RenderLayerParent<WoodlandStalkerRenderState, M> parent) {
        super( parent);
    }

    @Override
    public @NonNull RenderType renderType() {
        return WOODLAND_STALKER_EYES;
    }


}
