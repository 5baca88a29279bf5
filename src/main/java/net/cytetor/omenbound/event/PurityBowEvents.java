/*
 * Adds bonus damage and optional Glowing and Weakness when an arrow flagged
 * "omenbound.purity_arrow" hits a living target. The base bonus and both effect durations are read
 * from the arrow's own persistent data rather than computed here, so whatever stored them sets the
 * arrow's strength. Purity-aligned targets are left unchanged, and others get a fixed extra amount
 * by alignment.
 */
package net.cytetor.omenbound.event;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;

@EventBusSubscriber(modid = "omenbound")
public class PurityBowEvents {

    @SubscribeEvent
    public static void onPurityArrowHit(LivingIncomingDamageEvent event) {
        Entity direct = event.getSource().getDirectEntity();
        if (!(direct instanceof AbstractArrow arrow)) return;

        CompoundTag tag = arrow.getPersistentData();
        // A missing flag reads as false, so plain arrows pass through untouched.
        if (!tag.getBoolean("omenbound.purity_arrow").orElse(false)) {
            return;
        }

        LivingEntity target = event.getEntity();

        // =========================================================
        // Purity-aligned targets get no bonus damage or effects.
        // =========================================================
        if (target instanceof PurityAlignedEntity) {
            // Returning here leaves both the damage and the effects exactly as they came in.
            return;
        }

        // With no stored bonus the base is 0, so only the alignment extra below can apply.
        float bonusDamage = tag.getFloat("omenbound.purity_arrow_bonus_damage").orElse(0.0F);

        // Extra damage against evil targets.
        if (target instanceof OmenAlignedEntity) {
            // The Omen check comes first, so an Omen-aligned Monster gets +2 rather than +3.
            // Example: a stored 1.5 against an Omen-aligned target adds 3.5.
            bonusDamage += 2.0F;
        } else if (target instanceof Monster) {
            bonusDamage += 1.0F;
        }

        event.setAmount(event.getAmount() + bonusDamage);

        int glowDuration = tag.getInt("omenbound.purity_arrow_glow_duration").orElse(0);
        int weaknessDuration = tag.getInt("omenbound.purity_arrow_weakness_duration").orElse(0);

        if (glowDuration > 0) {
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, glowDuration, 0));
        }

        if (weaknessDuration > 0) {
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, weaknessDuration, 0));
        }
    }
}
