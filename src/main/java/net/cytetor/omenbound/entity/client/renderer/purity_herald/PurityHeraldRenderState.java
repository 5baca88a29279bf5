/*
 * Per-frame render data for the purity herald: armed-entity fields for held items, plus an idle
 * animation.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_herald;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class PurityHeraldRenderState extends ArmedEntityRenderState {

    public final AnimationState idleAnimationState = new AnimationState();
}
