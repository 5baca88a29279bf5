// Stand-in for Minecraft's Items: the vanilla items the mod names, registered under minecraft: ids when this class loads.
package net.minecraft.world.item;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.component.BlocksAttacks;
import net.minecraft.world.item.component.Consumable;

public class Items {
    private static final Map<DyeColor, Item> DYES = new EnumMap<>(DyeColor.class);
    /**
     * The nulls leave out the block tag for wrong-tool drops and the repair-item tag, which every
     * Minecraft tool material sets.
     */
    private static final ToolMaterial IRON = new ToolMaterial(null, 250, 6.0F, 2.0F, 14, null);
    private static final ToolMaterial DIAMOND_MATERIAL = new ToolMaterial(null, 1561, 8.0F, 3.0F, 10, null);

    public static final Item AIR = register("air", Item::new, new Item.Properties());
    public static final Item ARROW = register("arrow", ArrowItem::new, new Item.Properties());
    public static final Item SPECTRAL_ARROW = register("spectral_arrow", ArrowItem::new, new Item.Properties());
    public static final Item BOW = register("bow", BowItem::new, new Item.Properties().durability(384));
    /**
     * A plain Item here, not Minecraft's CrossbowItem, so it cannot be charged or fire.
     */
    public static final Item CROSSBOW = register("crossbow", Item::new, new Item.Properties().durability(465));
    public static final Item SHIELD = register("shield", ShieldItem::new, new Item.Properties().durability(336)
            .component(DataComponents.BLOCKS_ATTACKS, new BlocksAttacks(0.25F, 1.0F,
                    List.of(new BlocksAttacks.DamageReduction(90.0F, Optional.empty(), 0.0F, 1.0F)),
                    new BlocksAttacks.ItemDamageFunction(3.0F, 1.0F, 1.0F),
                    Optional.empty(), Optional.empty(), Optional.empty())));
    public static final Item BREAD = register("bread", Item::new, food());
    public static final Item GOLDEN_APPLE = register("golden_apple", Item::new, food().rarity(Rarity.RARE));
    public static final Item ROTTEN_FLESH = register("rotten_flesh", Item::new, food());
    public static final Item GLASS_BOTTLE = register("glass_bottle", Item::new, new Item.Properties());
    public static final Item DIAMOND = register("diamond", Item::new, new Item.Properties());
    public static final Item EMERALD = register("emerald", Item::new, new Item.Properties());
    public static final Item IRON_INGOT = register("iron_ingot", Item::new, new Item.Properties());
    public static final Item STICK = register("stick", Item::new, new Item.Properties());
    public static final Item SADDLE = register("saddle", Item::new, new Item.Properties().stacksTo(1));
    public static final Item IRON_AXE = register("iron_axe",
            p -> new AxeItem(IRON, 6.0F, -3.1F, p), new Item.Properties());
    public static final Item DIAMOND_AXE = register("diamond_axe",
            p -> new AxeItem(DIAMOND_MATERIAL, 5.0F, -3.0F, p), new Item.Properties());

    public static final Item WHITE_DYE = dye(DyeColor.WHITE);
    public static final Item ORANGE_DYE = dye(DyeColor.ORANGE);
    public static final Item MAGENTA_DYE = dye(DyeColor.MAGENTA);
    public static final Item LIGHT_BLUE_DYE = dye(DyeColor.LIGHT_BLUE);
    public static final Item YELLOW_DYE = dye(DyeColor.YELLOW);
    public static final Item LIME_DYE = dye(DyeColor.LIME);
    public static final Item PINK_DYE = dye(DyeColor.PINK);
    public static final Item GRAY_DYE = dye(DyeColor.GRAY);
    public static final Item LIGHT_GRAY_DYE = dye(DyeColor.LIGHT_GRAY);
    public static final Item CYAN_DYE = dye(DyeColor.CYAN);
    public static final Item PURPLE_DYE = dye(DyeColor.PURPLE);
    public static final Item BLUE_DYE = dye(DyeColor.BLUE);
    public static final Item BROWN_DYE = dye(DyeColor.BROWN);
    public static final Item GREEN_DYE = dye(DyeColor.GREEN);
    public static final Item RED_DYE = dye(DyeColor.RED);
    public static final Item BLACK_DYE = dye(DyeColor.BLACK);

    /**
     * Dyes are plain Items here, not Minecraft's DyeItem, so using one on a sheep or a sign does
     * nothing.
     */
    public static Item dye(DyeColor color) {
        Item item = DYES.get(color);
        if (item == null) {
            item = register(color.getName() + "_dye", Item::new, new Item.Properties());
            DYES.put(color, item);
        }
        return item;
    }

    /**
     * Gives only a default Consumable and no food component, so bread or rotten flesh restore no
     * hunger and have no effects, unlike Minecraft.
     */
    private static Item.Properties food() {
        return new Item.Properties().component(DataComponents.CONSUMABLE, Consumable.builder().build());
    }

    private static Item register(String name, Function<Item.Properties, Item> factory, Item.Properties properties) {
        return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), factory.apply(properties));
    }
}
