// Stand-in for Minecraft's RavagerRenderState: stun, attack and roar timers of a ravager.
package net.minecraft.client.renderer.entity.state;

public class RavagerRenderState extends LivingEntityRenderState {
}
