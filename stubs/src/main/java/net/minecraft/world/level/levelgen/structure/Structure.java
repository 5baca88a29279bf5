// Stand-in for Minecraft's Structure: a generated structure (the mod only names structure tags).
package net.minecraft.world.level.levelgen.structure;

public abstract class Structure {
    protected Structure() {
    }
}
