/*
 * Reuses the shared Purity humanoid model for the hunter render state. It tells the base class to
 * play the idle animation from the state's idleAnimationState, which the renderer copies from the
 * entity each time it extracts state.
 */
package net.cytetor.omenbound.entity.client.model.purity.purity_hunter;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;
import net.cytetor.omenbound.entity.client.model.purity.PurityHumanoidModel;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderState;

/**
 * Purity humanoid of the hunter, sentry, cleric, marksman and paladin.
 */
public class PurityHunterModel extends PurityHumanoidModel<PurityHunterRenderState> {
    public PurityHunterModel(ModelPart root) {
        super(root);
    }

    @Override
    protected AnimationState idleAnimationState(PurityHunterRenderState state) {
        return state.idleAnimationState;
    }
}
