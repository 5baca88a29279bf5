// Stand-in for Minecraft's NearestAttackableTargetGoal: targets the nearest living entity of a class in follow range that passes its conditions.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.phys.AABB;
import org.jspecify.annotations.Nullable;

public class NearestAttackableTargetGoal<T extends LivingEntity> extends TargetGoal {
    protected final Class<T> targetType;
    protected final int randomInterval;
    protected @Nullable LivingEntity target;
    protected TargetingConditions targetConditions;

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee) {
        this(mob, targetType, 10, mustSee, false, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee,
            TargetingConditions.@Nullable Selector selector) {
        this(mob, targetType, 10, mustSee, false, selector);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, boolean mustSee, boolean mustReach) {
        this(mob, targetType, 10, mustSee, mustReach, null);
    }

    public NearestAttackableTargetGoal(Mob mob, Class<T> targetType, int randomInterval, boolean mustSee,
            boolean mustReach, TargetingConditions.@Nullable Selector selector) {
        super(mob, mustSee, mustReach);
        this.targetType = targetType;
        this.randomInterval = reducedTickDelay(randomInterval);
        this.setFlags(EnumSet.of(Flag.TARGET));
        this.targetConditions = TargetingConditions.forCombat().range(getFollowDistance()).selector(selector);
        if (!mustSee) {
            this.targetConditions.ignoreLineOfSight();
        }
    }

    @Override
    public boolean canUse() {
        // Unlike Minecraft, randomInterval is never consulted here, so the search runs on every
        // call instead of only on random ticks.
        findTarget();
        return target != null;
    }

    protected AABB getTargetSearchArea(double distance) {
        // The box grows by the follow distance on all three axes here; Minecraft's grows only 4
        // blocks vertically.
        return mob.getBoundingBox().inflate(distance, distance, distance);
    }

    protected void findTarget() {
        target = null;
        if (!(mob.level() instanceof ServerLevel level)) {
            return;
        }
        double distance = getFollowDistance();
        TargetingConditions conditions = getTargetConditions();
        List<T> candidates = level.getEntitiesOfClass(targetType, getTargetSearchArea(distance), e -> true);
        double best = Double.MAX_VALUE;
        for (T candidate : candidates) {
            double d = mob.distanceToSqr(candidate);
            if (d < best && conditions.test(level, mob, candidate)) {
                best = d;
                target = candidate;
            }
        }
    }

    @Override
    public void start() {
        mob.setTarget(target);
        super.start();
    }

    public void setTarget(@Nullable LivingEntity target) {
        this.target = target;
    }

    protected TargetingConditions getTargetConditions() {
        return targetConditions.range(getFollowDistance());
    }
}
