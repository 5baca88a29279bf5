// Stand-in for Minecraft's PathNavigation: keeps where the mob was sent (entity or position) and its speed; no path is walked.
package net.minecraft.world.entity.ai.navigation;

import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.Node;
import net.minecraft.world.level.pathfinder.Path;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public abstract class PathNavigation {
    protected final Mob mob;
    protected final Level level;
    protected @Nullable Path path;
    protected double speedModifier;
    private @Nullable Entity targetEntity;
    private @Nullable Vec3 targetPos;

    protected PathNavigation(Mob mob, Level level) {
        this.mob = mob;
        this.level = level;
    }

    /**
     * Always a one-node path straight to pos, with accuracy ignored; Minecraft runs a pathfinder
     * and may return null when no route exists.
     */
    public @Nullable Path createPath(BlockPos pos, int accuracy) {
        return new Path(List.of(new Node(pos.getX(), pos.getY(), pos.getZ())), pos, true);
    }

    public @Nullable Path createPath(double x, double y, double z, int accuracy) {
        return createPath(BlockPos.containing(x, y, z), accuracy);
    }

    public @Nullable Path createPath(Entity entity, int accuracy) {
        return createPath(entity.blockPosition(), accuracy);
    }

    public boolean moveTo(double x, double y, double z, double speedModifier) {
        this.path = createPath(x, y, z, 1);
        this.targetEntity = null;
        this.targetPos = new Vec3(x, y, z);
        this.speedModifier = speedModifier;
        mob.getMoveControl().setWantedPosition(x, y, z, speedModifier);
        return true;
    }

    public boolean moveTo(Entity entity, double speedModifier) {
        this.path = createPath(entity, 1);
        this.targetEntity = entity;
        this.targetPos = entity.position();
        this.speedModifier = speedModifier;
        mob.getMoveControl().setWantedPosition(entity.getX(), entity.getY(), entity.getZ(), speedModifier);
        return true;
    }

    public boolean moveTo(@Nullable Path path, double speedModifier) {
        this.path = path;
        this.targetEntity = null;
        this.targetPos = path == null ? null : Vec3.atBottomCenterOf(path.getTarget());
        this.speedModifier = speedModifier;
        return path != null;
    }

    public @Nullable Path getPath() {
        return path;
    }

    public @Nullable Entity getTargetEntity() {
        return targetEntity;
    }

    public @Nullable Vec3 getTargetPos() {
        return targetEntity != null ? targetEntity.position() : targetPos;
    }

    public @Nullable BlockPos getTargetBlockPos() {
        Vec3 pos = getTargetPos();
        return pos == null ? null : BlockPos.containing(pos.x, pos.y, pos.z);
    }

    public double getSpeedModifier() {
        return speedModifier;
    }

    public boolean isDone() {
        return path == null;
    }

    public void stop() {
        this.path = null;
        this.targetEntity = null;
        this.targetPos = null;
    }

    /**
     * Nothing moves the mob along the path here; the path just clears once the mob is within 1
     * block of the target, whereas Minecraft follows the nodes.
     */
    public void tick() {
        Vec3 pos = getTargetPos();
        if (path != null && pos != null && mob.position().distanceToSqr(pos) < 1.0D) {
            stop();
        }
    }
}
