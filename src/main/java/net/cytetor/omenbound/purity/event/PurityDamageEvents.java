/*
 * Scales incoming damage for purity-bound server players when the hit is omen-aligned, after first
 * giving the purity ward and resolve hooks a chance to fire. onLivingDamage filters by target and
 * then asks isOmenAlignedDamage, which checks both the causing entity and the direct entity.
 * getAttacker picks which entity is passed to the ward. Both triggers run before the multiplier is
 * read, so any state they change in PurityPathHelper is already in place for
 * getOmenDamageMultiplier.
 */
package net.cytetor.omenbound.purity.event;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.raid.Raider;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.omen.OmenCurseData;
import net.cytetor.omenbound.purity.PurityPathHelper;

@EventBusSubscriber(modid = "omenbound")
public class PurityDamageEvents {

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent.Pre event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!PurityPathHelper.isPuritybound(player)) return;

        DamageSource source = event.getSource();

        // Hits that are not omen-aligned return here, so the damage stays unchanged and neither
        // trigger runs.
        if (!isOmenAlignedDamage(source)) {
            return;
        }

        Entity attacker = getAttacker(source);

        // If an arrow has no owner, getAttacker returns the arrow itself, which is not a
        // LivingEntity, so the ward is skipped while resolve and scaling still apply.
        if (attacker instanceof LivingEntity livingAttacker) {
            PurityPathHelper.tryTriggerPurityWard(player, livingAttacker);
        }

        PurityPathHelper.tryTriggerPurityResolve(player);

        // getNewDamage returns the amount as already changed by earlier handlers. With a
        // multiplier of 0.75, 8 damage becomes 6.
        float originalDamage = event.getContainer().getNewDamage();
        float reducedDamage = originalDamage * PurityPathHelper.getOmenDamageMultiplier(player);

        event.getContainer().setNewDamage(reducedDamage);
    }

    private static Entity getAttacker(DamageSource source) {
        Entity attacker = source.getEntity();

        if (attacker != null) {
            return attacker;
        }

        return source.getDirectEntity();
    }

    /**
     * Matches when the causing player carries the omen curse as omenbound or binding, when the
     * causing entity is a Raider, or when either the causing or the direct entity has a qualifying
     * registry id.
     */
    private static boolean isOmenAlignedDamage(DamageSource source) {
        Entity attacker = source.getEntity();
        Entity directEntity = source.getDirectEntity();

        if (attacker instanceof ServerPlayer playerAttacker) {
            OmenCurseData omenData = playerAttacker.getData(ModAttachments.OMEN_CURSE);

            if (omenData.isOmenbound() || omenData.isBinding()) {
                return true;
            }
        }

        if (attacker instanceof Raider) {
            return true;
        }

        if (isOmenEntity(attacker)) {
            return true;
        }

        return isOmenEntity(directEntity);
    }

    private static boolean isOmenEntity(Entity entity) {
        // Returns false when there is no direct entity, for example on environmental damage.
        if (entity == null) return false;

        String id = BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType()).toString();
        return id.startsWith("omenbound:") && id.substring("omenbound:".length()).contains("omen");
    }
}
