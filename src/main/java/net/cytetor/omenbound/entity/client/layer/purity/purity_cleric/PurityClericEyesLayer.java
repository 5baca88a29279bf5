/*
 * Adds an emissive eyes pass drawn with the purity cleric eyes texture. The layer is typed on
 * PurityHunterRenderState and PurityHunterModel, so it attaches to a PurityHunterRenderer. The
 * EyesLayer base redraws that renderer's hunter model with the render type returned here.
 */
package net.cytetor.omenbound.entity.client.layer.purity.purity_cleric;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.model.purity.purity_hunter.PurityHunterModel;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderState;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderer;

import org.jspecify.annotations.NonNull;

public class PurityClericEyesLayer extends EyesLayer<PurityHunterRenderState, PurityHunterModel> {

    /**
     * Built once and shared by every instance, so renderType hands back the same object each
     * frame.
     */
    private static final RenderType PURITY_CLERIC_EYES = RenderTypes.eyes(Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_cleric/purity_cleric_eyes.png"));

    /**
     * The renderer passed to the base must be a PurityHunterRenderer to match the generic types;
     * the model set is not read.
     */
    public PurityClericEyesLayer(PurityHunterRenderer renderer, EntityModelSet modelSet) {
        super(renderer);
    }

    @Override
    public @NonNull RenderType renderType() {
        return PURITY_CLERIC_EYES;
    }
}
