// Stand-in for NeoForge's BiomeModifier: a datapack entry that changes biomes as they load (written as JSON only).
package net.neoforged.neoforge.common.world;

public interface BiomeModifier {
    /** The modifier's type id, e.g. {@code neoforge:add_features}. */
    String type();
}
