/*
 * Defines a Purity Hunter variant that always holds the Purity Staff. It fights with all of the
 * Hunter's goals and targeting. Every 100 ticks on the server it gives Regeneration to each hurt
 * Purity-aligned entity within 8 blocks and shows particles when any were found.
 */
package net.cytetor.omenbound.entity.custom.purity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;
import net.cytetor.omenbound.item.ModItems;

import org.jspecify.annotations.NonNull;

/**
 * Purity support caster.
 *
 * Design:
 * - Holds the Purity Staff.
 * - Fights like a Purity Hunter.
 * - Periodically mends hurt Purity allies around it.
 */
public class PurityClericEntity extends PurityHunterEntity implements PurityAlignedEntity {
    /**
     * Growth added to each side of the Cleric's own bounding box, so the search covers a box, not
     * a sphere.
     */
    private static final double MENDING_RADIUS = 8.0D;
    /**
     * Interval in ticks between mending passes, checked against tickCount.
     */
    private static final int MENDING_COOLDOWN = 100;

    public PurityClericEntity(EntityType<? extends PurityClericEntity> entityType, Level level) {
        // The staff is set in the constructor, so the Hunter's spawn equipment later finds the
        // main hand full and gives no sword.
        super(entityType, level);
        equipPurityClericGear();
    }

    public static AttributeSupplier.@NonNull Builder createAttributes() {
        // Built from the plain monster attributes, not the Hunter's, so the Hunter's 0.1 knockback
        // resistance does not apply here.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 26.0D)
                .add(Attributes.ARMOR, 3.0D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.26D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    private void equipPurityClericGear() {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.PURITY_STAFF.get()));
        // A drop chance of 0 means the staff is never dropped on death.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    public void tick() {
        super.tick();

        // Mending only happens on the server; the client just runs the inherited tick.
        if (this.level().isClientSide()) return;

        if (this.tickCount % MENDING_COOLDOWN == 0) {
            mendPurityAllies();
        }
    }

    private void mendPurityAllies() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;

        // The Cleric is Purity-aligned and inside its own box, so it heals itself too when hurt.
        // Entities at full health are left out.
        List<LivingEntity> hurtAllies = serverLevel.getEntitiesOfClass(
                LivingEntity.class,
                this.getBoundingBox().inflate(MENDING_RADIUS),
                entity -> entity.isAlive()
                        && entity instanceof PurityAlignedEntity
                        && entity.getHealth() < entity.getMaxHealth()
        );

        for (LivingEntity ally : hurtAllies) {
            // 80 ticks of Regeneration I (amplifier 0). It is shorter than the 100-tick interval,
            // so the effect lapses before the next pass.
            ally.addEffect(new MobEffectInstance(MobEffects.REGENERATION, 80, 0));
        }

        // Particles only show when at least one ally was mended; an empty pass makes no visible
        // effect.
        if (!hurtAllies.isEmpty()) {
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    this.getX(),
                    this.getY() + 1.0D,
                    this.getZ(),
                    10,
                    0.45D,
                    0.55D,
                    0.45D,
                    0.02D
            );
        }
    }
}
