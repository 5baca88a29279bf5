// Stand-in for Minecraft's HumanoidRenderState: armed state plus crouching and swimming flags.
package net.minecraft.client.renderer.entity.state;

public class HumanoidRenderState extends ArmedEntityRenderState {
    public boolean isCrouching;
    public float attackTime;
}
