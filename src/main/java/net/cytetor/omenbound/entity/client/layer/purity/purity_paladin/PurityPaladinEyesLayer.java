/*
 * Draws a glowing eye overlay for the purity paladin: EyesLayer re-renders the parent's model with
 * the render type given here, drawn at full brightness whatever the world lighting.
 */
package net.cytetor.omenbound.entity.client.layer.purity.purity_paladin;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.model.purity.purity_hunter.PurityHunterModel;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderState;
import net.cytetor.omenbound.entity.client.renderer.purity_paladin.PurityPaladinRenderer;

import org.jspecify.annotations.NonNull;

/**
 * Shares the hunter's render state and model types, so the paladin renderer it attaches to must
 * render PurityHunterRenderState with PurityHunterModel.
 */
public class PurityPaladinEyesLayer extends EyesLayer<PurityHunterRenderState, PurityHunterModel> {
    /**
     * Built once per class load from the paladin's eyes texture in the omenbound namespace.
     */
    private static final RenderType PURITY_PALADIN_EYES = RenderTypes.eyes(
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_paladin/purity_paladin_eyes.png"));

    public PurityPaladinEyesLayer(PurityPaladinRenderer renderer, EntityModelSet modelSet) {
        super(renderer);
    }

    @Override
    public @NonNull RenderType renderType() {
        return PURITY_PALADIN_EYES;
    }
}
