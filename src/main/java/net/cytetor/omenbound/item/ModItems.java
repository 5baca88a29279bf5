/*
 * Declares the mod's items as handles on one deferred item register in the omenbound namespace,
 * and attaches that register to an event bus through register. Each static field is set when the
 * class loads, but the lambda given for it runs only when the registry event fires. That lambda
 * adjusts the Item.Properties and builds the item from them. Tool, spear and mace values come from
 * ModToolMaterials and armor values from ModArmorMaterials. Block items and spawn eggs read
 * ModBlocks and ModEntities holders inside their factories, so those entries must be bound by
 * then.
 */
package net.cytetor.omenbound.item;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponents;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.SpawnEggItem;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.Consumable;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.equipment.ArmorType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.cytetor.omenbound.block.ModBlocks;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.item.custom.OmenArmorItem;
import net.cytetor.omenbound.item.custom.OmenArrowItem;
import net.cytetor.omenbound.item.custom.OmenAxeItem;
import net.cytetor.omenbound.item.custom.OmenBottleItem;
import net.cytetor.omenbound.item.custom.OmenBowItem;
import net.cytetor.omenbound.item.custom.OmenHoeItem;
import net.cytetor.omenbound.item.custom.OmenPickaxeItem;
import net.cytetor.omenbound.item.custom.OmenShovelItem;
import net.cytetor.omenbound.item.custom.OmenSwordItem;
import net.cytetor.omenbound.item.custom.OmenWarHornItem;
import net.cytetor.omenbound.item.custom.OmenboundRelicItem;
import net.cytetor.omenbound.item.custom.purity.InjectionOfPurityItem;
import net.cytetor.omenbound.item.custom.purity.PurityArmorItem;
import net.cytetor.omenbound.item.custom.purity.PurityArrowItem;
import net.cytetor.omenbound.item.custom.purity.PurityAxeItem;
import net.cytetor.omenbound.item.custom.purity.PurityBowItem;
import net.cytetor.omenbound.item.custom.purity.PurityHoeItem;
import net.cytetor.omenbound.item.custom.purity.PurityKeyItem;
import net.cytetor.omenbound.item.custom.purity.PurityMaceItem;
import net.cytetor.omenbound.item.custom.purity.PurityPickaxeItem;
import net.cytetor.omenbound.item.custom.purity.PuritySentryShieldItem;
import net.cytetor.omenbound.item.custom.purity.PurityShovelItem;
import net.cytetor.omenbound.item.custom.purity.PuritySigilItem;
import net.cytetor.omenbound.item.custom.purity.PurityStaffItem;
import net.cytetor.omenbound.item.custom.purity.PuritySwordItem;

public class ModItems {
    /**
     * Each name given to this register becomes an id under omenbound, so omen_essence becomes
     * omenbound:omen_essence. Registering the same name twice on one register throws, so every
     * string below must stay unique.
     */
    public static final DeferredRegister.Items ITEMS =
            DeferredRegister.createItems("omenbound");

    /**
     * registerSimpleItem builds a plain Item. The identity lambda leaves the properties at their
     * defaults, which gives a stack size of 64.
     */
    public static final DeferredItem<Item> OMEN_ESSENCE = ITEMS.registerSimpleItem("omen_essence", p -> p);
    public static final DeferredItem<Item> RAW_OMEN_ESSENCE = ITEMS.registerSimpleItem("raw_omen_essence", p -> p);
    /**
     * The constructor reference receives the properties after the lambda has changed them, so the
     * relic is built with a stack limit of one and rare rarity.
     */
    public static final DeferredItem<Item> OMENBOUND_RELIC = ITEMS.registerItem(
            "omenbound_relic",
            OmenboundRelicItem::new,
            p -> p.stacksTo(1).rarity(Rarity.RARE)
    );
    public static final DeferredItem<Item> OMEN_BONE = ITEMS.registerSimpleItem("omen_bone", p -> p);

