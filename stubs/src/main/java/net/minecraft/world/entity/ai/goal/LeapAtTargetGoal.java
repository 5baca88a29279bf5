// Stand-in for Minecraft's LeapAtTargetGoal: a jump toward a target 2 to 4 blocks away.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public class LeapAtTargetGoal extends Goal {
    private final Mob mob;
    private final float yd;
    private @Nullable LivingEntity target;

    public LeapAtTargetGoal(Mob mob, float yd) {
        this.mob = mob;
        this.yd = yd;
        this.setFlags(EnumSet.of(Flag.JUMP, Flag.MOVE));
    }

    @Override
    public boolean canUse() {
        if (mob.isVehicle() || !mob.onGround()) {
            return false;
        }
        target = mob.getTarget();
        if (target == null) {
            return false;
        }
        double distance = mob.distanceToSqr(target);
        // Minecraft also requires a random roll to pass, so it does not leap on every chance; this
        // stub has no roll.
        return distance >= 4.0D && distance <= 16.0D;
    }

    @Override
    public boolean canContinueToUse() {
        return !mob.onGround();
    }

    @Override
    public void start() {
        if (target == null) {
            return;
        }
        Vec3 movement = mob.getDeltaMovement();
        double dx = target.getX() - mob.getX();
        double dz = target.getZ() - mob.getZ();
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length > 1.0E-7D) {
            dx = dx / length * 0.4D + movement.x * 0.2D;
            dz = dz / length * 0.4D + movement.z * 0.2D;
        }
        mob.setDeltaMovement(dx, yd, dz);
    }
}
