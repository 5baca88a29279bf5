// Stand-in for Minecraft's Projectile: an entity with an owner that is shot with a velocity (recorded; no flight is simulated).
package net.minecraft.world.entity.projectile;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import org.jspecify.annotations.Nullable;

public abstract class Projectile extends Entity {
    private @Nullable Entity owner;
    private boolean hasBeenShot;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void setOwner(@Nullable Entity owner) {
        this.owner = owner;
    }

    public @Nullable Entity getOwner() {
        return owner;
    }

    public boolean hasBeenShot() {
        return hasBeenShot;
    }

    public Vec3 getMovementToShoot(double x, double y, double z, float velocity, float inaccuracy) {
        double length = Math.sqrt(x * x + y * y + z * z);
        if (length < 1.0E-7D) {
            return Vec3.ZERO;
        }
        double spread = 0.0172275D * inaccuracy;
        return new Vec3(
                (x / length + triangle(spread)) * velocity,
                (y / length + triangle(spread)) * velocity,
                (z / length + triangle(spread)) * velocity);
    }

    private double triangle(double spread) {
        return spread == 0.0D ? 0.0D : (random.nextDouble() - random.nextDouble()) * spread;
    }

    public void shoot(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 movement = getMovementToShoot(x, y, z, velocity, inaccuracy);
        setDeltaMovement(movement);
        double horizontal = Math.sqrt(movement.x * movement.x + movement.z * movement.z);
        setYRot((float) (Mth.atan2(movement.x, movement.z) * (180.0D / Math.PI)));
        setXRot((float) (Mth.atan2(movement.y, horizontal) * (180.0D / Math.PI)));
        // Set as soon as the shot is aimed; Minecraft's Projectile sets this flag on its first
        // tick after being shot, when it also emits the shoot game event.
        hasBeenShot = true;
    }

    public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        double toRad = Math.PI / 180.0D;
        double x = -Math.sin(yRot * toRad) * Math.cos(xRot * toRad);
        double y = -Math.sin((xRot + roll) * toRad);
        double z = Math.cos(yRot * toRad) * Math.cos(xRot * toRad);
        shoot(x, y, z, velocity, inaccuracy);
        Vec3 shooterMovement = shooter.getDeltaMovement();
        setDeltaMovement(getDeltaMovement().add(shooterMovement.x, shooter.onGround() ? 0.0D : shooterMovement.y,
                shooterMovement.z));
    }
}
