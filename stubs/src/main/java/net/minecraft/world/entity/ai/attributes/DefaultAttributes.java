// Stand-in for Minecraft's DefaultAttributes: the attribute supplier of each entity type (the mod's come from EntityAttributeCreationEvent).
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.animal.golem.IronGolem;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.illager.Vindicator;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.player.Player;

public final class DefaultAttributes {
    private static final Map<EntityType<?>, AttributeSupplier> SUPPLIERS = new HashMap<>();
    private static Map<EntityType<?>, AttributeSupplier> vanilla;

    private DefaultAttributes() {
    }

    public static void put(EntityType<? extends LivingEntity> type, AttributeSupplier supplier) {
        SUPPLIERS.put(type, supplier);
    }

    public static AttributeSupplier getSupplier(EntityType<? extends LivingEntity> type) {
        AttributeSupplier supplier = SUPPLIERS.get(type);
        if (supplier != null) {
            return supplier;
        }
        supplier = vanilla().get(type);
        if (supplier != null) {
            return supplier;
        }
        // Any other type gets a generic supplier with attack damage, follow range 16 and attack
        // knockback added, where Minecraft returns null.
        return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE).add(Attributes.FOLLOW_RANGE, 16.0)
                .add(Attributes.ATTACK_KNOCKBACK).build();
    }

    public static boolean hasSupplier(EntityType<?> type) {
        return SUPPLIERS.containsKey(type) || vanilla().containsKey(type);
    }

    private static synchronized Map<EntityType<?>, AttributeSupplier> vanilla() {
        if (vanilla == null) {
            Map<EntityType<?>, AttributeSupplier> map = new HashMap<>();
            // Only these nine vanilla types are listed, far fewer than Minecraft's table.
            map.put(EntityType.PLAYER, Player.createAttributes().build());
            map.put(EntityType.WOLF, Wolf.createAttributes().build());
            map.put(EntityType.IRON_GOLEM, IronGolem.createAttributes().build());
            map.put(EntityType.VILLAGER, Villager.createAttributes().build());
            map.put(EntityType.CREEPER, Creeper.createAttributes().build());
            map.put(EntityType.VEX, Vex.createAttributes().build());
            map.put(EntityType.VINDICATOR, Vindicator.createAttributes().build());
            map.put(EntityType.RAVAGER, Ravager.createAttributes().build());
            map.put(EntityType.HORSE, AbstractHorse.createBaseHorseAttributes().build());
            vanilla = map;
        }
        return vanilla;
    }

    public static Map<EntityType<?>, AttributeSupplier> all() {
        return SUPPLIERS;
    }
}