    /**
     * The three purity materials are plain default items like the omen essences above; they have
     * no properties beyond their ids.
     */
    public static final DeferredItem<Item> PURITY_SHARD = ITEMS.registerSimpleItem("purity_shard", p -> p);
    public static final DeferredItem<Item> PURITY_ESSENCE = ITEMS.registerSimpleItem("purity_essence", p -> p);
    public static final DeferredItem<Item> PURITY_INGOT = ITEMS.registerSimpleItem("purity_ingot", p -> p);

    /**
     * The consumable component makes the bottle drinkable: one use takes 1.6 seconds, which is 32
     * ticks at 20 ticks per second, with the drink animation and sound and no particles.
     * usingConvertsTo hands back a glass bottle after each use. The handle is typed as
     * OmenBottleItem, so callers reach that class's methods without a cast.
     */
    public static final DeferredItem<OmenBottleItem> OMEN_BOTTLE = ITEMS.registerItem(
            "omen_bottle",
            OmenBottleItem::new,
            p -> p.stacksTo(16)
                    .usingConvertsTo(Items.GLASS_BOTTLE)
                    .component(
                            DataComponents.CONSUMABLE,
                            Consumable.builder()
                                    .consumeSeconds(1.6F)
                                    .animation(ItemUseAnimation.DRINK)
                                    .sound(SoundEvents.GENERIC_DRINK)
                                    .hasConsumeParticles(false)
                                    .build()
                    )
    );
    /**
     * The handle is typed as plain Item although the factory builds a PuritySigilItem, so code
     * that needs the subclass must cast what get() returns.
     */
    public static final DeferredItem<Item> PURITY_SIGIL =
            ITEMS.registerItem("purity_sigil", PuritySigilItem::new, props -> props.stacksTo(16));
    /**
     * Uses the two-argument registerItem, so the stack limit of one is applied inside the factory
     * before the properties reach PurityKeyItem. The result matches the three-argument form used
     * elsewhere.
     */
    public static final DeferredItem<Item> PURITY_KEY =
            ITEMS.registerItem("purity_key", props -> new PurityKeyItem(props.stacksTo(1)));
    public static final DeferredItem<InjectionOfPurityItem> INJECTION_OF_PURITY =
            ITEMS.registerItem(
                    "injection_of_purity",
                    InjectionOfPurityItem::new,
                    p -> p.stacksTo(16)
            );
    public static final DeferredItem<OmenWarHornItem> OMEN_WAR_HORN =
            ITEMS.registerItem(
                    "omen_war_horn",
                    OmenWarHornItem::new,
                    p -> p.stacksTo(1)
            );



    // Omen Blocks
    public static final DeferredItem<BlockItem> OMEN_GATE_ALTAR =
            ITEMS.registerSimpleBlockItem(ModBlocks.OMEN_GATE_ALTAR);
    /**
     * registerSimpleBlockItem takes its id from the block holder, so this item and the altar item
     * share their blocks' registry names and have no string of their own. The block itself is read
     * when the item is built.
     */
    public static final DeferredItem<BlockItem> WOODLAND_WASTES_PORTAL =
            ITEMS.registerSimpleBlockItem(ModBlocks.WOODLAND_WASTES_PORTAL);
    // --- Omen Sword Setup
    public static final DeferredItem<Item> OMEN_SWORD = ITEMS.registerItem(
            "omen_sword",
            p -> new OmenSwordItem(p.sword(ModToolMaterials.OMEN, 4.0F, -2.3F))
    );

    // --- Omen Tools
    public static final DeferredItem<Item> OMEN_PICKAXE = ITEMS.registerItem(
            "omen_pickaxe",
            p -> new OmenPickaxeItem(p.pickaxe(ModToolMaterials.OMEN, 5.0F, -2.2F))
    );

