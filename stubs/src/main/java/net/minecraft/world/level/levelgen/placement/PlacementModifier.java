// Stand-in for Minecraft's PlacementModifier: one step deciding where a placed feature goes (written as JSON only).
package net.minecraft.world.level.levelgen.placement;

public abstract class PlacementModifier {
    /**
     * Minecraft returns a PlacementModifierType here, not an id string.
     */
    public abstract String type();
}
