// Stand-in for Minecraft's ConfiguredWorldCarver: a cave/canyon carver with its configuration (named by key in biomes).
package net.minecraft.world.level.levelgen.carver;

/**
 * Minecraft's record holds a WorldCarver here, not a String.
 */
public record ConfiguredWorldCarver<WC>(String carver, WC config) {
}
