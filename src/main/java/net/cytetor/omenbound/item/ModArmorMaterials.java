/*
 * Defines two armor materials, each tied to an equipment asset key in the omenbound namespace and
 * to a repair item tag. The asset keys are built from ROOT_ID, which static field order
 * initializes before them. makeDefense turns per-slot armor values into an enum map for the
 * ArmorMaterial constructor.
 */
package net.cytetor.omenbound.item;

import com.google.common.collect.Maps;

import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.equipment.ArmorMaterial;
import net.minecraft.world.item.equipment.ArmorType;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.cytetor.omenbound.tag.ModTags;

public class ModArmorMaterials {
    // Ресурс-ключ для ассета экипировки
    public static ResourceKey<? extends Registry<EquipmentAsset>> ROOT_ID = ResourceKey.createRegistryKey( Identifier.withDefaultNamespace("equipment_asset"));

    /**
     * Key omenbound:omen inside the equipment_asset registry, stored in the material as its asset
     * id.
     */
    public static ResourceKey<EquipmentAsset> OMEN_KEY = ResourceKey.create(ROOT_ID, Identifier.fromNamespaceAndPath("omenbound", "omen"));
    public static ResourceKey<EquipmentAsset> PURITY_KEY = ResourceKey.create(ROOT_ID, Identifier.fromNamespaceAndPath("omenbound", "purity"));

    // Материал брони для ваших кастомных вещей
    public static final ArmorMaterial OMEN_ARMOR_MATERIAL = new ArmorMaterial(38, makeDefense(4, 7, 9, 4, 11), 20,
            SoundEvents.ARMOR_EQUIP_NETHERITE, 2.0f, 0.1f, ModTags.Items.OMEN_REPAIRABLE, OMEN_KEY);

    /**
     * Against omen: durability 37, boots and helmet 5, body 12, but legs 6 and chest 8,
     * enchantability 21.
     */
    public static final ArmorMaterial PURITY_ARMOR_MATERIAL = new ArmorMaterial(37, makeDefense(5, 6, 8, 5, 12), 21,
            SoundEvents.ARMOR_EQUIP_NETHERITE, 2.0f, 0.1f, ModTags.Items.PURITY_REPAIRABLE, PURITY_KEY);

    // Вспомогательный метод для создания карты защиты
    private static Map<ArmorType, Integer> makeDefense(int boots, int legs, int chest, int helmet, int body) {
        // Parameters run boots first, not helmet first: makeDefense(4, 7, 9, 4, 11) gives boots 4,
        // leggings 7, chestplate 9, helmet 4, body 11.
        return Maps.newEnumMap(
                Map.of(
                        ArmorType.BOOTS, boots,
                        ArmorType.LEGGINGS, legs,
                        ArmorType.CHESTPLATE, chest,
                        ArmorType.HELMET, helmet,
                        ArmorType.BODY, body
                )
        );
    }
}
