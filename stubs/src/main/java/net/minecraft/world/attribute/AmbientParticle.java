// Stand-in for Minecraft's AmbientParticle: a particle a biome shows in the air, with its probability.
package net.minecraft.world.attribute;

import java.util.List;
import net.minecraft.core.particles.ParticleOptions;

public record AmbientParticle(ParticleOptions particle, float probability) {
    public static List<AmbientParticle> of(ParticleOptions particle, float probability) {
        return List.of(new AmbientParticle(particle, probability));
    }
}
