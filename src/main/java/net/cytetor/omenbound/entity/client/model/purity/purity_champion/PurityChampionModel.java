/*
 * Binds the shared Purity humanoid model to the champion's render state. It supplies only which
 * AnimationState drives the idle animation, namely the one the renderer copies from the entity
 * into the state.
 */
package net.cytetor.omenbound.entity.client.model.purity.purity_champion;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.cytetor.omenbound.entity.client.model.purity.PurityHumanoidModel;
import net.cytetor.omenbound.entity.client.renderer.purity_champion.PurityChampionRenderState;

/**
 * Purity Champion: a stocky 0.75 x 1.25 knight holding a sword.
 */
public class PurityChampionModel extends PurityHumanoidModel<PurityChampionRenderState> {
    public PurityChampionModel(ModelPart root) {
        super(root);
    }

    @Override
    protected AnimationState idleAnimationState(PurityChampionRenderState state) {
        return state.idleAnimationState;
    }
}
