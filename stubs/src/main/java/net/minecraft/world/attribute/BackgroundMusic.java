// Stand-in for Minecraft's BackgroundMusic: the music a biome plays.
package net.minecraft.world.attribute;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public record BackgroundMusic(Holder<SoundEvent> sound) {
}
