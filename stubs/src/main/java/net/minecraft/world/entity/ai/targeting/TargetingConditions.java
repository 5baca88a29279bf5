// Stand-in for Minecraft's TargetingConditions: whether a source may pick a target (range, combat rules, line of sight, selector).
package net.minecraft.world.entity.ai.targeting;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import org.jspecify.annotations.Nullable;

public class TargetingConditions {
    public static final TargetingConditions DEFAULT = forCombat();

    private final boolean isCombat;
    private double range = -1.0D;
    private boolean checkLineOfSight = true;
    private @Nullable Selector selector;

    private TargetingConditions(boolean isCombat) {
        this.isCombat = isCombat;
    }

    public static TargetingConditions forCombat() {
        return new TargetingConditions(true);
    }

    public static TargetingConditions forNonCombat() {
        return new TargetingConditions(false);
    }

    public TargetingConditions copy() {
        TargetingConditions copy = isCombat ? forCombat() : forNonCombat();
        copy.range = range;
        copy.checkLineOfSight = checkLineOfSight;
        copy.selector = selector;
        return copy;
    }

    public TargetingConditions range(double range) {
        this.range = range;
        return this;
    }

    public TargetingConditions ignoreLineOfSight() {
        this.checkLineOfSight = false;
        return this;
    }

    public TargetingConditions selector(@Nullable Selector selector) {
        this.selector = selector;
        return this;
    }

    public double getRange() {
        return range;
    }

    public boolean test(ServerLevel level, @Nullable LivingEntity source, LivingEntity target) {
        if (source == target || !target.canBeSeenAsEnemy()) {
            return false;
        }
        if (selector != null && !selector.test(target, level)) {
            return false;
        }
        if (source == null) {
            return !isCombat || target.attackable() && !target.isInvulnerable();
        }
        if (isCombat && (!source.canAttack(target) || source.isAlliedTo(target))) {
            return false;
        }
        // Minecraft scales this range by the target's visibility (for example invisibility or
        // sneaking) and never lets it fall below 2 blocks; here the range is used as given.
        if (range > 0.0D && source.distanceToSqr(target) > range * range) {
            return false;
        }
        if (checkLineOfSight && source instanceof Mob mob && !mob.getSensing().hasLineOfSight(target)) {
            return false;
        }
        return true;
    }

    @FunctionalInterface
    public interface Selector {
        boolean test(LivingEntity target, ServerLevel level);
    }
}
