// Stand-in for Minecraft's WolfRenderState: anger, sitting and tail angle of a wolf.
package net.minecraft.client.renderer.entity.state;

public class WolfRenderState extends LivingEntityRenderState {
    public boolean isAngry;
    public float tailAngle = (float) (Math.PI / 5.0);
}
