/*
 * Render snapshot for the storm warden with two animation states, idle and attacking, both copied
 * from the entity each frame by StormWardenRenderer.
 */
package net.cytetor.omenbound.entity.client.renderer.storm_warden;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class StormWardenRenderState extends LivingEntityRenderState {
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState attackingAnimationState = new AnimationState();
}
