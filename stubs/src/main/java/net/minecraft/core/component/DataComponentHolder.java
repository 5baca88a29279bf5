// Stand-in for Minecraft's DataComponentHolder: something that has components (presence check on top of get).
package net.minecraft.core.component;

public interface DataComponentHolder extends DataComponentGetter {
    default boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }
}
