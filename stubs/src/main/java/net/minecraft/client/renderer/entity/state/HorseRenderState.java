// Stand-in for Minecraft's HorseRenderState: the horse's extracted state.
package net.minecraft.client.renderer.entity.state;

public class HorseRenderState extends EquineRenderState {
}
