// Stand-in for Minecraft's BlocksAttacks component: how an item held up blocks damage and how much durability blocking costs.
package net.minecraft.world.item.component;

import java.util.List;
import java.util.Optional;

import net.minecraft.sounds.SoundEvent;

public record BlocksAttacks(float blockDelaySeconds, float disableCooldownScale, List<DamageReduction> damageReductions,
                           ItemDamageFunction itemDamage, Optional<?> bypassedBy, Optional<SoundEvent> blockSound,
                           Optional<SoundEvent> disableSound) {

    public record DamageReduction(float horizontalBlockingAngle, Optional<?> type, float base, float factor) {
        /**
         * Ignores the blocking angle and damage type and has no upper cap, where Minecraft gives 0
         * outside them and caps the result at the damage.
         */
        public float resolve(float damage) {
            return Math.max(0.0F, base + factor * damage);
        }
    }

    public record ItemDamageFunction(float threshold, float base, float factor) {
        public int apply(float damage) {
            return damage < threshold ? 0 : (int) Math.floor(base + factor * damage);
        }
    }
}
