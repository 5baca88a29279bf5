// Stand-in for Minecraft's ModelTemplates: the vanilla block and item model templates the generators use.
package net.minecraft.client.data.models.model;

import java.util.Optional;

import net.minecraft.resources.Identifier;

public final class ModelTemplates {
    public static final ModelTemplate CUBE_ALL = block("cube_all", TextureSlot.ALL);
    public static final ModelTemplate CUBE_COLUMN = block("cube_column", TextureSlot.END, TextureSlot.SIDE);
    public static final ModelTemplate CUBE_COLUMN_HORIZONTAL = block("cube_column_horizontal", "_horizontal", TextureSlot.END, TextureSlot.SIDE);
    public static final ModelTemplate CUBE_BOTTOM_TOP = block("cube_bottom_top", TextureSlot.TOP, TextureSlot.BOTTOM, TextureSlot.SIDE);
    public static final ModelTemplate LEAVES = block("leaves", TextureSlot.ALL);
    public static final ModelTemplate CROSS = block("cross", TextureSlot.CROSS);
    public static final ModelTemplate TINTED_CROSS = block("tinted_cross", TextureSlot.CROSS);
    public static final ModelTemplate FLOWER_POT_CROSS = block("flower_pot_cross", TextureSlot.PLANT);
    public static final ModelTemplate TINTED_FLOWER_POT_CROSS = block("tinted_flower_pot_cross", TextureSlot.PLANT);
    public static final ModelTemplate FLAT_ITEM = item("generated", TextureSlot.LAYER0);
    public static final ModelTemplate FLAT_HANDHELD_ITEM = item("handheld", TextureSlot.LAYER0);
    public static final ModelTemplate TWO_LAYERED_ITEM = item("generated", TextureSlot.LAYER0, TextureSlot.LAYER1);
    public static final ModelTemplate BOW = item("bow", TextureSlot.LAYER0);
    public static final ModelTemplate SPEAR_IN_HAND = item("spear_in_hand", TextureSlot.LAYER0);

    private ModelTemplates() {
    }

    private static ModelTemplate block(String parent, TextureSlot... slots) {
        return new ModelTemplate(Optional.of(Identifier.withDefaultNamespace("block/" + parent)), Optional.empty(), slots);
    }

    private static ModelTemplate block(String parent, String suffix, TextureSlot... slots) {
        return new ModelTemplate(Optional.of(Identifier.withDefaultNamespace("block/" + parent)), Optional.of(suffix), slots);
    }

    private static ModelTemplate item(String parent, TextureSlot... slots) {
        return new ModelTemplate(Optional.of(Identifier.withDefaultNamespace("item/" + parent)), Optional.empty(), slots);
    }
}
