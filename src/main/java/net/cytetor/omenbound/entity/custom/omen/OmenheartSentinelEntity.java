/*
 * Defines a hostile mob that hunts non-Omenbound server players and Purity Hunters with a timed
 * melee swing, debuffs what it hits and drops essence items. On the server,
 * OmenheartSentinelAttackGoal walks to the target and starts a 20-step swing once the bounding
 * boxes touch. It broadcasts ATTACK_ANIMATION_EVENT and calls doHurtTarget once, at step 9, if the
 * captured target is still inside a wider hit box. On the client, handleEntityEvent arms
 * attackAnimationTimeout, which tick() counts down through setupAnimationStates to switch between
 * the attack and idle animations.
 */
package net.cytetor.omenbound.entity.custom.omen;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;

import org.jspecify.annotations.NonNull;

/**
 * Omen-aligned guardian.
 *
 * Behaviour:
 * - Attacks non-Omenbound players.
 * - Attacks Purity Hunters.
 * - The generic living-target selector only matches Purity Hunters, never players.
 * - Weakens targets on hit.
 * - Drops Omen essence resources.
 */
public class OmenheartSentinelEntity extends Monster implements Enemy, OmenAlignedEntity {

    /**
     * Client-side animation states. They are started and stopped only by setupAnimationStates and
     * handleEntityEvent.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState attackingAnimationState = new AnimationState();

    /**
     * Client countdown for the idle loop. It is set to 24 and restarts the idle animation on the
     * next call after reaching 0, so the loop restarts every 25 client ticks. It is frozen while
     * an attack animation runs.
     */
    private int idleAnimationTimeout = 0;
    /**
     * Client ticks left in the current attack animation. handleEntityEvent sets it to
     * ATTACK_ANIMATION_LENGTH, and setupAnimationStates counts it down.
     */
    private int attackAnimationTimeout = 0;

    /**
     * Entity event id sent from server to client to start the attack animation. handleEntityEvent
     * consumes this id, so it is never passed on to the superclass.
     */
    private static final byte ATTACK_ANIMATION_EVENT = 62;
    /**
     * Shared by the client animation timeout and the goal's ATTACK_LENGTH, so both count the swing
     * as 20 of their own ticks.
     */
    private static final int ATTACK_ANIMATION_LENGTH = 20;

