// Stand-in for Minecraft's AvatarRenderState: a player (or mannequin) as drawn, with its skin's visible parts.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState extends HumanoidRenderState {
    public boolean isSpectator;
    public String name = "";
}
