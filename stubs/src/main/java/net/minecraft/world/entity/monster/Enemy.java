// Stand-in for Minecraft's Enemy: marker for hostile entities.
package net.minecraft.world.entity.monster;

public interface Enemy {
    int XP_REWARD_MEDIUM = 3;
}
