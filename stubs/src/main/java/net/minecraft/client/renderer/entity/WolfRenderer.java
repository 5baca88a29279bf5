// Stand-in for Minecraft's WolfRenderer: the wolf model for adults and babies.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.state.WolfRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.wolf.Wolf;

public class WolfRenderer extends AgeableMobRenderer<Wolf, WolfRenderState, WolfModel> {
    private static final Identifier WOLF_TEXTURE = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/wolf/wolf.png");

    /**
     * Adds no armor or collar layers, unlike Minecraft's constructor.
     */
    public WolfRenderer(EntityRendererProvider.Context context) {
        super(context, new WolfModel(context.bakeLayer(ModelLayers.WOLF)), new WolfModel(context.bakeLayer(ModelLayers.WOLF_BABY)), 0.5F);
    }

    /**
     * Always one texture; Minecraft picks by variant and state.
     */
    @Override
    public Identifier getTextureLocation(WolfRenderState state) {
        return WOLF_TEXTURE;
    }

    @Override
    public WolfRenderState createRenderState() {
        return new WolfRenderState();
    }
}
