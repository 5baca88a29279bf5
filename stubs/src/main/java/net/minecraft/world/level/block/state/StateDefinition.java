// Stand-in for Minecraft's StateDefinition: the properties a block's states have.
package net.minecraft.world.level.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.level.block.state.properties.Property;

public class StateDefinition<O, S> {
    private final O owner;
    private final List<Property<?>> properties;

    private StateDefinition(O owner, List<Property<?>> properties) {
        this.owner = owner;
        this.properties = Collections.unmodifiableList(properties);
    }

    public O getOwner() {
        return owner;
    }

    public List<Property<?>> getProperties() {
        return properties;
    }

    public static class Builder<O, S> {
        private final O owner;
        private final List<Property<?>> properties = new ArrayList<>();

        public Builder(O owner) {
            this.owner = owner;
        }

        public Builder<O, S> add(Property<?>... added) {
            for (Property<?> property : added) {
                if (getPropertyNamed(property.getName())) {
                    throw new IllegalArgumentException("Duplicate property " + property.getName() + " on " + owner);
                }
                properties.add(property);
            }
            return this;
        }

        private boolean getPropertyNamed(String name) {
            return properties.stream().anyMatch(p -> p.getName().equals(name));
        }

        /**
         * create builds no block states; Minecraft's takes a default-state function and a factory
         * and makes one state for each combination of property values.
         */
        public StateDefinition<O, S> create() {
            return new StateDefinition<>(owner, new ArrayList<>(properties));
        }
    }
}