    /**
     * The sword and pickaxe apply the material through Properties.sword and Properties.pickaxe,
     * which add the material's 7.5 attack bonus. With the player's base attack of 1, the omen
     * sword deals 1 + 4.0 + 7.5 = 12.5 and swings 4.0 − 2.3 = 1.7 times per second. The shovel,
     * axe and hoe instead receive the material, damage and speed raw, and their constructors apply
     * them.
     */
    public static final DeferredItem<Item> OMEN_SHOVEL = ITEMS.registerItem(
            "omen_shovel",
            p -> new OmenShovelItem(ModToolMaterials.OMEN, 3.0F, -2.8F, p)
    );

    public static final DeferredItem<Item> OMEN_AXE = ITEMS.registerItem(
            "omen_axe",
            p -> new OmenAxeItem(ModToolMaterials.OMEN, 8.0F, 2.5F, p)
    );

    public static final DeferredItem<Item> OMEN_HOE = ITEMS.registerItem(
            "omen_hoe",
            p -> new OmenHoeItem(ModToolMaterials.OMEN, 1.0F, -3.0F, p)
    );

    // --- Omen Spear
    public static final DeferredItem<Item> OMEN_SPEAR = ITEMS.registerItem(
            "omen_spear",
            props -> new Item(
                    props.spear(
                            ModToolMaterials.OMEN,
                            1.25F,
                            1.15F,
                            0.45F,
                            2.65F,
                            9.5F,
                            5.80F,
                            5.35F,
                            9.25F,
                            4.85F
                    )
            )
    );

    // --- Omen Armor
    public static final DeferredItem<Item> OMEN_HELMET = ITEMS.registerItem(
            "omen_helmet",
            p -> new OmenArmorItem(
                    p.humanoidArmor(ModArmorMaterials.OMEN_ARMOR_MATERIAL, ArmorType.HELMET),
                    ArmorType.HELMET
            )
    );

    /**
     * humanoidArmor sets the equippable slot and the material's armor values for the given type.
     * The omen armor class also receives the type as a separate argument; the purity armor class
     * does not.
     */
    public static final DeferredItem<Item> OMEN_CHESTPLATE = ITEMS.registerItem(
            "omen_chestplate",
            p -> new OmenArmorItem(
                    p.humanoidArmor(ModArmorMaterials.OMEN_ARMOR_MATERIAL, ArmorType.CHESTPLATE),
                    ArmorType.CHESTPLATE
            )
    );

    public static final DeferredItem<Item> OMEN_LEGGINGS = ITEMS.registerItem(
            "omen_leggings",
            p -> new OmenArmorItem(
                    p.humanoidArmor(ModArmorMaterials.OMEN_ARMOR_MATERIAL, ArmorType.LEGGINGS),
                    ArmorType.LEGGINGS
            )
    );

    public static final DeferredItem<Item> OMEN_BOOTS = ITEMS.registerItem(
            "omen_boots",
            p -> new OmenArmorItem(
                    p.humanoidArmor(ModArmorMaterials.OMEN_ARMOR_MATERIAL, ArmorType.BOOTS),
                    ArmorType.BOOTS
            )
    );

    //Omen Bow
    public static final DeferredItem<Item> OMEN_BOW = ITEMS.registerItem(
            "omen_bow",
            p -> new OmenBowItem(p.durability(1200))
    );
    /**
     * The method reference receives untouched default properties, so nothing here limits the
     * arrow's stack size.
     */
    public static final DeferredItem<Item> OMEN_ARROW =
            ITEMS.registerItem("omen_arrow", OmenArrowItem::new);

    //--- Purity Sword Setup
    public static final DeferredItem<Item> PURITY_SWORD = ITEMS.registerItem(
            "purity_sword",
            p -> new PuritySwordItem(p.sword(ModToolMaterials.PURITY, 3.0F, -2.4F))
    );

    // --- Purity Tools
    public static final DeferredItem<Item> PURITY_PICKAXE = ITEMS.registerItem(
            "purity_pickaxe",
            p -> new PurityPickaxeItem(p.pickaxe(ModToolMaterials.PURITY, 5.0F, -2.3F))
    );

    public static final DeferredItem<Item> PURITY_AXE = ITEMS.registerItem(
            "purity_axe",
            p -> new PurityAxeItem(ModToolMaterials.PURITY, 9.0F, 2.5F, p)
    );

