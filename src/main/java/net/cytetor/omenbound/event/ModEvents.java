/*
 * Registers default attribute sets for twenty custom mob types, ten in the Omen group and ten in
 * the Purity group, when the attribute-creation event fires. Each line pairs an entity type from
 * ModEntities with the builder returned by that entity class's own createAttributes method, built
 * into a finished set. Nothing here sets values itself, so a mob's health, speed or damage is
 * changed in its entity class.
 */
package net.cytetor.omenbound.event;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.entity.custom.omen.AshenRaiderEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenHoundEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenSentryEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenWretchEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenboundRavagerEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenheartSentinelEntity;
import net.cytetor.omenbound.entity.custom.omen.RotlingEntity;
import net.cytetor.omenbound.entity.custom.omen.StormWardenEntity;
import net.cytetor.omenbound.entity.custom.omen.VoidLeechEntity;
import net.cytetor.omenbound.entity.custom.omen.WoodlandStalkerEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityChampionEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityChargerEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityClericEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHeraldEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHoundEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityMarksmanEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityPaladinEntity;
import net.cytetor.omenbound.entity.custom.purity.PuritySentryEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityWardenEntity;

/**
 * The annotation lets the mod loader find this class and register its static handler, so
 * registerAttributes runs without any manual bus wiring.
 */
@EventBusSubscriber(modid = "omenbound")
public class ModEvents {

    /**
     * Each custom living entity type needs an entry here, otherwise it has no default attributes
     * to spawn with. Adding a new mob means adding a matching put call with its own builder.
     */
    @SubscribeEvent
    public static void registerAttributes(EntityAttributeCreationEvent event) {

        /* =========================================================
         * Omen Enemies
         * ========================================================= */
        event.put(ModEntities.OMEN_SENTRY.get(), OmenSentryEntity.createAttributes().build());
        // The .get() calls unwrap registered entity types, which works because this event fires
        // after registration has filled those holders.
        event.put(ModEntities.OMEN_WRETCH.get(), OmenWretchEntity.createAttributes().build());
        event.put(ModEntities.ASHEN_RAIDER.get(), AshenRaiderEntity.createAttributes().build());
        event.put(ModEntities.ROTLING.get(), RotlingEntity.createAttributes().build());
        event.put(ModEntities.VOIDLEECH.get(), VoidLeechEntity.createAttributes().build());
        event.put(ModEntities.STORM_WARDEN.get(), StormWardenEntity.createAttributes().build());
        event.put(ModEntities.WOODLAND_STALKER.get(), WoodlandStalkerEntity.createAttributes().build());
        event.put(ModEntities.OMENHEART_SENTINEL.get(), OmenheartSentinelEntity.createAttributes().build());
        event.put(ModEntities.OMENHOUND.get(), OmenHoundEntity.createAttributes().build());
        event.put(ModEntities.OMENBOUND_RAVAGER.get(), OmenboundRavagerEntity.createAttributes().build());

        /* =========================================================
         * Purity Guardians
         * ========================================================= */
        event.put(ModEntities.PURITY_HUNTER.get(), PurityHunterEntity.createAttributes().build());
        event.put(ModEntities.PURITY_SENTRY.get(), PuritySentryEntity.createAttributes().build());
        event.put(ModEntities.PURITY_WARDEN.get(), PurityWardenEntity.createAttributes().build());
        event.put(ModEntities.PURITY_CLERIC.get(), PurityClericEntity.createAttributes().build());
        event.put(ModEntities.PURITY_HOUND.get(), PurityHoundEntity.createAttributes().build());
        event.put(ModEntities.PURITY_CHARGER.get(), PurityChargerEntity.createAttributes().build());
        event.put(ModEntities.PURITY_MARKSMAN.get(), PurityMarksmanEntity.createAttributes().build());
        event.put(ModEntities.PURITY_PALADIN.get(), PurityPaladinEntity.createAttributes().build());
        event.put(ModEntities.PURITY_CHAMPION.get(), PurityChampionEntity.createAttributes().build());
        event.put(ModEntities.PURITY_HERALD.get(), PurityHeraldEntity.createAttributes().build());
    }
}
