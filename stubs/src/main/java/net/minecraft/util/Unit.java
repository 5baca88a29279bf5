// Stand-in for Minecraft's Unit: the single "present" value of flag-like components.
package net.minecraft.util;

public enum Unit {
    INSTANCE
}
