/*
 * Draws a glowing eye overlay for the purity warden, re-rendering PurityWardenModel with an eyes
 * render type at full brightness on top of the normal render.
 */
package net.cytetor.omenbound.entity.client.layer.purity.purity_warden;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.model.purity.purity_warden.PurityWardenModel;
import net.cytetor.omenbound.entity.client.renderer.purity_warden.PurityWardenRenderState;
import net.cytetor.omenbound.entity.client.renderer.purity_warden.PurityWardenRenderer;

import org.jspecify.annotations.NonNull;

/**
 * Unlike the other purity eye layers, this one is typed on the warden's own render state and
 * model.
 */
public class PurityWardenEyesLayer extends EyesLayer<PurityWardenRenderState, PurityWardenModel> {
    /**
     * Built once per class load from the warden's eyes texture in the omenbound namespace.
     */
    private static final RenderType PURITY_WARDEN_EYES = RenderTypes.eyes(
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_warden/purity_warden_eyes.png"));


    public PurityWardenEyesLayer(PurityWardenRenderer renderer, EntityModelSet modelSet) {
        super(renderer);
    }
    @Override
    public @NonNull RenderType renderType() {
        return PURITY_WARDEN_EYES;
    }

}
