/*
 * Triggers a shockwave when a server player blocks with the Purity Sentry shield. A static map
 * keyed by player UUID records the game time of each player's last shockwave, allowing at most one
 * per 100 ticks. Each shockwave deals 4 magic damage to living Monsters within 4 blocks, pushes
 * them outward and gives the blocker a short Resistance I.
 */
package net.cytetor.omenbound.event;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.cytetor.omenbound.item.ModItems;

/**
 * Purity Sentry's Shield
 *
 * Server-side shield events:
 * - Holy shockwave when a player blocks with the shield
 */
@EventBusSubscriber(modid = "omenbound")
public class PurityShieldEvents {

    /**
     * Holds the game time of each player's last shockwave, shared by all levels since it is
     * static.
     */
    private static final Map<UUID, Long> SHOCKWAVE_COOLDOWNS = new HashMap<>();
    /**
     * 100 ticks is five seconds at twenty ticks per second.
     */
    private static final long SHOCKWAVE_COOLDOWN_TICKS = 100L;

    /**
     * When Purity Shield successfully blocks a hit (at most once per cooldown):
     * - Emit a holy shockwave.
     * - Damage nearby monsters and push them away.
     * - Give the player a short Resistance I duration.
     */
    @SubscribeEvent
    public static void onPurityShieldBlock(LivingShieldBlockEvent event) {
        // Mobs blocking with a shield, and client-side players, are ignored.
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }

        ItemStack shield = player.getUseItem();

        if (!shield.is(ModItems.PURITY_SENTRY_SHIELD.get())) {
            return;
        }

        // Requires the shield to still be actively raised, not just the last used item.
        if (!player.isUsingItem()) {
            return;
        }

        Level level = player.level();
        long gameTime = level.getGameTime();

        UUID playerId = player.getUUID();
        // The -9999 default makes a player's first block always pass the cooldown check at any
        // non-negative game time.
        long lastShockwave = SHOCKWAVE_COOLDOWNS.getOrDefault(playerId, -9999L);

        // Example: a shockwave at tick 1000 blocks another until tick 1100. A block at 1050 gives
        // 50, which is under 100, so it is skipped.
        if (gameTime - lastShockwave < SHOCKWAVE_COOLDOWN_TICKS) {
            return;
        }

        // The time is stored before the damage loop, so the cooldown starts even if no monsters
        // are nearby.
        SHOCKWAVE_COOLDOWNS.put(playerId, gameTime);

        // The player's box grows by 4 blocks on every side, so the search reaches about 4 blocks
        // beyond the body in each direction.
        AABB area = player.getBoundingBox().inflate(4.0D);

        List<LivingEntity> nearbyEnemies = level.getEntitiesOfClass(
                LivingEntity.class,
                area,
                entity -> entity instanceof Monster && entity.isAlive()
        );

        for (LivingEntity enemy : nearbyEnemies) {
            enemy.hurt(player.damageSources().magic(), 4.0F);

            // Only the horizontal offset is normalized, so every enemy is pushed outward at the
            // same strength regardless of its distance.
            double dx = enemy.getX() - player.getX();
            double dz = enemy.getZ() - player.getZ();
            double length = Math.sqrt(dx * dx + dz * dz);

            // An enemy exactly level with the player's centre has zero length. It skips the
            // division and gets only the vertical lift.
            if (length > 0.0D) {
                dx /= length;
                dz /= length;
            }

            enemy.push(dx * 0.70D, 0.25D, dz * 0.70D);
        }

        // 60 ticks is three seconds of Resistance at amplifier 0, level I.
        player.addEffect(new MobEffectInstance(
                MobEffects.RESISTANCE,
                60,
                0
        ));
    }
}
