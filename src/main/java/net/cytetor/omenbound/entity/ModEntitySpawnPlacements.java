/*
 * Attaches natural-spawn placement rules to eight of the omen entity types when
 * RegisterSpawnPlacementsEvent fires. Each registration reads its type from a ModEntities
 * Supplier, so the handler depends on those types having been registered first. All rules are the
 * same except for the predicate: the mob must stand on the ground, candidate heights come from the
 * heightmap that ignores leaves, and the entity class's own static canSpawn makes the final check.
 */
package net.cytetor.omenbound.entity;

import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.cytetor.omenbound.entity.custom.omen.AshenRaiderEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenWretchEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenboundRavagerEntity;
import net.cytetor.omenbound.entity.custom.omen.OmenheartSentinelEntity;
import net.cytetor.omenbound.entity.custom.omen.RotlingEntity;
import net.cytetor.omenbound.entity.custom.omen.StormWardenEntity;
import net.cytetor.omenbound.entity.custom.omen.VoidLeechEntity;
import net.cytetor.omenbound.entity.custom.omen.WoodlandStalkerEntity;

@EventBusSubscriber(modid = "omenbound")
public class ModEntitySpawnPlacements {

    /**
     * The event fires after the registries are populated, so the get() calls here resolve instead
     * of throwing. All eight calls use REPLACE, so a predicate already set for one of these types
     * is discarded rather than combined with canSpawn.
     */
    @SubscribeEvent
    public static void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {

        // MOTION_BLOCKING_NO_LEAVES puts the surface at the highest motion-blocking block,
        // skipping leaves. In a forest, spawns are therefore tried on the floor beneath the canopy
        // instead of on top of it, and ON_GROUND then requires a block to stand on at that spot.
        event.register(
                ModEntities.OMEN_WRETCH.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                OmenWretchEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );

        event.register(
                ModEntities.ASHEN_RAIDER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                AshenRaiderEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );

        event.register(
                ModEntities.ROTLING.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                RotlingEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );

        event.register(
                ModEntities.VOIDLEECH.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                VoidLeechEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );

        event.register(
                ModEntities.STORM_WARDEN.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                StormWardenEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );

        event.register(
                ModEntities.WOODLAND_STALKER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                WoodlandStalkerEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );

        event.register(
                ModEntities.OMENHEART_SENTINEL.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                OmenheartSentinelEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );

        // The ravager's wide box goes through the same on-ground rule as the others; its own
        // canSpawn is the only thing that differs here.
        event.register(
                ModEntities.OMENBOUND_RAVAGER.get(),
                SpawnPlacementTypes.ON_GROUND,
                Heightmap.Types.MOTION_BLOCKING_NO_LEAVES,
                OmenboundRavagerEntity::canSpawn,
                RegisterSpawnPlacementsEvent.Operation.REPLACE
        );
    }
}
