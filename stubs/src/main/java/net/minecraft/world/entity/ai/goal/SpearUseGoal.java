// Stand-in for Minecraft's SpearUseGoal: approaches the target and thrusts the held spear when within range (plain: a reach hit every 20 ticks).
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;

public class SpearUseGoal<T extends Monster> extends Goal {
    private final T mob;
    private final double speedModifierWhenCharging;
    private final double speedModifierWhenRepositioning;
    private final float approachDistance;
    private final float targetInRangeRadius;
    private int cooldown;

    public SpearUseGoal(T mob, double speedModifierWhenCharging, double speedModifierWhenRepositioning,
            float approachDistance, float targetInRangeRadius) {
        this.mob = mob;
        this.speedModifierWhenCharging = speedModifierWhenCharging;
        this.speedModifierWhenRepositioning = speedModifierWhenRepositioning;
        this.approachDistance = approachDistance;
        this.targetInRangeRadius = targetInRangeRadius;
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        LivingEntity target = mob.getTarget();
        return target != null && target.isAlive() && mob.canAttack(target);
    }

    @Override
    public void start() {
        mob.setAggressive(true);
        cooldown = 0;
    }

    @Override
    public void stop() {
        mob.setAggressive(false);
        mob.getNavigation().stop();
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        return true;
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) {
            return;
        }
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        double distanceSqr = mob.distanceToSqr(target);
        double speed = distanceSqr > (double) (approachDistance * approachDistance)
                ? speedModifierWhenCharging : speedModifierWhenRepositioning;
        mob.getNavigation().moveTo(target, speed);
        cooldown = Math.max(cooldown - 1, 0);
        boolean inRange = distanceSqr <= (double) (targetInRangeRadius * targetInRangeRadius)
                || mob.isWithinMeleeAttackRange(target);
        if (cooldown == 0 && inRange && mob.level() instanceof ServerLevel serverLevel) {
            cooldown = 20;
            mob.swing(InteractionHand.MAIN_HAND);
            mob.doHurtTarget(serverLevel, target);
        }
    }
}
