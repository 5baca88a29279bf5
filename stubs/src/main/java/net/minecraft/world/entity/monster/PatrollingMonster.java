// Stand-in for Minecraft's PatrollingMonster: a monster that may lead or join a patrol.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

public abstract class PatrollingMonster extends Monster {
    private @Nullable BlockPos patrolTarget;

    protected PatrollingMonster(EntityType<? extends PatrollingMonster> type, Level level) {
        super(type, level);
    }

    public @Nullable BlockPos getPatrolTarget() {
        return patrolTarget;
    }

    public boolean canBeLeader() {
        return true;
    }
}
