// Stand-in for Minecraft's Tag: the common type of NBT values (here only CompoundTag is a real class).
package net.minecraft.nbt;

public interface Tag {
    Tag copy();
}
