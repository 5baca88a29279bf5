/*
 * Render snapshot for the rotling, adding an idle animation state that RotlingRenderer copies from
 * the entity.
 */
package net.cytetor.omenbound.entity.client.renderer.rotling;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class RotlingRenderState extends LivingEntityRenderState {
    public final AnimationState idleAnimationState = new AnimationState();
}
