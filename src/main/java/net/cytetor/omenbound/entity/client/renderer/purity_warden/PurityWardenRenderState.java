/*
 * Render snapshot for the armed warden mob; PurityWardenRenderer fills its idle animation state
 * from the entity each frame.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_warden;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class PurityWardenRenderState extends ArmedEntityRenderState {
    public final AnimationState idleAnimationState = new AnimationState();
}
