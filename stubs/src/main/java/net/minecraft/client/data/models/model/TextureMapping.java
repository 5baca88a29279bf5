// Stand-in for Minecraft's TextureMapping: the textures a model template's slots are filled with.
package net.minecraft.client.data.models.model;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import org.jspecify.annotations.Nullable;

public final class TextureMapping {
    private final Map<TextureSlot, Material> slots = new LinkedHashMap<>();

    public TextureMapping() {
    }

    public TextureMapping put(TextureSlot slot, Material material) {
        this.slots.put(slot, material);
        return this;
    }

    /**
     * A slot with no texture, even through its parent chain, gives null in this stub, unlike
     * Minecraft's TextureMapping, which throws IllegalStateException; here ModelTemplate.create
     * does that throwing.
     */
    public @Nullable Material get(TextureSlot slot) {
        for (TextureSlot s = slot; s != null; s = s.getParent()) {
            Material material = this.slots.get(s);
            if (material != null) {
                return material;
            }
        }
        return null;
    }

    public TextureMapping copy() {
        TextureMapping copy = new TextureMapping();
        copy.slots.putAll(this.slots);
        return copy;
    }

    public static TextureMapping cube(Block block) {
        return new TextureMapping().put(TextureSlot.ALL, getBlockTexture(block));
    }

    public static TextureMapping cubeBottomTop(Block block) {
        return new TextureMapping()
                .put(TextureSlot.SIDE, getBlockTexture(block, "_side"))
                .put(TextureSlot.TOP, getBlockTexture(block, "_top"))
                .put(TextureSlot.BOTTOM, getBlockTexture(block, "_bottom"));
    }

    public static TextureMapping column(Material side, Material end) {
        return new TextureMapping().put(TextureSlot.SIDE, side).put(TextureSlot.END, end);
    }

    public static TextureMapping logColumn(Block block) {
        return column(getBlockTexture(block), getBlockTexture(block, "_top"));
    }

    public static TextureMapping cross(Block block) {
        return new TextureMapping().put(TextureSlot.CROSS, getBlockTexture(block));
    }

    public static TextureMapping plant(Block block) {
        return new TextureMapping().put(TextureSlot.PLANT, getBlockTexture(block));
    }

    public static TextureMapping layer0(Item item) {
        return new TextureMapping().put(TextureSlot.LAYER0, getItemTexture(item));
    }

    public static TextureMapping layer0(Material material) {
        return new TextureMapping().put(TextureSlot.LAYER0, material);
    }

    public static Material getBlockTexture(Block block) {
        return getBlockTexture(block, "");
    }

    public static Material getBlockTexture(Block block, String suffix) {
        Identifier id = BuiltInRegistries.BLOCK.getKey(block);
        return new Material(Identifier.fromNamespaceAndPath(id.getNamespace(), "block/" + id.getPath() + suffix), false);
    }

    public static Material getItemTexture(Item item) {
        return getItemTexture(item, "");
    }

    public static Material getItemTexture(Item item, String suffix) {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return new Material(Identifier.fromNamespaceAndPath(id.getNamespace(), "item/" + id.getPath() + suffix), false);
    }
}
