/*
 * Defines a spear-wielding purity-aligned mob that builds on its parent's goals. It adds a timed
 * shield block, spear attacks and targeting of monsters that are not purity-aligned. Its gear is
 * set from populateDefaultEquipmentSlots, which finalizeSpawn calls again after the parent's spawn
 * setup. The block goal keeps its own block and cooldown counters and stops the mob's navigation
 * while it holds the shield.
 */
package net.cytetor.omenbound.entity.custom.purity;

import java.util.EnumSet;

import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.SpearUseGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;
import net.cytetor.omenbound.item.ModItems;

import org.jspecify.annotations.Nullable;

/**
 * Purity-aligned mob whose attack rules refuse other purity-aligned entities before the parent's
 * rules are asked.
 */
public class PuritySentryEntity extends PurityHunterEntity implements PurityAlignedEntity {

    public PuritySentryEntity(EntityType<? extends PuritySentryEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 36.0D)
                .add(Attributes.ARMOR, 9.0D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.23D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.30D);
    }

    @Override
    protected void registerGoals() {
        // The goals below are added on top of whatever the parent registers.
        super.registerGoals();

        // At priority 0 the shield block is picked ahead of the spear attack at priority 1 when
        // the two compete for the same controls.
        this.goalSelector.addGoal(0, new SentryShieldBlockGoal(this));
        this.goalSelector.addGoal(1, new SpearUseGoal(this, 1.15D, 0.9D, 5.0F, 2.2F));

        // Monsters that are alive and not purity-aligned become targets at priority 2. The 10 sets
        // the random scan interval, true requires line of sight, and false skips the reachability
        // check.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this,
                Monster.class,
                10,
                true,
                false,
                (target, level) -> target != null
                        && target.isAlive()
                        && !(target instanceof PurityAlignedEntity)
        ));
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        super.populateDefaultEquipmentSlots(random, difficulty);

        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.PURITY_SPEAR.get()));
        this.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.PURITY_SENTRY_SHIELD.get()));

        // A drop chance of 0 means the spear and shield are never dropped on death.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        this.setDropChance(EquipmentSlot.OFFHAND, 0.0F);
    }

    private boolean isPurityAlly(LivingEntity entity) {
        return entity instanceof PurityAlignedEntity;
    }

    @Override
    public boolean canAttack(LivingEntity target) {
        // Purity-aligned entities are always refused here, even if the parent would allow them.
        if (isPurityAlly(target)) {
            return false;
        }

        return super.canAttack(target);
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            EntitySpawnReason spawnReason,
            @Nullable SpawnGroupData spawnGroupData
    ) {
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);
        // Equipment is set again after the parent's finalizeSpawn, using the level's random
        // source, so the spear and shield are the final items in those slots.
        this.populateDefaultEquipmentSlots(level.getRandom(), difficulty);
        return data;
    }

    // ------------------------------------------------------------
    // Custom shield block goal
    // ------------------------------------------------------------

    private static class SentryShieldBlockGoal extends Goal {
        /**
         * Goal that raises the offhand item for a short random time while a hostile target is
         * close, then waits out a random cooldown before it can block again.
         */
        private final PuritySentryEntity sentry;
        /**
         * Ticks left in the current block. It is set in start and counts down in tick, and the
         * goal ends when it reaches 0.
         */
        private int blockTicks;
        /**
         * Cooldown after a block. It counts down only on calls to canUse, not on every game tick.
         */
        private int cooldownTicks;

        public SentryShieldBlockGoal(PuritySentryEntity sentry) {
            this.sentry = sentry;
            // Claiming MOVE and LOOK keeps other goals that need those controls from running while
            // the sentry blocks.
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // No block starts while any item is already in use.
            if (this.sentry.isUsingItem()) return false;

            // Each call during the cooldown uses up one step and fails, so no block begins until
            // the counter reaches 0.
            if (this.cooldownTicks > 0) {
                this.cooldownTicks--;
                return false;
            }

            LivingEntity target = this.sentry.getTarget();
            if (target == null || !target.isAlive()) return false;

            if (target instanceof PurityAlignedEntity) return false;

            // A block needs the sentry shield in the offhand, a line of sight to the target and
            // the target within 6 blocks.
            if (!this.sentry.getOffhandItem().is(ModItems.PURITY_SENTRY_SHIELD.get())) return false;
            if (!this.sentry.hasLineOfSight(target)) return false;

            if (this.sentry.distanceToSqr(target) > 36.0D) return false;

            // Even when every condition holds, a block starts on only about 22% of the checks.
            return this.sentry.getRandom().nextFloat() < 0.22F;
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity target = this.sentry.getTarget();

            // The block can go on out to 7 blocks (49 squared) after starting within 6, so small
            // movements do not end it early. It also ends when the timer runs out, the target is
            // lost or dies, or the shield leaves the offhand.
            return this.blockTicks > 0
                    && target != null
                    && target.isAlive()
                    && !(target instanceof PurityAlignedEntity)
                    && this.sentry.distanceToSqr(target) <= 49.0D
                    && this.sentry.getOffhandItem().is(ModItems.PURITY_SENTRY_SHIELD.get());
        }

        @Override
        public void start() {
            // nextInt(18) returns 0 to 17, so a block lasts 18 to 35 ticks.
            this.blockTicks = 18 + this.sentry.getRandom().nextInt(18);
            this.sentry.getNavigation().stop();

            this.sentry.startUsingItem(InteractionHand.OFF_HAND);
        }

        @Override
        public void stop() {
            this.sentry.stopUsingItem();
            // The cooldown is 35 to 69 steps and is set whenever the goal stops, whatever the
            // reason.
            this.cooldownTicks = 35 + this.sentry.getRandom().nextInt(35);
        }

        @Override
        public void tick() {
            LivingEntity target = this.sentry.getTarget();

            if (target != null) {
                this.sentry.getLookControl().setLookAt(target, 30.0F, 30.0F);
            }

            // Navigation is stopped on every tick so that no path set elsewhere moves the sentry
            // while it holds the shield.
            this.sentry.getNavigation().stop();
            this.blockTicks--;
        }
    }
}
