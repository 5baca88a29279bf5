// Stand-in for Minecraft's DataComponentGetter: reads components by type.
package net.minecraft.core.component;

public interface DataComponentGetter {
    <T> T get(DataComponentType<? extends T> type);

    default <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
        T value = get(type);
        return value != null ? value : fallback;
    }

    static DataComponentGetter of(java.util.Map<DataComponentType<?>, ?> components) {
        return new DataComponentGetter() {
            @Override
            @SuppressWarnings("unchecked")
            public <T> T get(DataComponentType<? extends T> type) {
                return (T) components.get(type);
            }
        };
    }
}
