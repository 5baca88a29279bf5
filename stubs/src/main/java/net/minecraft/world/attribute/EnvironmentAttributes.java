// Stand-in for Minecraft's EnvironmentAttributes: the environment settings a biome may set.
package net.minecraft.world.attribute;

import java.util.List;

/**
 * Each attribute here holds only a name, without the default value, codec and registry entry
 * Minecraft's attributes carry.
 */
public final class EnvironmentAttributes {
    public static final EnvironmentAttribute<Integer> FOG_COLOR = new EnvironmentAttribute<>("visual/fog_color");
    public static final EnvironmentAttribute<Integer> WATER_FOG_COLOR = new EnvironmentAttribute<>("visual/water_fog_color");
    public static final EnvironmentAttribute<List<AmbientParticle>> AMBIENT_PARTICLES =
            new EnvironmentAttribute<>("visual/ambient_particles");
    public static final EnvironmentAttribute<AmbientSounds> AMBIENT_SOUNDS = new EnvironmentAttribute<>("audio/ambient_sounds");
    public static final EnvironmentAttribute<BackgroundMusic> BACKGROUND_MUSIC = new EnvironmentAttribute<>("audio/background_music");

    private EnvironmentAttributes() {
    }
}
