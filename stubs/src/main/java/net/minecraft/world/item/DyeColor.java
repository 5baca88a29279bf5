// Stand-in for Minecraft's DyeColor: the sixteen dye colours with their ids.
package net.minecraft.world.item;

import java.util.Locale;

import com.mojang.serialization.Codec;

public enum DyeColor {
    WHITE,
    ORANGE,
    MAGENTA,
    LIGHT_BLUE,
    YELLOW,
    LIME,
    PINK,
    GRAY,
    LIGHT_GRAY,
    CYAN,
    PURPLE,
    BLUE,
    BROWN,
    GREEN,
    RED,
    BLACK;

    public static final Codec<DyeColor> LEGACY_ID_CODEC = Codec.INT.xmap(DyeColor::byId, DyeColor::getId);

    public int getId() {
        return ordinal();
    }

    public String getName() {
        return name().toLowerCase(Locale.ROOT);
    }

    public static DyeColor byId(int id) {
        DyeColor[] values = values();
        return id >= 0 && id < values.length ? values[id] : WHITE;
    }

    public static DyeColor getColor(ItemStack stack) {
        Item item = stack.getItem();
        for (DyeColor color : values()) {
            if (Items.dye(color) == item) {
                return color;
            }
        }
        return null;
    }
}
