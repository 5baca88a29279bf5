/*
 * Raises damage and adds combat effects when a living attacker hits a living target while holding
 * one of two spear items in the main hand. The Pre handler adds flat bonus damage before it is
 * applied; the Post handler, once damage has landed, applies status effects and sounds, and for
 * the radiant spear also knockback and particles. Both handlers repeat the same attacker and
 * weapon checks on their own and share isPurityEnemy and isOmenTarget, so the radiant spear picks
 * the same targets in both passes.
 */
package net.cytetor.omenbound.event;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.tag.ModTags;

@EventBusSubscriber(modid = "omenbound")
public class PuritySpearEvents {

    @SubscribeEvent
    public static void onPuritySpearDamagePre(LivingDamageEvent.Pre event) {
        // Returns early unless the credited source entity is living, so environmental damage gets
        // nothing; the weapon checked is whatever that entity holds in its main hand right now.
        if (!(event.getSource().getEntity() instanceof LivingEntity attacker)) return;
        if (!(event.getEntity() instanceof LivingEntity target)) return;

        ItemStack weapon = attacker.getMainHandItem();

        // The plain spear only boosts Monster targets, and the return keeps it out of the radiant
        // branch.
        if (weapon.is(ModItems.PURITY_SPEAR.get())) {
            if (target instanceof Monster) {
                // Adds to getNewDamage so earlier Pre changes are kept: 6 damage against a zombie
                // becomes 8.
                event.setNewDamage(event.getNewDamage() + 2.0f);
            }
            return;
        }

        if (weapon.is(ModItems.HERALDS_PURITY_SPEAR_RADIANT.get())) {
            if (!isPurityEnemy(target)) return;

            // Example: 5 damage becomes 9.5 against an omen target and 8.0 against any other
            // Monster.
            float bonusDamage = isOmenTarget(target) ? 4.5f : 3.0f;
            event.setNewDamage(event.getNewDamage() + bonusDamage);
        }
    }

    @SubscribeEvent
    public static void onPuritySpearDamagePost(LivingDamageEvent.Post event) {
        if (!(event.getSource().getEntity() instanceof LivingEntity attacker)) return;
        if (!(event.getEntity() instanceof LivingEntity target)) return;

        ItemStack weapon = attacker.getMainHandItem();

        if (weapon.is(ModItems.PURITY_SPEAR.get())) {
            if (!(target instanceof Monster)) return;

            // Durations are in ticks, so glowing lasts 4 seconds and weakness 3; amplifier 0 means
            // level I.
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0));
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));

            // A null player sends the sound to every nearby listener, the attacker included.
            attacker.level().playSound(
                    null,
                    target.blockPosition(),
                    SoundEvents.ENCHANTMENT_TABLE_USE,
                    SoundSource.PLAYERS,
                    0.45f,
                    1.65f
            );
            return;
        }

        if (weapon.is(ModItems.HERALDS_PURITY_SPEAR_RADIANT.get())) {
            if (!isPurityEnemy(target)) return;

            // Same idea as the plain spear but longer: glowing 7 s, weakness 6 s, slowness 4 s.
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 140, 0));
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 120, 0));
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 80, 0));

            if (isOmenTarget(target)) {
                target.addEffect(new MobEffectInstance(MobEffects.MINING_FATIGUE, 80, 0));
            }

            // Vector from target toward attacker; knockback pushes opposite to it, so the target
            // moves away from the attacker.
            double xKnockback = attacker.getX() - target.getX();
            double zKnockback = attacker.getZ() - target.getZ();

            target.knockback(0.65, xKnockback, zKnockback);

            attacker.level().playSound(
                    null,
                    target.blockPosition(),
                    SoundEvents.BEACON_POWER_SELECT,
                    SoundSource.PLAYERS,
                    0.7f,
                    1.35f
            );

            attacker.level().playSound(
                    null,
                    target.blockPosition(),
                    SoundEvents.ENCHANTMENT_TABLE_USE,
                    SoundSource.PLAYERS,
                    0.45f,
                    1.85f
            );

            // sendParticles exists only on ServerLevel, so on any other level the particles are
            // skipped while the effects above still apply.
            if (attacker.level() instanceof ServerLevel serverLevel) {
                // 14 particles around 60% of the target's height, spread 0.35/0.45/0.35 blocks,
                // speed 0.04.
                serverLevel.sendParticles(
                        ParticleTypes.END_ROD,
                        target.getX(),
                        target.getY(0.6),
                        target.getZ(),
                        14,
                        0.35,
                        0.45,
                        0.35,
                        0.04
                );

                serverLevel.sendParticles(
                        ParticleTypes.ENCHANT,
                        target.getX(),
                        target.getY(0.8),
                        target.getZ(),
                        10,
                        0.35,
                        0.5,
                        0.35,
                        0.08
                );
            }
        }
    }

    /**
     * Monsters always qualify; non-monsters only through isOmenTarget, for example omenbound
     * players or omen-tagged passive mobs.
     */
    private static boolean isPurityEnemy(LivingEntity target) {
        return target instanceof Monster || isOmenTarget(target);
    }

    private static boolean isOmenTarget(LivingEntity target) {
        if (target instanceof Player player) {
            return OmenCurseHelper.isOmenbound(player);
        }

        // Non-player entities are matched by their entity type's tag, not per instance.
        return target.getType().builtInRegistryHolder().is(ModTags.Entities.OMEN_MOBS);
    }
}
