// Stand-in for Minecraft's PathfinderMob: a mob that walks to targets, with an optional home restriction.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;

/**
 * Nothing here sets the private center or radius, so isWithinHome stays true for every position.
 */
public abstract class PathfinderMob extends Mob {
    private BlockPos restrictCenter = BlockPos.ZERO;
    private float restrictRadius = -1.0F;

    protected PathfinderMob(EntityType<? extends PathfinderMob> type, Level level) {
        super(type, level);
    }

    public float getWalkTargetValue(BlockPos pos) {
        return getWalkTargetValue(pos, level());
    }

    public float getWalkTargetValue(BlockPos pos, LevelReader level) {
        return 0.0F;
    }

    public boolean isWithinHome() {
        return isWithinHome(blockPosition());
    }

    public boolean isWithinHome(BlockPos pos) {
        return restrictRadius < 0.0F || restrictCenter.distSqr(pos) < (double) (restrictRadius * restrictRadius);
    }
}