    public static final DeferredItem<Item> PURITY_SHOVEL = ITEMS.registerItem(
            "purity_shovel",
            p -> new PurityShovelItem(ModToolMaterials.PURITY, 3.0F, -2.8F, p)
    );

    public static final DeferredItem<Item> PURITY_HOE = ITEMS.registerItem(
            "purity_hoe",
            p -> new PurityHoeItem(ModToolMaterials.PURITY, 1.0F, -3.0F, p)
    );

    /**
     * durability(336) also sets the damage component and a stack size of one. The blocking
     * component comes from createPurityShieldBlocking. Field initializers run in source order, but
     * a static method can be called before its declaration, so this works.
     */
    public static final DeferredItem<Item> PURITY_SENTRY_SHIELD = ITEMS.registerItem(
            "purity_sentry_shield",
            PuritySentryShieldItem::new,
            p -> p.durability(336)
                    .stacksTo(1)
                    .component(DataComponents.BLOCKS_ATTACKS, createPurityShieldBlocking())
    );

    /**
     * Properties.spear takes the material followed by nine float tuning values. Compared position
     * by position with the omen spear, every value here is lower except the second, 1.20 against
     * 1.15. The item is a plain Item, so all of the spear's behaviour comes from these properties.
     */
    public static final DeferredItem<Item> PURITY_SPEAR = ITEMS.registerItem(
            "purity_spear",
            props -> new Item(
                    props.spear(
                            ModToolMaterials.PURITY,
                            1.15F,
                            1.20F,
                            0.40F,
                            2.50F,
                            9.0F,
                            5.50F,
                            5.10F,
                            8.75F,
                            4.60F
                    )
            )
    );

    /**
     * The herald's spear keeps the omen spear's values except the first (1.20), second (1.25) and
     * sixth (5.75). It uses the purity material, so whatever spear takes from the material matches
     * the purity spear.
     */
    public static final DeferredItem<Item> HERALDS_PURITY_SPEAR_RADIANT =
            ITEMS.registerItem(
                    "heralds_purity_spear_radiant",
                    props -> new Item(
                            props.spear(
                                    ModToolMaterials.PURITY,
                                    1.20F,
                                    1.25F,
                                    0.45F,
                                    2.65F,
                                    9.5F,
                                    5.75F,
                                    5.35F,
                                    9.25F,
                                    4.85F
                            )
                    )
            );

    /**
     * The mace builds its attributes by hand rather than through a material helper. PURITY
     * supplies only durability, repair items and enchantability, and its 7.5 attack bonus is not
     * added. With the player's base attack of 1 and base speed of 4, the main-hand totals are 1 +
     * 8 = 9 damage and 4 − 3.25 = 0.75 attacks per second. The base modifier ids make the tooltip
     * show those totals.
     */
    public static final DeferredItem<Item> PURITY_MACE = ITEMS.registerItem(
            "purity_mace",
            props -> new PurityMaceItem(
                    props.durability(ModToolMaterials.PURITY.durability())
                            .repairable(ModToolMaterials.PURITY.repairItems())
                            .enchantable(ModToolMaterials.PURITY.enchantmentValue())
                            .attributes(
                                    ItemAttributeModifiers.builder()
                                            .add(
                                                    Attributes.ATTACK_DAMAGE,
                                                    new AttributeModifier(
                                                            Item.BASE_ATTACK_DAMAGE_ID,
                                                            8.0D,
                                                            AttributeModifier.Operation.ADD_VALUE
                                                    ),
                                                    EquipmentSlotGroup.MAINHAND
                                            )
                                            .add(
                                                    Attributes.ATTACK_SPEED,
                                                    new AttributeModifier(
                                                            Item.BASE_ATTACK_SPEED_ID,
                                                            -3.25D,
                                                            AttributeModifier.Operation.ADD_VALUE
                                                    ),
                                                    EquipmentSlotGroup.MAINHAND
                                            )
                                            .build()
                            )
            )
    );

