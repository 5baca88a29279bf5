/*
 * Adds an emissive eyes pass to the purity champion. The EyesLayer base redraws the
 * PurityChampionModel with the render type returned by renderType, built from the champion's eyes
 * texture.
 */
package net.cytetor.omenbound.entity.client.layer.purity.purity_champion;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.entity.layers.EyesLayer;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.client.model.purity.purity_champion.PurityChampionModel;
import net.cytetor.omenbound.entity.client.renderer.purity_champion.PurityChampionRenderState;
import net.cytetor.omenbound.entity.client.renderer.purity_champion.PurityChampionRenderer;

import org.jspecify.annotations.NonNull;

public class PurityChampionEyesLayer extends EyesLayer<PurityChampionRenderState, PurityChampionModel> {

    /**
     * Created once at class load and returned on every call, so all champion instances share one
     * render type.
     */
    private static final RenderType PURITY_CHAMPION_EYES = RenderTypes.eyes(Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_champion/purity_champion_eyes.png"));

    /**
     * Only the renderer is passed to the base, where it becomes the parent whose model is redrawn;
     * the model set is not read here.
     */
    public PurityChampionEyesLayer(PurityChampionRenderer renderer, EntityModelSet modelSet) {
        super(renderer);
    }

    @Override
    public @NonNull RenderType renderType() {
        return PURITY_CHAMPION_EYES;
    }
}
