// Stand-in for Minecraft's LivingEntityRenderState: body and head rotation, walk animation, age and hurt state.
package net.minecraft.client.renderer.entity.state;

public class LivingEntityRenderState extends EntityRenderState {
    public float bodyRot;
    public float yRot;
    public float xRot;
    public float deathTime;
    public float walkAnimationPos;
    public float walkAnimationSpeed;
    public float scale = 1.0F;
    public float ageScale = 1.0F;
    public boolean isBaby;
    public boolean isInWater;
    public boolean appearsGlowing;
}
