// Stand-in for Minecraft's AbstractHorseRenderer: adult/baby horse models; the body armor is left to the concrete renderer to extract.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.entity.state.EquineRenderState;
import net.minecraft.world.entity.animal.equine.AbstractHorse;

public abstract class AbstractHorseRenderer<T extends AbstractHorse, S extends EquineRenderState, M extends EntityModel<? super S>>
        extends AgeableMobRenderer<T, S, M> {
    public AbstractHorseRenderer(EntityRendererProvider.Context context, M adultModel, M babyModel) {
        super(context, adultModel, babyModel, 0.75F);
    }
}
