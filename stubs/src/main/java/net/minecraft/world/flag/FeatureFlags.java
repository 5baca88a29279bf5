// Stand-in for Minecraft's FeatureFlags: the vanilla feature flag registry.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlags {
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(Set.of("minecraft:vanilla"));
    public static final FeatureFlagSet VANILLA_SET = REGISTRY.allFlags();
    public static final FeatureFlagSet DEFAULT_FLAGS = VANILLA_SET;

    private FeatureFlags() {
    }
}