    //Purity Bow
    public static final DeferredItem<Item> PURITY_BOW = ITEMS.registerItem(
            "purity_bow",
            p -> new PurityBowItem(p.durability(1200))
    );
    public static final DeferredItem<Item> PURITY_ARROW =
            ITEMS.registerItem("purity_arrow", PurityArrowItem::new);

    /**
     * durability(512) already limits the stack to one, so stacksTo(1) and durability together
     * leave one staff per slot with 512 points of durability.
     */
    public static final DeferredItem<Item> PURITY_STAFF = ITEMS.registerItem(
            "purity_staff",
            props -> new PurityStaffItem(props.stacksTo(1).durability(512))
    );
    // --- Purity Armor
    public static final DeferredItem<Item> PURITY_HELMET = ITEMS.registerItem(
            "purity_helmet",
            p -> new PurityArmorItem(
                    p.humanoidArmor(ModArmorMaterials.PURITY_ARMOR_MATERIAL, ArmorType.HELMET)
            )
    );

    /**
     * Purity armor receives only the prepared properties, so its slot and armor values come
     * entirely from humanoidArmor.
     */
    public static final DeferredItem<Item> PURITY_CHESTPLATE = ITEMS.registerItem(
            "purity_chestplate",
            p -> new PurityArmorItem(
                    p.humanoidArmor(ModArmorMaterials.PURITY_ARMOR_MATERIAL, ArmorType.CHESTPLATE)
            )
    );

    public static final DeferredItem<Item> PURITY_LEGGINGS = ITEMS.registerItem(
            "purity_leggings",
            p -> new PurityArmorItem(
                    p.humanoidArmor(ModArmorMaterials.PURITY_ARMOR_MATERIAL, ArmorType.LEGGINGS)
            )
    );

    public static final DeferredItem<Item> PURITY_BOOTS = ITEMS.registerItem(
            "purity_boots",
            p -> new PurityArmorItem(
                    p.humanoidArmor(ModArmorMaterials.PURITY_ARMOR_MATERIAL, ArmorType.BOOTS)
            )
    );

    /**
     * horseArmor makes the item equippable in a horse's body slot using the purity material's
     * values. It is a plain Item, with no behaviour class of its own.
     */
    public static final DeferredItem<Item> PURITY_CHARGER_ARMOR = ITEMS.registerItem(
            "purity_charger_armor",
            p -> new Item(p.horseArmor(ModArmorMaterials.PURITY_ARMOR_MATERIAL))
    );
    // --- Spawn Eggs
    public static final DeferredItem<Item> OMEN_SENTRY_SPAWN_EGG = ITEMS.registerItem(
            "omen_sentry_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.OMEN_SENTRY.get()))
    );
    /**
     * get() on the entity holder runs inside the factory, at item registration. The entity type
     * must already be bound by then or the factory fails. Each spawn egg in this class follows the
     * same pattern.
     */
    public static final DeferredItem<Item> OMEN_WRETCH_SPAWN_EGG = ITEMS.registerItem(
            "omen_wretch_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.OMEN_WRETCH.get()))
    );
    public static final DeferredItem<Item> ASHEN_RAIDER_SPAWN_EGG = ITEMS.registerItem(
            "ashen_raider_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.ASHEN_RAIDER.get()))
    );
    public static final DeferredItem<Item> ROTLING_SPAWN_EGG = ITEMS.registerItem(
            "rotling_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.ROTLING.get()))
    );
    public static final DeferredItem<Item> VOIDLEECH_SPAWN_EGG = ITEMS.registerItem(
            "voidleech_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.VOIDLEECH.get()))
    );
    public static final DeferredItem<Item> STORM_WARDEN_SPAWN_EGG = ITEMS.registerItem(
            "storm_warden_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.STORM_WARDEN.get()))
    );