    public OmenheartSentinelEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 14;
    }

    @Override
    protected void registerGoals() {
        // Priority 0 lets swimming win over every other goal while the mob is in water.
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // The custom timed swing replaces vanilla melee. It runs at priority 2, ahead of strolling
        // and looking around.
        this.goalSelector.addGoal(2, new OmenheartSentinelAttackGoal(this, 1.05));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.82));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 10.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Retaliation at priority 1 outranks both proximity target goals. It does not consult
        // their predicates, so it can still pick a player those predicates would reject.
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

    /**
     * Follow range 34 bounds how far the target goals search and how far the goal can keep
     * tracking a target.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 50.0D)
                .add(Attributes.ATTACK_DAMAGE, 8.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.26D)
                .add(Attributes.ARMOR, 5.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.22D)
                .add(Attributes.FOLLOW_RANGE, 34.0D);
    }

    @Override
    public void tick() {
        // Animation bookkeeping runs only on the client. The server drives attacks through the
        // goal instead.
        if (this.level().isClientSide()) {
            setupAnimationStates();
        }

        super.tick();
    }

    /**
     * The attack animation takes precedence: while the timeout is positive, idle is held stopped.
     * With the timeout set to 20, the attack animation stops on the 20th call and idle resumes on
     * the next one, using whatever idle countdown was left.
     */
    private void setupAnimationStates() {
        if (this.attackAnimationTimeout > 0) {
            this.attackAnimationTimeout--;
            this.idleAnimationState.stop();

            if (this.attackAnimationTimeout <= 0) {
                this.attackingAnimationState.stop();
            }

            return;
        }

        // Stopping here as well is harmless when the animation is already stopped. It keeps the
        // attack animation from lingering when the timeout is not positive.
        this.attackingAnimationState.stop();

        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    /**
     * Only the server sends the event. Clients react in handleEntityEvent.
     */
    private void triggerAttackAnimation() {
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.broadcastEntityEvent(this, ATTACK_ANIMATION_EVENT);
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        if (id == ATTACK_ANIMATION_EVENT) {
            // Stop-then-start restarts the animation from the current tick even if a previous
            // swing is still playing.
            this.attackAnimationTimeout = ATTACK_ANIMATION_LENGTH;
            this.attackingAnimationState.stop();
            this.attackingAnimationState.start(this.tickCount);
            return;
        }

        super.handleEntityEvent(id);
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // Sound, particles and on-hit effects happen only when the base vanilla attack actually
        // landed.
        boolean hit = super.doHurtTarget(level, target);

        if (!hit) {
            return false;
        }

        // The pitch ranges from 0.75 to 1.0.
        this.playSound(SoundEvents.PLAYER_ATTACK_STRONG, 0.85F, 0.75F + this.getRandom().nextFloat() * 0.25F);

        // Sends 14 sparks at 55% of the target's height, spread 0.30/0.45/0.30 blocks on x/y/z,
        // with speed 0.03.
        level.sendParticles(
                ParticleTypes.ELECTRIC_SPARK,
                target.getX(),
                target.getY() + (target.getBbHeight() * 0.55D),
                target.getZ(),
                14,
                0.30D,
                0.45D,
                0.30D,
                0.03D
        );

        // Purity Hunters get the extra punishment and return early, so they never receive the
        // player effects.
        if (target instanceof PurityHunterEntity purityHunter) {
            applyAntiPurityEntityPunishment(level, purityHunter);
            return true;
        }

        // Other non-player targets, such as a mob picked by HurtByTargetGoal, get only the base
        // damage, sound and particles.
        if (target instanceof Player player) {
            applySentinelHitEffects(player);
        }

        return true;
    }

    private void applySentinelHitEffects(Player target) {
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));

        if (this.random.nextFloat() < 0.25F) {
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));
        }

        if (this.random.nextFloat() < 0.18F) {
            target.addEffect(new MobEffectInstance(MobEffects.WITHER, 40, 0));
        }

        if (this.random.nextFloat() < 0.20F) {
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0));
        }
    }

    private void applyAntiPurityEntityPunishment(ServerLevel level, LivingEntity target) {
        // Clearing the invulnerability window left by the base hit lets the extra 2.5 damage land
        // in the same tick. For example, with 8 attack damage, a Purity Hunter takes 8 + 2.5
        // before armour.
        target.invulnerableTime = 0;
        target.hurtServer(level, this.damageSources().mobAttack(this), 2.5F);

        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0));
        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 80, 0));
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0));
    }

    @Override
    protected void dropCustomDeathLoot(
            @NonNull ServerLevel level,
            @NonNull DamageSource damageSource,
            boolean recentlyHit
    ) {
        // Vanilla custom loot is kept. The essence drops below need recentlyHit, meaning a player
        // hurt the mob recently.
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);

        if (!recentlyHit) {
            return;
        }

        // The two rolls are independent: raw essence 55%, essence 18%, both 9.9%, neither 0.45 ×
        // 0.82 = 36.9%.
        if (this.random.nextFloat() < 0.55F) {
            this.spawnAtLocation(level, new ItemStack(ModItems.RAW_OMEN_ESSENCE.get()));
        }

        if (this.random.nextFloat() < 0.18F) {
            this.spawnAtLocation(level, new ItemStack(ModItems.OMEN_ESSENCE.get()));
        }
    }

    /**
     * Only server-side players can match, and Omenbound players are excluded from proximity
     * targeting.
     */
    private static boolean isNonOmenboundPlayerTarget(LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            return !OmenCurseHelper.isOmenbound(serverPlayer);
        }

        return false;
    }

    /**
     * Requires a live, not-removed, attackable PurityHunterEntity.
     */
    private static boolean isPurityAlignedEntityTarget(LivingEntity entity) {
        return entity instanceof PurityHunterEntity
                && entity.isAlive()
                && !entity.isRemoved()
                && entity.attackable();
    }

    public static boolean canSpawn(
            EntityType<OmenheartSentinelEntity> type,
            ServerLevelAccessor level,
            EntitySpawnReason spawnReason,
            BlockPos pos,
            RandomSource random
    ) {
        // On peaceful difficulty, spawning is always refused.
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        BlockPos below = pos.below();

        // The ground below must be in the animals-spawnable tag or have a sturdy top face.
        boolean validGround = level.getBlockState(below).is(BlockTags.ANIMALS_SPAWNABLE_ON)
                || level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);

        // Needs three air blocks: pos, pos+1 and pos+2.
        boolean hasSpace = level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir()
                && level.getBlockState(pos.above(2)).isAir();

        return validGround && hasSpace;
    }

    /**
     * Goal-driven melee.
     *
     * The server performs the actual attack at the hit tick.
     * The entity's tick() only handles client-side animation timing.
     */
    private static class OmenheartSentinelAttackGoal extends Goal {
        /**
         * The goal keeps per-swing state in its fields. start, stop and the end of each swing
         * reset it.
         */
        private final OmenheartSentinelEntity sentinel;
        private final double speedModifier;

        /**
         * A swing covers attackTick values 1 through 20, and HIT_TICK 9 falls inside that range.
         */
        private static final int ATTACK_LENGTH = ATTACK_ANIMATION_LENGTH;
        private static final int HIT_TICK = 9;

        /**
         * Inflation is added on each side of the sentinel's box. A swing starts within 0.60
         * horizontally and 0.25 vertically, but still hits within 1.05 and 0.45, so a target that
         * steps slightly back during the wind-up is still struck.
         */
        private static final double START_ATTACK_INFLATE = 0.60D;
        private static final double HIT_BOX_INFLATE = 1.05D;
        private static final double HIT_VERTICAL_INFLATE = 0.45D;

        /**
         * 0 means no swing is in progress. From 1 to ATTACK_LENGTH, a swing is running.
         */
        private int attackTick = 0;
        private int pathUpdateDelay = 0;

        private boolean hasHit = false;
        /**
         * Captured at swing start, so the swing resolves against that entity even if the
         * sentinel's target changes.
         */
        private LivingEntity attackTarget;

        public OmenheartSentinelAttackGoal(OmenheartSentinelEntity sentinel, double speedModifier) {
            this.sentinel = sentinel;
            this.speedModifier = speedModifier;
            // Claiming MOVE and LOOK blocks lower-priority goals that use them, such as strolling
            // and random looking, while this goal runs.
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            // Needs a live target, plus either a path to it or boxes already close enough to
            // swing. The second case allows an attack when no path can be built but the target is
            // adjacent.
            LivingEntity target = this.sentinel.getTarget();

            if (target == null || !target.isAlive()) {
                return false;
            }

            return this.sentinel.getNavigation().createPath(target, 0) != null
                    || this.isCloseEnoughToStart(target);
        }

        @Override
        public boolean canContinueToUse() {
            // Mid-swing, only the captured target matters, so clearing the sentinel's target does
            // not cancel a swing already under way.
            if (this.attackTick > 0) {
                return this.attackTarget != null && this.attackTarget.isAlive();
            }

            LivingEntity target = this.sentinel.getTarget();
            return target != null && target.isAlive();
        }

        @Override
        public void start() {
            this.attackTick = 0;
            this.pathUpdateDelay = 0;
            this.hasHit = false;
            this.attackTarget = null;
            this.sentinel.setAggressive(true);
        }

        @Override
        public void stop() {
            this.attackTick = 0;
            this.pathUpdateDelay = 0;
            this.hasHit = false;
            this.attackTarget = null;
            this.sentinel.setAggressive(false);
            // Stopping navigation leaves no path running after the goal ends.
            this.sentinel.getNavigation().stop();
        }

        @Override
        public void tick() {
            LivingEntity target = this.sentinel.getTarget();

            // A started swing finishes even if the current target was cleared meanwhile.
            if (this.attackTick > 0) {
                tickAttackAnimation();
                return;
            }

            if (target == null) {
                return;
            }

            this.sentinel.getLookControl().setLookAt(target, 30.0F, 30.0F);

            // Repaths after a random 4 to 9 goal ticks (4 + nextInt(6)), instead of on every tick.
            this.pathUpdateDelay = Math.max(this.pathUpdateDelay - 1, 0);

            if (this.pathUpdateDelay <= 0) {
                this.pathUpdateDelay = 4 + this.sentinel.getRandom().nextInt(6);
                this.sentinel.getNavigation().moveTo(target, this.speedModifier);
            }

            // The range check runs after moving, so a swing can start on the same tick the target
            // comes within range.
            if (this.isCloseEnoughToStart(target)) {
                startAttack(target);
            }
        }

        private void startAttack(LivingEntity target) {
            // Starting at 1 makes canContinueToUse and tick treat the swing as active from the
            // next tick onward.
            this.attackTick = 1;
            this.hasHit = false;
            this.attackTarget = target;

            this.sentinel.getNavigation().stop();
            this.sentinel.triggerAttackAnimation();
        }

        private void tickAttackAnimation() {
            // The sentinel stays rooted for the whole swing.
            this.sentinel.getNavigation().stop();

            if (this.attackTarget != null) {
                this.sentinel.getLookControl().setLookAt(this.attackTarget, 30.0F, 30.0F);
            }

            // hasHit guarantees at most one damage attempt per swing. If the target died or left
            // the hit box by step 9, the swing ends without damage.
            if (!this.hasHit && this.attackTick == HIT_TICK) {
                this.hasHit = true;

                if (this.attackTarget != null
                        && this.attackTarget.isAlive()
                        && isCloseEnoughToHit(this.attackTarget)
                        && this.sentinel.level() instanceof ServerLevel serverLevel) {

                    // Swinging the main hand plays the vanilla arm swing alongside the custom
                    // animation.
                    this.sentinel.swing(InteractionHand.MAIN_HAND);
                    this.sentinel.doHurtTarget(serverLevel, this.attackTarget);
                }
            }

            this.attackTick++;

            // After step 20, the state resets. The next tick can start a new swing right away if
            // the target is still in range, so the swing length is the only cooldown.
            if (this.attackTick > ATTACK_LENGTH) {
                this.attackTick = 0;
                this.hasHit = false;
                this.attackTarget = null;
            }
        }

        private boolean isCloseEnoughToStart(LivingEntity target) {
            return this.sentinel.getBoundingBox()
                    .inflate(START_ATTACK_INFLATE, 0.25D, START_ATTACK_INFLATE)
                    .intersects(target.getBoundingBox());
        }

        private boolean isCloseEnoughToHit(LivingEntity target) {
            return this.sentinel.getBoundingBox()
                    .inflate(HIT_BOX_INFLATE, HIT_VERTICAL_INFLATE, HIT_BOX_INFLATE)
                    .intersects(target.getBoundingBox());
        }
    }

    /**
     * Vanilla Enderman sounds serve as ambient, hurt and death sounds.
     */
    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ENDERMAN_AMBIENT;
    }

    @Override
    protected @NonNull SoundEvent getHurtSound(@NonNull DamageSource source) {
        return SoundEvents.ENDERMAN_HURT;
    }

    @Override
    protected @NonNull SoundEvent getDeathSound() {
        return SoundEvents.ENDERMAN_DEATH;
    }
}
