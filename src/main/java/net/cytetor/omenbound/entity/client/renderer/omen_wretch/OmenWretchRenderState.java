/*
 * Holds the omen wretch's per-frame render data, adding an idle animation to the living-entity
 * fields.
 */
package net.cytetor.omenbound.entity.client.renderer.omen_wretch;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class OmenWretchRenderState extends LivingEntityRenderState {

    public final AnimationState idleAnimationState = new AnimationState();
}
