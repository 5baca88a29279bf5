/*
 * Adds an emissive eyes pass to the purity herald. The EyesLayer base redraws the
 * PurityHeraldModel through the render type returned by renderType, which carries the herald eyes
 * texture.
 */
package net.cytetor.omenbound.entity.client.layer.purity.purity_herald;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.model.purity.purity_herald.PurityHeraldModel;
import net.cytetor.omenbound.entity.client.renderer.purity_herald.PurityHeraldRenderState;
import net.cytetor.omenbound.entity.client.renderer.purity_herald.PurityHeraldRenderer;

import org.jspecify.annotations.NonNull;

public class PurityHeraldEyesLayer extends EyesLayer<PurityHeraldRenderState, PurityHeraldModel> {

    /**
     * Created once when the class loads, so every herald instance reuses one render type instead
     * of creating one per frame.
     */
    private static final RenderType PURITY_HERALD_EYES = RenderTypes.eyes(Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_herald/purity_herald_eyes.png"));

    /**
     * Only the renderer reaches the base and becomes the parent whose model is redrawn; the model
     * set is not read here.
     */
    public PurityHeraldEyesLayer(PurityHeraldRenderer renderer, EntityModelSet modelSet) {
        super(renderer);
    }

    @Override
    public @NonNull RenderType renderType() {
        return PURITY_HERALD_EYES;
    }
}
