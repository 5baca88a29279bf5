// Stand-in for Minecraft's HolderOwner: marks what a holder belongs to (a registry or lookup).
package net.minecraft.core;

public interface HolderOwner<T> {
}
