// Stand-in for NeoForge's BiomeModifier: a datapack entry that changes biomes as they load (written as JSON only).
package net.neoforged.neoforge.common.world;

public interface BiomeModifier {
    /**
     * NeoForge's interface has modify and codec methods instead of this type().
     */
    String type();
}
