/*
 * Render snapshot for the woodland stalker, carrying the idle animation state that
 * WoodlandStalkerRenderer copies from the entity.
 */
package net.cytetor.omenbound.entity.client.renderer.woodland_stalker;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class WoodlandStalkerRenderState extends LivingEntityRenderState {
    public final AnimationState idleAnimationState = new AnimationState();
}
