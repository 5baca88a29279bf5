// Stand-in for Minecraft's ContextKeySet: the set of context keys a loot context may carry (kept as a named marker).
package net.minecraft.util.context;

import java.util.LinkedHashSet;
import java.util.Set;

public final class ContextKeySet {
    private final Set<ContextKey<?>> required = new LinkedHashSet<>();
    private final Set<ContextKey<?>> allowed = new LinkedHashSet<>();

    public ContextKeySet() {
    }

    public Set<ContextKey<?>> required() {
        return required;
    }

    public Set<ContextKey<?>> allowed() {
        return allowed;
    }

    public static class Builder {
        private final ContextKeySet set = new ContextKeySet();

        public Builder required(ContextKey<?> key) {
            set.required.add(key);
            set.allowed.add(key);
            return this;
        }

        public Builder optional(ContextKey<?> key) {
            set.allowed.add(key);
            return this;
        }

        public ContextKeySet build() {
            return set;
        }
    }
}
