// Stand-in for Minecraft's TextureSlot: a named texture variable of a block or item model ("all", "side", "layer0"...).
package net.minecraft.client.data.models.model;

import org.jspecify.annotations.Nullable;

public final class TextureSlot {
    public static final TextureSlot ALL = create("all");
    public static final TextureSlot TEXTURE = create("texture", ALL);
    public static final TextureSlot PARTICLE = create("particle", TEXTURE);
    public static final TextureSlot END = create("end", ALL);
    public static final TextureSlot BOTTOM = create("bottom", END);
    public static final TextureSlot TOP = create("top", END);
    public static final TextureSlot FRONT = create("front", ALL);
    public static final TextureSlot SIDE = create("side", ALL);
    public static final TextureSlot CROSS = create("cross");
    public static final TextureSlot PLANT = create("plant");
    public static final TextureSlot LAYER0 = create("layer0");
    public static final TextureSlot LAYER1 = create("layer1");
    public static final TextureSlot LAYER2 = create("layer2");

    private final String id;
    private final @Nullable TextureSlot parent;

    private TextureSlot(String id, @Nullable TextureSlot parent) {
        this.id = id;
        this.parent = parent;
    }

    public static TextureSlot create(String id) {
        return new TextureSlot(id, null);
    }

    public static TextureSlot create(String id, TextureSlot parent) {
        return new TextureSlot(id, parent);
    }

    public String getId() {
        return this.id;
    }

    public @Nullable TextureSlot getParent() {
        return this.parent;
    }

    @Override
    public String toString() {
        return "#" + this.id;
    }
}
