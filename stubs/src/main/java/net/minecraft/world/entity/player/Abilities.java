// Stand-in for Minecraft's Abilities: what a player may do (fly, build, take damage, create items).
package net.minecraft.world.entity.player;

public class Abilities {
    public boolean invulnerable;
    public boolean flying;
    public boolean instabuild;
    public boolean mayBuild = true;
}
