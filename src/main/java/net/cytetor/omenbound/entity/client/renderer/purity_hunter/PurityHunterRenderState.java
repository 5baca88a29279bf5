/*
 * Render snapshot for an armed mob, adding one idle animation state next to the held-item data
 * from its parent.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_hunter;

import net.minecraft.client.renderer.entity.state.ArmedEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class PurityHunterRenderState extends ArmedEntityRenderState {
    public final AnimationState idleAnimationState = new AnimationState();
}
