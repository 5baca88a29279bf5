// Stand-in for Minecraft's EntityRenderState: what a renderer extracted from an entity for one frame.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.client.renderer.LightTexture;
import net.minecraft.world.entity.EntityType;

public class EntityRenderState {
    public EntityType<?> entityType;
    public int id;
    public double x;
    public double y;
    public double z;
    public float ageInTicks;
    public float eyeHeight;
    public boolean isInvisible;
    public int outlineColor;
    public int lightCoords = LightTexture.FULL_BRIGHT;
    public float shadowRadius;
}
