// Stand-in for NeoForge's RegisterSpawnPlacementsEvent: mods give their entity types' spawn rules (mod bus).
package net.neoforged.neoforge.event.entity;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.SpawnPlacementType;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

public class RegisterSpawnPlacementsEvent extends Event implements IModBusEvent {
    public RegisterSpawnPlacementsEvent() {
    }

    public <T extends Entity> void register(EntityType<T> type, SpawnPlacementType placement, Heightmap.Types heightmap,
            SpawnPlacements.SpawnPredicate<T> predicate, Operation operation) {
        SpawnPlacements.SpawnPredicate<T> old = SpawnPlacements.getPredicate(type);
        if (operation == Operation.REPLACE || old == null) {
            SpawnPlacements.register(type, placement, heightmap, predicate);
            return;
        }
        SpawnPlacements.SpawnPredicate<T> combined = operation == Operation.AND
                ? (t, level, reason, pos, random) -> old.test(t, level, reason, pos, random)
                        && predicate.test(t, level, reason, pos, random)
                : (t, level, reason, pos, random) -> old.test(t, level, reason, pos, random)
                        || predicate.test(t, level, reason, pos, random);
        SpawnPlacements.register(type, SpawnPlacements.getPlacementType(type), SpawnPlacements.getHeightmapType(type),
                combined);
    }

    public enum Operation {
        AND,
        OR,
        REPLACE
    }
}
