/*
 * Per-frame render data for the omenheart sentinel: the living-entity fields plus separate idle
 * and attacking animations.
 */
package net.cytetor.omenbound.entity.client.renderer.omenheart_sentinel;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class OmenheartSentinelRenderState extends LivingEntityRenderState {

    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState attackingAnimationState = new AnimationState();
}
