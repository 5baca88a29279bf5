/*
 * Render snapshot for the void leech, holding the idle animation state that VoidLeechRenderer
 * copies in each frame.
 */
package net.cytetor.omenbound.entity.client.renderer.voidleech;

import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.world.entity.AnimationState;

public class VoidLeechRenderState extends LivingEntityRenderState {
    public final AnimationState idleAnimationState = new AnimationState();
}
