// Stand-in for Minecraft's FeatureFlagSet: a set of feature flag names.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlagSet {
    private final Set<String> flags;

    FeatureFlagSet(Set<String> flags) {
        this.flags = Set.copyOf(flags);
    }

    public static FeatureFlagSet of() {
        return new FeatureFlagSet(Set.of());
    }

    public boolean contains(String flag) {
        return flags.contains(flag);
    }

    public boolean isEmpty() {
        return flags.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FeatureFlagSet s && s.flags.equals(flags);
    }

    @Override
    public int hashCode() {
        return flags.hashCode();
    }

    @Override
    public String toString() {
        return "FeatureFlagSet" + flags;
    }
}
