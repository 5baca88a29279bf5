// Stand-in for Minecraft's LookAtPlayerGoal: looks at the nearest entity of a class within a distance.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import org.jspecify.annotations.Nullable;

public class LookAtPlayerGoal extends Goal {
    protected final Mob mob;
    protected final Class<? extends LivingEntity> lookAtType;
    protected final float lookDistance;
    protected final float probability;
    protected @Nullable LivingEntity lookAt;

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance) {
        this(mob, lookAtType, lookDistance, 0.02F);
    }

    public LookAtPlayerGoal(Mob mob, Class<? extends LivingEntity> lookAtType, float lookDistance, float probability) {
        this.mob = mob;
        this.lookAtType = lookAtType;
        this.lookDistance = lookDistance;
        this.probability = probability;
        this.setFlags(EnumSet.of(Flag.LOOK));
    }

    /**
     * probability is never read. Minecraft starts only on a random roll below it, and when the mob
     * has a target it looks at that target instead of refusing.
     */
    @Override
    public boolean canUse() {
        if (mob.getTarget() != null) {
            return false;
        }
        List<? extends LivingEntity> found = mob.level().getEntitiesOfClass(lookAtType,
                mob.getBoundingBox().inflate(lookDistance, 3.0D, lookDistance),
                e -> e != mob && e.isAlive() && !e.isSpectator());
        LivingEntity nearest = null;
        for (LivingEntity entity : found) {
            if (nearest == null || mob.distanceToSqr(entity) < mob.distanceToSqr(nearest)) {
                nearest = entity;
            }
        }
        lookAt = nearest;
        return nearest != null;
    }

    @Override
    public boolean canContinueToUse() {
        return lookAt != null && lookAt.isAlive() && mob.getTarget() == null
                && mob.distanceToSqr(lookAt) <= (double) (lookDistance * lookDistance);
    }

    @Override
    public void stop() {
        lookAt = null;
    }

    @Override
    public void tick() {
        if (lookAt != null) {
            mob.getLookControl().setLookAt(lookAt, 10.0F, (float) mob.getMaxHeadXRot());
        }
    }
}
