// Stand-in for Minecraft's IllagerRenderState: armed state plus aggression (arms crossed or raised).
package net.minecraft.client.renderer.entity.state;

public class IllagerRenderState extends ArmedEntityRenderState {
    public boolean isAggressive;
    public int ticksUsingItem;
}
