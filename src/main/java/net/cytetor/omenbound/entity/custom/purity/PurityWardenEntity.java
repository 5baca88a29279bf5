/*
 * Defines a slow, heavily armored, mace-wielding purity-aligned mob that builds on its parent's
 * goals. It adds a timed shield block, melee attacks and targeting of monsters that are not
 * purity-aligned. On the client it restarts an idle animation on a timer before each tick. Its
 * gear is set from populateDefaultEquipmentSlots, which finalizeSpawn calls again after the
 * parent's spawn setup.
 */
package net.cytetor.omenbound.entity.custom.purity;

import java.util.EnumSet;

import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;
import net.cytetor.omenbound.item.ModItems;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class PurityWardenEntity extends PurityHunterEntity implements PurityAlignedEntity {
    /**
     * Client-side animation state that setupAnimationStates restarts. It is public so code outside
     * the class can read it.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Counts down between idle animation restarts and is changed only on the client.
     */
    private int idleAnimationTimeout = 0;

    public PurityWardenEntity(EntityType<? extends PurityWardenEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Mob.createMobAttributes()
                .add(Attributes.MAX_HEALTH, 52.0D)
                .add(Attributes.ARMOR, 12.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.21D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.65D);
    }

    @Override
    protected void registerGoals() {
        // The goals below are added on top of whatever the parent registers.
        super.registerGoals();

        // The shield block at priority 0 is picked ahead of melee at priority 1 when the two
        // compete for the same controls.
        this.goalSelector.addGoal(0, new WardenShieldBlockGoal(this));
        // The true argument keeps chasing a target even without a path to it. A speed modifier of
        // 0.90 makes its chase slower than its base speed.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 0.90D, true));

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
    public void tick() {
        // The animation update runs before super.tick and only on the client, because the server
        // has no animations to drive.
        if (this.level().isClientSide()) {
            setupAnimationStates();
        }

        super.tick();
    }

    // Restarts the idle animation every 24 ticks on the client.
    private void setupAnimationStates() {
        // After a restart the timeout is 24. It then drops by one on each client tick until it
        // reaches 0, and the next tick restarts the animation, so a restart at tick t is followed
        // by one at tick t + 25.
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    @Override
    protected void populateDefaultEquipmentSlots(@NonNull RandomSource random, @NonNull DifficultyInstance difficulty) {
        // The mace and shield are set after the parent's defaults, with a drop chance of 0 so they
        // are never dropped on death.
        super.populateDefaultEquipmentSlots(random, difficulty);

        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.PURITY_MACE.get()));
        this.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.PURITY_SENTRY_SHIELD.get()));

        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        this.setDropChance(EquipmentSlot.OFFHAND, 0.0F);
    }

    private boolean isPurityAlly(LivingEntity entity) {
        return entity instanceof PurityAlignedEntity;
    }

    @Override
    public boolean canAttack(@NonNull LivingEntity target) {
        if (isPurityAlly(target)) {
            return false;
        }

        return super.canAttack(target);
    }

    @Nullable
    @Override
    public SpawnGroupData finalizeSpawn(
            @NonNull ServerLevelAccessor level,
            @NonNull DifficultyInstance difficulty,
            @NonNull EntitySpawnReason spawnReason,
            @Nullable SpawnGroupData spawnGroupData
    ) {
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);
        // Equipment is set again after the parent's finalizeSpawn, using the level's random
        // source, so the mace and shield are the final items in those slots.
        this.populateDefaultEquipmentSlots(level.getRandom(), difficulty);
        return data;
    }

    /**
     * Goal that raises the offhand item for 18 to 35 ticks while a hostile target is within 6
     * blocks, then waits 35 to 69 canUse checks before it can block again.
     */
    private static class WardenShieldBlockGoal extends Goal {
        private final PurityWardenEntity warden;
        private int blockTicks;
        private int cooldownTicks;

        public WardenShieldBlockGoal(PurityWardenEntity warden) {
            this.warden = warden;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // No block starts while any item is in use, and no target selection happens during the
            // cooldown, which counts down only as canUse is called.
            if (this.warden.isUsingItem()) return false;

            if (this.cooldownTicks > 0) {
                this.cooldownTicks--;
                return false;
            }

            LivingEntity target = this.warden.getTarget();
            if (target == null || !target.isAlive()) return false;

            if (target instanceof PurityAlignedEntity) return false;

            if (!this.warden.getOffhandItem().is(ModItems.PURITY_SENTRY_SHIELD.get())) return false;
            if (!this.warden.hasLineOfSight(target)) return false;

            // The target must be within 6 blocks (36 squared) to start a block. Once started, the
            // block can go on out to 7 blocks.
            if (this.warden.distanceToSqr(target) > 36.0D) return false;

            // A block starts on about 22% of the checks where every condition holds.
            return this.warden.getRandom().nextFloat() < 0.22F;
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity target = this.warden.getTarget();

            // The block ends when blockTicks reaches 0, the target is gone, dead or
            // purity-aligned, the target moves past 7 blocks, or the shield leaves the offhand.
            return this.blockTicks > 0
                    && target != null
                    && target.isAlive()
                    && !(target instanceof PurityAlignedEntity)
                    && this.warden.distanceToSqr(target) <= 49.0D
                    && this.warden.getOffhandItem().is(ModItems.PURITY_SENTRY_SHIELD.get());
        }

        @Override
        public void start() {
            // nextInt(18) returns 0 to 17, so the block lasts 18 to 35 ticks.
            this.blockTicks = 18 + this.warden.getRandom().nextInt(18);
            this.warden.getNavigation().stop();
            this.warden.startUsingItem(InteractionHand.OFF_HAND);
        }

        @Override
        public void stop() {
            this.warden.stopUsingItem();
            // The cooldown is set whenever the goal stops, including when it stops early because
            // the target was lost.
            this.cooldownTicks = 35 + this.warden.getRandom().nextInt(35);
        }

        @Override
        public void tick() {
            LivingEntity target = this.warden.getTarget();

            if (target != null) {
                this.warden.getLookControl().setLookAt(target, 30.0F, 30.0F);
            }

            // Navigation is stopped on every tick so the warden holds its ground while the shield
            // is up.
            this.warden.getNavigation().stop();
            this.blockTicks--;
        }
    }

}
