// Stand-in for Minecraft's PatrollingMonster: a monster that may lead or join a patrol.
package net.minecraft.world.entity.monster;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

public abstract class PatrollingMonster extends Monster {
    private @Nullable BlockPos patrolTarget;
    private boolean patrolLeader;
    private boolean patrolling;

    protected PatrollingMonster(EntityType<? extends PatrollingMonster> type, Level level) {
        super(type, level);
    }

    public @Nullable BlockPos getPatrolTarget() {
        return patrolTarget;
    }

    public void setPatrolTarget(@Nullable BlockPos patrolTarget) {
        this.patrolTarget = patrolTarget;
        this.patrolling = patrolTarget != null;
    }

    public boolean isPatrolLeader() {
        return patrolLeader;
    }

    public void setPatrolLeader(boolean patrolLeader) {
        this.patrolLeader = patrolLeader;
        this.patrolling = true;
    }

    public boolean isPatrolling() {
        return patrolling;
    }

    public boolean canBeLeader() {
        return true;
    }
}
