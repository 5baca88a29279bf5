// Stand-in for Minecraft's AmbientAdditionsSettings: an extra ambient sound and its chance per tick.
package net.minecraft.world.attribute;

import net.minecraft.core.Holder;
import net.minecraft.sounds.SoundEvent;

public record AmbientAdditionsSettings(Holder<SoundEvent> soundEvent, double tickChance) {
}
