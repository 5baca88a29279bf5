/*
 * Rallies nearby omen-aligned mobs against one enemy. It rings a bell at the caller, gathers
 * qualifying mobs around it, and hands the enemy to each one that is idle.
 */
package net.cytetor.omenbound.omen;

import java.util.List;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;

public final class OmenAlertHelper {

    private OmenAlertHelper() {
    }

    public static void alertNearbyOmenAllies(
            ServerLevel level,
            LivingEntity caller,
            LivingEntity enemy,
            double radius
    ) {
        // A null or dead enemy stops everything, including the bell sound.
        if (enemy == null || !enemy.isAlive()) {
            return;
        }

        level.playSound(
                null,
                caller.blockPosition(),
                SoundEvents.BELL_BLOCK,
                SoundSource.HOSTILE,
                2.0F,
                0.65F
        );

        // inflate grows the caller's bounding box by radius on every side, so the search area is a
        // box rather than a sphere; the caller itself is excluded.
        List<Mob> allies = level.getEntitiesOfClass(
                Mob.class,
                caller.getBoundingBox().inflate(radius),
                candidate ->
                        candidate != caller
                                && candidate instanceof OmenAlignedEntity
                                && candidate.isAlive()
                                && !candidate.isRemoved()
                                && candidate.attackable()
        );

        for (Mob ally : allies) {
            // Mobs already chasing a living target keep it; only idle ones, or ones whose target
            // has died, are redirected to the enemy.
            if (ally.getTarget() != null && ally.getTarget().isAlive()) {
                continue;
            }

            ally.setTarget(enemy);
            ally.getNavigation().moveTo(enemy, 1.05D);
        }
    }
}