    public static final DeferredItem<Item> WOODLAND_STALKER_SPAWN_EGG = ITEMS.registerItem(
            "woodland_stalker_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.WOODLAND_STALKER.get()))
    );
    public static final DeferredItem<Item> OMENHEART_SENTINEL_SPAWN_EGG = ITEMS.registerItem(
            "omenheart_sentinel_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.OMENHEART_SENTINEL.get()))
    );
    public static final DeferredItem<Item> OMENHOUND_SPAWN_EGG = ITEMS.registerItem(
            "omenhound_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.OMENHOUND.get()))
    );

    public static final DeferredItem<Item> OMENBOUND_RAVAGER_SPAWN_EGG = ITEMS.registerItem(
            "omenbound_ravager_spawn_egg",
            p -> new SpawnEggItem(p.spawnEgg(ModEntities.OMENBOUND_RAVAGER.get()))
    );

    //--- Purity Allies ---//
    public static final DeferredItem<Item> PURITY_HUNTER_SPAWN_EGG =
            ITEMS.registerItem("purity_hunter_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_HUNTER.get())));

    public static final DeferredItem<Item> PURITY_SENTRY_SPAWN_EGG =
            ITEMS.registerItem("purity_sentry_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_SENTRY.get())));

    public static final DeferredItem<Item> PURITY_WARDEN_SPAWN_EGG =
            ITEMS.registerItem("purity_warden_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_WARDEN.get())));

    public static final DeferredItem<Item> PURITY_CLERIC_SPAWN_EGG =
            ITEMS.registerItem("purity_cleric_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_CLERIC.get())));

    public static final DeferredItem<Item> PURITY_HOUND_SPAWN_EGG =
            ITEMS.registerItem("purity_hound_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_HOUND.get())));

    public static final DeferredItem<Item> PURITY_CHARGER_SPAWN_EGG =
            ITEMS.registerItem("purity_charger_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_CHARGER.get())));

    public static final DeferredItem<Item> PURITY_MARKSMAN_SPAWN_EGG =
            ITEMS.registerItem("purity_marksman_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_MARKSMAN.get())));

    public static final DeferredItem<Item> PURITY_PALADIN_SPAWN_EGG =
            ITEMS.registerItem("purity_paladin_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_PALADIN.get())));

    public static final DeferredItem<Item> PURITY_CHAMPION_SPAWN_EGG =
            ITEMS.registerItem("purity_champion_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_CHAMPION.get())));

    public static final DeferredItem<Item> PURITY_HERALD_SPAWN_EGG =
            ITEMS.registerItem("purity_herald_spawn_egg", props -> new SpawnEggItem(props.spawnEgg(ModEntities.PURITY_HERALD.get())));

    /**
     * Call this once with the mod's event bus during mod construction. It hooks ITEMS to the
     * registry event so the factories above run; until then, get() on any handle here fails.
     */
    public static void register(IEventBus bus) {
        ITEMS.register(bus);
    }

    /**
     * Builds the blocking rules for the purity sentry shield. They are read once, when the
     * shield's properties are prepared.
     */
    private static BlocksAttacks createPurityShieldBlocking() {
        // Arguments in order: a 0.25 second (5 tick) delay after raising before blocking works; a
        // 0.5 scale on how long disabling hits keep the shield down; one reduction rule; the
        // durability cost rule; no damage tag that bypasses the shield; then the block and disable
        // sounds. The reduction covers any damage type within a 90 degree angle and removes 0 +
        // 1.0 × damage, which is all of it. The cost is zero below 3 damage, otherwise floor(1 +
        // 0.5 × damage), so a 10 damage hit costs 6 durability.
        return new BlocksAttacks(
                0.25F,
                0.5F,
                List.of(new BlocksAttacks.DamageReduction(90.0F, Optional.empty(), 0.0F, 1.0F)),
                new BlocksAttacks.ItemDamageFunction(3.0F, 1.0F, 0.5F),
                Optional.empty(),
                Optional.of(SoundEvents.SHIELD_BLOCK),
                Optional.of(SoundEvents.SHIELD_BREAK)
        );
    }
}
