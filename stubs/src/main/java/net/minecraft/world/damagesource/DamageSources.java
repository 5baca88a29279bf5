// Stand-in for Minecraft's DamageSources: factory of the common damage sources of a level.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jspecify.annotations.Nullable;

/**
 * Each call builds a new source here. The game's DamageSources caches the sources that have no
 * entity and ties each source to a registered damage type.
 */
public class DamageSources {
    public DamageSource generic() {
        return new DamageSource("generic");
    }

    public DamageSource magic() {
        return new DamageSource("magic", null, null, true, true);
    }

    public DamageSource indirectMagic(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource("indirectMagic", direct, causing, true, true);
    }

    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource("mob", attacker, attacker);
    }

    public DamageSource playerAttack(Player attacker) {
        return new DamageSource("player", attacker, attacker);
    }

    public DamageSource arrow(Entity arrow, @Nullable Entity shooter) {
        return new DamageSource("arrow", arrow, shooter);
    }

    public DamageSource thrown(Entity projectile, @Nullable Entity thrower) {
        return new DamageSource("thrown", projectile, thrower);
    }

    /**
     * Always "explosion" here, where the game picks a player-explosion type when both entities are
     * given.
     */
    public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
        return new DamageSource("explosion", direct, causing);
    }

    public DamageSource thorns(Entity attacker) {
        return new DamageSource("thorns", attacker, attacker, false, true);
    }

    public DamageSource lightningBolt() {
        return new DamageSource("lightningBolt");
    }

    public DamageSource inFire() {
        return new DamageSource("inFire");
    }

    public DamageSource onFire() {
        return new DamageSource("onFire", null, null, true, true);
    }

    public DamageSource fall() {
        return new DamageSource("fall", null, null, true, true);
    }

    public DamageSource wither() {
        return new DamageSource("wither", null, null, true, true);
    }

    public DamageSource starve() {
        return new DamageSource("starve", null, null, true, true);
    }
}
