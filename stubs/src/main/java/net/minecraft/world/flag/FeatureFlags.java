// Stand-in for Minecraft's FeatureFlags: the vanilla feature flag registry.
package net.minecraft.world.flag;

import java.util.Set;

public final class FeatureFlags {
    /**
     * Only the vanilla flag exists here.
     */
    public static final FeatureFlagRegistry REGISTRY = new FeatureFlagRegistry(Set.of("minecraft:vanilla"));

    private FeatureFlags() {
    }
}
