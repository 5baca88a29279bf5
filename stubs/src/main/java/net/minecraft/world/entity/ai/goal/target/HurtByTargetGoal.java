// Stand-in for Minecraft's HurtByTargetGoal: targets whoever last hurt the mob, optionally alerting nearby mobs of its kind.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import java.util.List;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.phys.AABB;

public class HurtByTargetGoal extends TargetGoal {
    private final Class<?>[] toIgnoreDamage;
    private boolean alertSameType;
    private int timestamp = Integer.MIN_VALUE;
    private Class<?>[] toIgnoreAlert = new Class<?>[0];

    public HurtByTargetGoal(PathfinderMob mob, Class<?>... toIgnoreDamage) {
        super(mob, true);
        this.toIgnoreDamage = toIgnoreDamage;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    @Override
    public boolean canUse() {
        LivingEntity attacker = mob.getLastHurtByMob();
        if (attacker == null || mob.getLastHurtByMobTimestamp() == timestamp) {
            return false;
        }
        for (Class<?> ignored : toIgnoreDamage) {
            if (ignored.isInstance(attacker)) {
                return false;
            }
        }
        // Minecraft also refuses a player attacker when the universal-anger game rule is on; this
        // stub has no such check.
        return attacker.isAlive() && attacker.canBeSeenAsEnemy() && mob.canAttack(attacker) && !mob.isAlliedTo(attacker);
    }

    public HurtByTargetGoal setAlertOthers(Class<?>... toIgnoreAlert) {
        this.alertSameType = true;
        this.toIgnoreAlert = toIgnoreAlert;
        return this;
    }

    @Override
    public void start() {
        LivingEntity attacker = mob.getLastHurtByMob();
        mob.setTarget(attacker);
        targetMob = mob.getTarget();
        timestamp = mob.getLastHurtByMobTimestamp();
        unseenMemoryTicks = 300;
        if (alertSameType && attacker != null) {
            alertOthers(attacker);
        }
        super.start();
    }

    protected void alertOthers(LivingEntity attacker) {
        double distance = getFollowDistance();
        // The box grows from the mob's bounding box in this stub, while Minecraft grows it from a
        // one-block cube at the mob's position.
        AABB area = mob.getBoundingBox().inflate(distance, 10.0D, distance);
        List<? extends Mob> nearby = mob.level().getEntitiesOfClass(mob.getClass(), area, e -> true);
        for (Mob other : nearby) {
            if (other == mob || other.getTarget() != null || other.isAlliedTo(attacker)) {
                continue;
            }
            if (other instanceof TamableAnimal tamable && mob instanceof TamableAnimal self
                    && tamable.getOwner() != self.getOwner()) {
                continue;
            }
            boolean ignored = false;
            for (Class<?> type : toIgnoreAlert) {
                if (other.getClass() == type) {
                    ignored = true;
                    break;
                }
            }
            if (!ignored) {
                alertOther(other, attacker);
            }
        }
    }

    protected void alertOther(Mob other, LivingEntity attacker) {
        other.setTarget(attacker);
    }
}
