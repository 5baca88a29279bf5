/*
 * Adds an emissive eyes pass to the purity hound. The hound reuses the wolf render state and
 * WolfModel, and the EyesLayer base redraws that model with the purity hound eyes render type
 * returned here.
 */
package net.cytetor.omenbound.entity.client.layer.purity.purity_hound;

import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.renderer.purity_hound.PurityHoundRenderer;

import org.jspecify.annotations.NonNull;

public class PurityHoundEyesLayer extends EyesLayer<WolfRenderState, WolfModel> {

    /**
     * Built once at class load and returned on every call, so all hound instances share one render
     * type.
     */
    private static final RenderType PURITY_HOUND_EYES = RenderTypes.eyes(Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_hound/purity_hound_eyes.png"));

    /**
     * The PurityHoundRenderer becomes the parent supplying the WolfModel to redraw; the model set
     * is not read.
     */
    public PurityHoundEyesLayer(PurityHoundRenderer renderer, EntityModelSet modelSet) {
        super(renderer);
    }

    @Override
    public @NonNull RenderType renderType() {
        return PURITY_HOUND_EYES;
    }
}
