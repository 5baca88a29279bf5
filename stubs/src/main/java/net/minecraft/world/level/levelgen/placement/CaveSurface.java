// Stand-in for Minecraft's CaveSurface: floor or ceiling, for surface rule depth checks.
package net.minecraft.world.level.levelgen.placement;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

public enum CaveSurface implements StringRepresentable {
    CEILING,
    FLOOR;

    @Override
    public String getSerializedName() {
        return this.name().toLowerCase(Locale.ROOT);
    }
}
