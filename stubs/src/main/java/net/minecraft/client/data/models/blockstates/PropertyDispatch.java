// Stand-in for Minecraft's PropertyDispatch: maps block property values to what each state shows.
package net.minecraft.client.data.models.blockstates;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.state.properties.Property;

public abstract class PropertyDispatch<V> {
    protected final Map<String, V> values = new LinkedHashMap<>();

    public static <T extends Comparable<T>> C1<MultiVariant, T> initial(Property<T> property) {
        return new C1<>(property);
    }

    /**
     * Unlike Minecraft, this stub never checks that every value of the property was given a
     * variant.
     */
    public Map<String, V> getEntries() {
        return this.values;
    }

    public static class C1<V, T1 extends Comparable<T1>> extends PropertyDispatch<V> {
        private final Property<T1> property;

        C1(Property<T1> property) {
            this.property = property;
        }

        public C1<V, T1> select(T1 value, V variant) {
            String key = this.property.getName() + "=" + this.property.getName(value);
            if (this.values.put(key, variant) != null) {
                throw new IllegalStateException("Value " + key + " is already defined");
            }
            return this;
        }
    }
}
