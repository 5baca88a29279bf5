/*
 * Acts as a spear-bearing Purity leader that, on the server, pulses an aura every 80 ticks over
 * living entities near its bounding box. The aura buffs any PurityAlignedEntity and marks Omen
 * enemies. Omen enemies are players that OmenCurseHelper reports as Omenbound, and non-player mobs
 * whose type carries the OMEN_MOBS tag. tick only schedules the pulse. commandAura gathers the
 * candidates, sends each one to buffPurityAlly or weakenOmenEnemy, and plays particles and a sound
 * only when at least one entity was changed. The constructor fixes the held weapon, and
 * createAttributes supplies the base stats for registration.
 */
package net.cytetor.omenbound.entity.custom.purity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.tag.ModTags;

import org.jetbrains.annotations.Nullable;

public class PurityHeraldEntity extends PurityHunterEntity implements PurityAlignedEntity {

    private static final double COMMAND_AURA_RANGE = 12.0D;
    private static final int COMMAND_AURA_COOLDOWN = 80;

    public PurityHeraldEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        // Experience points granted when this entity is killed.
        this.xpReward = 25;

        // Herald always holds its spear, which never drops
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.HERALDS_PURITY_SPEAR_RADIANT.get()));
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 80.0)
                .add(Attributes.ATTACK_DAMAGE, 8.0)
                .add(Attributes.ARMOR, 8.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.6)
                .add(Attributes.MOVEMENT_SPEED, 0.25)
                .add(Attributes.FOLLOW_RANGE, 32.0);
    }

    @Override
    public void tick() {
        super.tick();

        // The aura only runs server-side, where effects and particles are authoritative; the
        // client returns right after the inherited tick logic.
        if (level().isClientSide()) return;

        // Periodic command aura: buff Purity allies, weaken Omen mobs
        if (this.tickCount % COMMAND_AURA_COOLDOWN == 0) {
            // With tickCount at 0, 80, 160 and so on, this fires every 80 ticks, which is 4
            // seconds at 20 ticks per second. The ally buffs last 120 ticks and the enemy marks
            // last 100 ticks, so both outlast the gap and stay on continuously while targets
            // remain in range.
            commandAura();
        }
    }

    private void commandAura() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;

        // inflate grows the box by 12 on every side, so the search area is a cube rather than a
        // sphere, and targets near its corners can be farther than 12 blocks away. The herald
        // itself and dead entities are excluded by the predicate.
        List<LivingEntity> nearby = level().getEntitiesOfClass(
                LivingEntity.class,
                this.getBoundingBox().inflate(COMMAND_AURA_RANGE),
                e -> e.isAlive() && e != this
        );

        boolean affected = false;

        for (LivingEntity e : nearby) {
            // The ally test runs first, so an entity that is both Purity-aligned and Omen-tagged
            // is only ever buffed, never weakened.
            if (isPurityAlly(e)) {
                buffPurityAlly(e);
                affected = true;
            } else if (isOmenEnemy(e)) {
                weakenOmenEnemy(e);
                affected = true;
            }
        }

        // The feedback is skipped when nothing in range qualified, so an idle herald stays silent.
        if (affected) {
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    this.getX(), this.getY(1.0), this.getZ(),
                    12,
                    0.55, 0.75, 0.55,
                    0.03
            );

            this.playSound(SoundEvents.BEACON_POWER_SELECT, 0.7F, 1.4F);
        }
    }

    private void buffPurityAlly(LivingEntity e) {
        // Subtle buffs
        e.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 120, 0, false, false, true));
        e.addEffect(new MobEffectInstance(MobEffects.SPEED, 120, 0, false, false, true));

        // If ally is badly hurt, bless with regen briefly
        if (e.getHealth() <= (e.getMaxHealth() * 0.35F)) {
            // The threshold is 35% of max health; for example, an ally with 20 max health
            // qualifies at 7 or less. This regeneration lasts only 60 ticks, shorter than the
            // 80-tick pulse, so it lapses briefly between pulses.
            e.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 60, 0, false, false, true));
        }
    }

    private void weakenOmenEnemy(LivingEntity e) {
        // Mark with glow and weakness
        e.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0, false, false, true));
        e.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0, false, false, true));
    }

    private static boolean isPurityAlly(LivingEntity e) {
        // This is any implementer of the interface, including other heralds and hounds; the herald
        // itself never reaches here because the search predicate drops it.
        return e instanceof PurityAlignedEntity;
    }

    private static boolean isOmenEnemy(LivingEntity e) {
        if (e instanceof Player player) {
            // Players are judged only by the curse helper; the entity-type tag is never consulted
            // for them.
            return OmenCurseHelper.isOmenbound(player);
        }
        // Non-player mobs are checked by entity type through the built-in registry holder against
        // the Omen mob tag.
        return e.getType().builtInRegistryHolder().is(ModTags.Entities.OMEN_MOBS);
    }

    @Override
    protected @Nullable SoundEvent getAmbientSound() {
        return SoundEvents.ILLUSIONER_AMBIENT;
    }

    @Override
    protected SoundEvent getHurtSound(DamageSource damageSource) {
        return SoundEvents.ILLUSIONER_HURT;
    }

    @Override
    protected SoundEvent getDeathSound() {
        return SoundEvents.ILLUSIONER_DEATH;
    }

    @Override
    protected float getSoundVolume() {
        return 1.0F;
    }
}
