/*
 * Defines a hostile melee mob on the Omen side. Its goals set movement and combat, with target
 * goals that pick non-Omenbound players and Purity Hunters. On the client each tick restarts a
 * looping idle animation. The static canSpawn check is a natural-spawn rule that refuses peaceful
 * worlds and needs solid ground with two open blocks. Zombie sounds are reused for ambient, hurt
 * and death.
 */
package net.cytetor.omenbound.entity.custom.omen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.omen.OmenCurseHelper;

import org.jspecify.annotations.NonNull;

/**
 * Omen-aligned melee mob.
 *
 * Design:
 * - Attacks non-Omenbound players and Purity Hunters.
 * - The generic living-target selector only matches Purity Hunters, never players.
 */
public class OmenWretchEntity extends Monster implements Enemy, OmenAlignedEntity {

    /**
     * Read by client-side rendering; it is only restarted on the client, in setupAnimationStates.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Ticks left before the idle animation is restarted. Starting at 0 means the first client tick
     * starts it at once.
     */
    private int idleAnimationTimeout = 0;

    public OmenWretchEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Experience dropped when a player kills it.
        this.xpReward = 5;
    }

    @Override
    protected void registerGoals() {
        // Goal priorities: lower numbers win when goals compete. Floating at 0 keeps it from
        // drowning while it chases. The melee goal is built with its third flag false, so it does
        // not keep following a target it can no longer see.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0D, false));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Striking back at whatever hurt it comes first, ahead of the two hunting goals.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));

        // Only non-Omenbound server players.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, level) -> isNonOmenboundPlayerTarget(target)
        ));

        // Only Purity-aligned non-player entities.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                true,
                false,
                (target, level) -> isPurityAlignedEntityTarget(target)
        ));
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 24.0D)
                .add(Attributes.ATTACK_DAMAGE, 4.5D)
                .add(Attributes.MOVEMENT_SPEED, 0.24D)
                .add(Attributes.ARMOR, 2.0D)
                .add(Attributes.FOLLOW_RANGE, 28.0D);
    }

    @Override
    public void tick() {
        if (this.level().isClientSide()) {
            setupAnimationStates();
        }

        super.tick();
    }

    private void setupAnimationStates() {
        // With a timeout of 24 the animation restarts about every 25 client ticks. One tick starts
        // it and resets the counter to 24, and the next 24 ticks count it down to 0.
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    /**
     * Only a ServerPlayer can pass. A client-side player instance, or any other entity, returns
     * false.
     */
    private static boolean isNonOmenboundPlayerTarget(LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            return !OmenCurseHelper.isOmenbound(serverPlayer);
        }

        return false;
    }

    private static boolean isPurityAlignedEntityTarget(LivingEntity entity) {
        // Matches by class, so the Purity Cleric and Purity Marksman match too, since both extend
        // PurityHunterEntity. Entities that are dead, removed or not attackable are skipped even
        // if they match.
        return entity instanceof PurityHunterEntity
                && entity.isAlive()
                && !entity.isRemoved()
                && entity.attackable();
    }

    public static boolean canSpawn(
            EntityType<OmenWretchEntity> type,
            ServerLevelAccessor level,
            EntitySpawnReason spawnReason,
            BlockPos pos,
            RandomSource random
    ) {
        // Peaceful worlds never spawn it, whatever the ground.
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        BlockPos below = pos.below();

        // The block below passes if it is in the animal-spawnable tag or has a sturdy top face.
        // For example, grass or solid stone both pass.
        boolean validGround = level.getBlockState(below).is(BlockTags.ANIMALS_SPAWNABLE_ON)
                || level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);

        // The spawn block and the one above it must both be air, so spots in water or plants fail.
        boolean hasSpace = level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir();

        return validGround && hasSpace;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ZOMBIE_AMBIENT;
    }

    @Override
    protected @NonNull SoundEvent getHurtSound(@NonNull DamageSource source) {
        return SoundEvents.ZOMBIE_HURT;
    }

    @Override
    protected @NonNull SoundEvent getDeathSound() {
        return SoundEvents.ZOMBIE_DEATH;
    }
}
