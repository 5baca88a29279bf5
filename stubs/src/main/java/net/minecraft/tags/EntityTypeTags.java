// Stand-in for Minecraft's EntityTypeTags: the vanilla entity type tag keys the mod names.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;

/**
 * Holds only three of Minecraft's vanilla entity type tags.
 */
public final class EntityTypeTags {
    public static final TagKey<EntityType<?>> CAN_EQUIP_SADDLE = create("can_equip_saddle");
    public static final TagKey<EntityType<?>> CAN_WEAR_HORSE_ARMOR = create("can_wear_horse_armor");
    public static final TagKey<EntityType<?>> ARROWS = create("arrows");

    private EntityTypeTags() {
    }

    private static TagKey<EntityType<?>> create(String path) {
        return TagKey.create(Registries.ENTITY_TYPE, Identifier.withDefaultNamespace(path));
    }

    public static TagKey<EntityType<?>> create(Identifier id) {
        return TagKey.create(Registries.ENTITY_TYPE, id);
    }
}
