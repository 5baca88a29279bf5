/*
 * Extends the armed render state with an idle AnimationState, which the raider renderer copies
 * from the entity each frame.
 */
package net.cytetor.omenbound.entity.client.renderer.ashen_raider;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class AshenRaiderRenderState extends ArmedEntityRenderState {

    public final AnimationState idleAnimationState = new AnimationState();

}
