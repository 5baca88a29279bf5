/*
 * Awards purity points when a purity-bound server player kills an omen-aligned target, and grants
 * the sentry advancement on kills of that entity type. The killer comes from source.getEntity(),
 * so a kill made with the player's projectile still counts. getPurityPointsForKill picks the
 * amount. A player carrying the omen curse as omenbound or binding gives 8. A Raider, a Vex or a
 * mod entity whose id path contains "omen" gives 4. Anything else gives 0.
 */
package net.cytetor.omenbound.purity.event;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.raid.Raider;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.cytetor.omenbound.advancement.ModAdvancementHelper;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.purity.PurityPathHelper;

@EventBusSubscriber(modid = "omenbound")
public class PurityProgressionEvents {

    private static final int OMEN_ALIGNED_KILL_POINTS = 4;
    private static final int OMENBOUND_PLAYER_KILL_POINTS = 8;

    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;
        if (!PurityPathHelper.isPuritybound(player)) return;

        LivingEntity killedEntity = event.getEntity();
        // The advancement is awarded before the points check, so it is granted even when the kill
        // yields no points.
        if (killedEntity.getType() == ModEntities.OMEN_SENTRY.get()) {
            ModAdvancementHelper.award(player, ModAdvancementHelper.DEFEAT_OMEN_SENTRY);
        }
        int pointsToAdd = getPurityPointsForKill(killedEntity);

        // Zero means the target is not omen-aligned, and addPurityPoints is not called at all.
        if (pointsToAdd <= 0) return;

        PurityPathHelper.addPurityPoints(player, pointsToAdd);
    }

    private static int getPurityPointsForKill(LivingEntity killedEntity) {
        if (killedEntity instanceof ServerPlayer killedPlayer) {
            OmenCurseData omenData = killedPlayer.getData(ModAttachments.OMEN_CURSE);

            if (omenData.isOmenbound() || omenData.isBinding()) {
                return OMENBOUND_PLAYER_KILL_POINTS;
            }

            // Players without the curse give nothing and never reach the entity checks below.
            return 0;
        }

        if (isOmenAlignedEntity(killedEntity)) {
            return OMEN_ALIGNED_KILL_POINTS;
        }

        return 0;
    }

    private static boolean isOmenAlignedEntity(Entity entity) {
        // Kept for callers passing a null entity, although onLivingDeath always supplies the dying
        // entity.
        if (entity == null) return false;

        if (entity instanceof Raider) return true;
        if (entity instanceof Vex) return true;

        return isCustomOmenEntity(entity);
    }

    private static boolean isCustomOmenEntity(Entity entity) {
        String id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();

        // The namespace must be exactly omenbound and the remaining path must contain "omen". An
        // id with path storm_omen passes, while minecraft:omen_x fails on the namespace.
        return id.startsWith("omenbound:") && id.substring("omenbound:".length()).contains("omen");
    }
}
