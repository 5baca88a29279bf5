// Stand-in for Minecraft's ModelLayers: the vanilla model layer locations the mod and the host use.
package net.minecraft.client.model.geom;

import net.minecraft.resources.Identifier;

public final class ModelLayers {
    public static final ModelLayerLocation HORSE = main("horse");
    public static final ModelLayerLocation HORSE_ARMOR = register("horse_armor", "main");
    public static final ModelLayerLocation HORSE_BABY = main("horse_baby");
    public static final ModelLayerLocation HORSE_SADDLE = register("horse_saddle", "main");
    public static final ModelLayerLocation VINDICATOR = main("vindicator");
    public static final ModelLayerLocation WOLF = main("wolf");
    public static final ModelLayerLocation WOLF_BABY = main("wolf_baby");
    public static final ModelLayerLocation RAVAGER = main("ravager");
    public static final ModelLayerLocation PLAYER = main("player");
    public static final ModelLayerLocation PLAYER_SLIM = main("player_slim");
    public static final ModelLayerLocation SHIELD = main("shield");

    private ModelLayers() {
    }

    private static ModelLayerLocation main(String model) {
        return register(model, "main");
    }

    /**
     * Minecraft's ModelLayers records each new location in a set of all layers and throws on a
     * duplicate, but this stub keeps no set and accepts repeats.
     */
    private static ModelLayerLocation register(String model, String layer) {
        return new ModelLayerLocation(Identifier.fromNamespaceAndPath("minecraft", model), layer);
    }
}
