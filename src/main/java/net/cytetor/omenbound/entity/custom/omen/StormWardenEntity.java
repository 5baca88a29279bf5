/*
 * Defines a hostile mob that hunts players who are not omenbound and any living
 * PurityHunterEntity, using its own two-phase melee goal instead of the vanilla one. While the
 * goal runs on the server, it walks the mob toward the target. Once the target is in close reach,
 * it locks the target, broadcasts an entity event so clients play the swing animation, and lands
 * one hit at tick 12 if the target is still within a wider reach. The client-side tick drives the
 * idle and attack AnimationStates from two countdowns, and the attack countdown and the goal's
 * swing share one 24-tick length. A landed hit adds sound, sparks, knockback and debuffs chosen by
 * target type.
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
import net.minecraft.world.phys.Vec3;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;

import org.jspecify.annotations.NonNull;

public class StormWardenEntity extends Monster implements Enemy, OmenAlignedEntity {

    /**
     * These states are only started and stopped from setupAnimationStates and handleEntityEvent,
     * which act on them only on the client.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    public final AnimationState attackingAnimationState = new AnimationState();

    /**
     * Ticks left before the idle animation restarts; it is frozen while an attack animation plays
     * and resumes counting afterwards.
     */
    private int idleAnimationTimeout = 0;
    /**
     * Ticks left of the attack animation, set to ATTACK_ANIMATION_LENGTH by the entity event;
     * while it is positive the idle animation is held stopped.
     */
    private int attackAnimationTimeout = 0;

    // Entity event broadcast to clients to play the attack animation
    private static final byte ATTACK_ANIMATION_EVENT = 61;
    /**
     * Also used as the goal's ATTACK_LENGTH, so changing it lengthens both the client animation
     * and the server-side swing window together.
     */
    private static final int ATTACK_ANIMATION_LENGTH = 24;

    public StormWardenEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 10;
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take precedence, so the attack goal at 2 outranks stroll and look goals 6
        // to 8, which are suspended while it holds the MOVE and LOOK flags.
        this.goalSelector.addGoal(0, new FloatGoal(this));

        this.goalSelector.addGoal(2, new StormWardenAttackGoal(this, 0.95D, false));

        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.65D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Retaliation against whatever hurt it comes first, ahead of both searches below.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));

        // Random interval 10 spreads the search out rather than scanning every tick, and mustSee
        // is true; the predicate removes omenbound players from the candidates.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, level) -> isNonOmenboundPlayerTarget(target)
        ));

        // Purity entities rank below players, so a valid player found by priority 2 is chosen over
        // them.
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
                .add(Attributes.MAX_HEALTH, 42.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.21D)
                .add(Attributes.ARMOR, 6.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.35D)
                .add(Attributes.FOLLOW_RANGE, 30.0D);
    }

    @Override
    public void tick() {
        if (this.level().isClientSide()) {
            this.setupAnimationStates();
        }

        super.tick();
    }

    private void setupAnimationStates() {
        // While the attack timer runs it is decremented and idle kept stopped; the attack state
        // stops on the tick the timer reaches 0, and the return skips the idle logic for that
        // tick.
        if (this.attackAnimationTimeout > 0) {
            this.attackAnimationTimeout--;

            this.idleAnimationState.stop();

            if (this.attackAnimationTimeout <= 0) {
                this.attackingAnimationState.stop();
            }

            return;
        }

        // Stopping on every non-attack tick is harmless when the state is not running and clears
        // any leftover attack pose.
        this.attackingAnimationState.stop();

        if (this.idleAnimationTimeout <= 0) {
            // Restarts the idle loop every 25 ticks: at 0 it is reset to 24 and the state starts,
            // then it counts 24, 23, ..., 1 down to 0 over 24 ticks and restarts on the next one.
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    private void triggerAttackAnimation() {
        // Only the server broadcasts; clients receive the byte through handleEntityEvent.
        if (this.level() instanceof ServerLevel serverLevel) {
            serverLevel.broadcastEntityEvent(this, ATTACK_ANIMATION_EVENT);
        }
    }

    @Override
    public void handleEntityEvent(byte id) {
        // Restarting from the current tickCount replays the swing from its first frame even if a
        // previous one is still running. Every other id falls through to super so vanilla events
        // still work.
        if (id == ATTACK_ANIMATION_EVENT) {
            this.attackAnimationTimeout = ATTACK_ANIMATION_LENGTH;

            this.attackingAnimationState.stop();
            this.attackingAnimationState.start(this.tickCount);
            return;
        }

        super.handleEntityEvent(id);
    }

    @Override
    public boolean doHurtTarget(@NonNull ServerLevel serverLevel, @NonNull Entity target) {
        boolean damaged = super.doHurtTarget(serverLevel, target);

        // Sound, sparks and effects happen only when the base attack actually damaged the target.
        if (!damaged) return false;

        // Pitch is drawn from 0.85 up to, but not including, 1.05.
        this.playSound(SoundEvents.LIGHTNING_BOLT_IMPACT, 0.55F, 0.85F + this.getRandom().nextFloat() * 0.2F);

        // Ten electric sparks appear at the target's mid-height, spread 0.25 horizontally and 0.35
        // vertically, at speed 0.02.
        serverLevel.sendParticles(
                ParticleTypes.ELECTRIC_SPARK,
                target.getX(),
                target.getY() + (target.getBbHeight() * 0.5D),
                target.getZ(),
                10,
                0.25D,
                0.35D,
                0.25D,
                0.02D
        );

        // Purity hunters get the extra punishment and a lighter 0.45 push, and the early return
        // keeps the player debuffs off them. Targets that are neither type only get the sound and
        // sparks.
        if (target instanceof PurityHunterEntity purityHunterEntity) {
            applyAntiPurityEntityPunishment(serverLevel, purityHunterEntity);
            applyStormKnockback(purityHunterEntity, 0.45D);
            return true;
        }

        if (target instanceof Player player) {
            applyStormHitEffects(player);
            applyStormKnockback(player, 0.55D);
        }

        return true;
    }

    private void applyStormHitEffects(Player target) {
        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));

        if (this.random.nextFloat() < 0.30F) {
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
        }

        if (this.random.nextFloat() < 0.20F) {
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 60, 0));
        }
    }

    private void applyAntiPurityEntityPunishment(ServerLevel serverLevel, LivingEntity target) {
        // Zeroing invulnerableTime lets this extra 2 damage register even though the melee hit
        // just put the target in its damage cooldown. Without it, the second hurt would be mostly
        // or wholly absorbed.
        target.invulnerableTime = 0;
        target.hurtServer(serverLevel, this.damageSources().mobAttack(this), 2.0F);

        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 80, 0));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0));
    }

    private void applyStormKnockback(LivingEntity target, double strength) {
        // The vector from the warden to the target gives the push direction away from the warden.
        Vec3 direction = target.position().subtract(this.position());

        // If the two positions are within about 0.01 blocks (squared length under 0.0001), there
        // is no usable direction to normalize, so no push is given.
        if (direction.lengthSqr() < 0.0001D) return;

        Vec3 pushVector = direction.normalize().scale(strength);

        // Only X and Z follow the direction, with a fixed 0.18 lift. For a target 3 blocks east,
        // (3,0,0) normalizes to (1,0,0), and strength 0.55 pushes (0.55, 0.18, 0). hurtMarked
        // makes the server send the new velocity to clients.
        target.push(pushVector.x, 0.18D, pushVector.z);
        target.hurtMarked = true;
    }

    @Override
    protected void dropCustomDeathLoot(@NonNull ServerLevel serverLevel, @NonNull DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(serverLevel, damageSource, recentlyHit);

        // Extra essence drops only when recentlyHit is true, i.e. a player damaged it shortly
        // before death; the base drops from super are unaffected.
        if (!recentlyHit) return;

        // The two rolls are independent. Raw essence drops 45% of the time and essence 12%, so
        // both drop about 5.4% of the time.
        if (this.random.nextFloat() < 0.45F) {
            this.spawnAtLocation(serverLevel, new ItemStack(ModItems.RAW_OMEN_ESSENCE.get()));
        }

        if (this.random.nextFloat() < 0.12F) {
            this.spawnAtLocation(serverLevel, new ItemStack(ModItems.OMEN_ESSENCE.get()));
        }
    }

    private static boolean isNonOmenboundPlayerTarget(LivingEntity entity) {
        // Only a ServerPlayer can be checked with OmenCurseHelper; any other entity yields false
        // and is never picked by this search.
        if (entity instanceof ServerPlayer serverPlayer) {
            return !OmenCurseHelper.isOmenbound(serverPlayer);
        }

        return false;
    }

    private static boolean isPurityAlignedEntityTarget(LivingEntity entity) {
        // Besides the type check, dead, removed or unattackable purity entities are filtered out
        // so the mob does not lock onto them.
        return entity instanceof PurityHunterEntity
                && entity.isAlive()
                && !entity.isRemoved()
                && entity.attackable();
    }

    public static boolean canSpawn(
            EntityType<StormWardenEntity> entityType,
            ServerLevelAccessor level,
            EntitySpawnReason spawnReason,
            BlockPos pos,
            RandomSource random
    ) {
        // Peaceful difficulty always blocks spawning.
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        BlockPos below = pos.below();

        // Ground qualifies if the block below is in the animal-spawnable tag or has a sturdy top
        // face.
        boolean validGround = level.getBlockState(below).is(BlockTags.ANIMALS_SPAWNABLE_ON)
                || level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);

        // Requires two blocks of air at the feet and head position; water or plants there also
        // block the spawn.
        boolean hasSpace = level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir();

        return validGround && hasSpace;
    }

    /**
     * The goal has two phases. When attackTick is 0 it chases the target, and when it runs from 1
     * to 24 it is mid-swing, frozen in place and bound to the target it locked.
     */
    private static class StormWardenAttackGoal extends Goal {

        private static final int ATTACK_LENGTH = ATTACK_ANIMATION_LENGTH;

        /**
         * The hit lands halfway through the 24-tick swing.
         */
        private static final int HIT_TICK = 12;

        private final StormWardenEntity stormWarden;
        private final double speedModifier;
        /**
         * Passed as false by registerGoals, so outside a swing the goal ends once line of sight to
         * the target is lost.
         */
        private final boolean followingTargetEvenIfNotSeen;

        private int attackTick = 0;
        private int pathUpdateDelay = 0;
        private boolean hasHit = false;

        /**
         * Locked at swing start so the swing finishes against the same entity even if the mob's
         * target changes meanwhile.
         */
        private LivingEntity attackTarget;

        public StormWardenAttackGoal(StormWardenEntity stormWarden,
                                     double speedModifier,
                                     boolean followingTargetEvenIfNotSeen) {
            this.stormWarden = stormWarden;
            this.speedModifier = speedModifier;
            this.followingTargetEvenIfNotSeen = followingTargetEvenIfNotSeen;

            this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = this.stormWarden.getTarget();

            if (target == null || !target.isAlive()) {
                return false;
            }

            // It may start when a path to the target can be built, or when the target is already
            // close enough to swing, which covers cases where pathing fails at point-blank range.
            return this.stormWarden.getNavigation().createPath(target, 0) != null
                    || this.isCloseEnoughToStart(target);
        }

        @Override
        public boolean canContinueToUse() {
            // Mid-swing, the goal keeps running while the locked target lives, ignoring sight and
            // target changes, so the swing is never cut short.
            if (this.attackTick > 0) {
                return this.attackTarget != null && this.attackTarget.isAlive();
            }

            LivingEntity target = this.stormWarden.getTarget();

            if (target == null || !target.isAlive()) {
                return false;
            }

            return this.followingTargetEvenIfNotSeen
                    || this.stormWarden.getSensing().hasLineOfSight(target);
        }

        @Override
        public void start() {
            // Both start and stop clear the swing state so a new run never resumes a half-finished
            // swing.
            this.attackTick = 0;
            this.pathUpdateDelay = 0;
            this.hasHit = false;
            this.attackTarget = null;

            this.stormWarden.setAggressive(true);
        }

        @Override
        public void stop() {
            this.attackTick = 0;
            this.pathUpdateDelay = 0;
            this.hasHit = false;
            this.attackTarget = null;

            this.stormWarden.setAggressive(false);
            // Stopping navigation keeps the mob from walking on along the last chase path after
            // the goal ends.
            this.stormWarden.getNavigation().stop();
        }

        @Override
        public void tick() {
            LivingEntity target = this.stormWarden.getTarget();

            if (target == null) {
                return;
            }

            this.stormWarden.getLookControl().setLookAt(target, 30.0F, 30.0F);

            if (this.attackTick > 0) {
                this.tickAttackAnimation();
                return;
            }

            // Repaths every 4 to 10 ticks, since nextInt(7) gives 0 to 6, instead of every tick.
            this.pathUpdateDelay = Math.max(this.pathUpdateDelay - 1, 0);

            if (this.pathUpdateDelay <= 0) {
                this.pathUpdateDelay = 4 + this.stormWarden.getRandom().nextInt(7);

                this.stormWarden.getNavigation().moveTo(target, this.speedModifier);
            }

            // The swing starts once the mob's box, grown 0.65 horizontally and 0.25 vertically on
            // each side, touches the target's box.
            if (this.isCloseEnoughToStart(target)) {
                this.startAttack(target);
            }
        }

        private void startAttack(LivingEntity target) {
            // The swing counts from 1, so HIT_TICK is reached eleven ticks after this.
            this.attackTick = 1;
            this.hasHit = false;
            this.attackTarget = target;

            // Navigation stops and the animation event is sent on the same tick, so the clients'
            // animation and the server's swing window start together.
            this.stormWarden.getNavigation().stop();
            this.stormWarden.triggerAttackAnimation();
        }

        private void tickAttackAnimation() {
            this.stormWarden.getNavigation().stop();

            if (this.attackTarget != null) {
                this.stormWarden.getLookControl().setLookAt(this.attackTarget, 30.0F, 30.0F);
            }

            // The hit is tried once. Reach is rechecked with the wider 1.15 and 0.45 box, so a
            // target that stepped slightly back is still hit, while one that left or died is
            // missed and the swing still plays to the end.
            if (!this.hasHit && this.attackTick == HIT_TICK) {
                this.hasHit = true;

                if (this.attackTarget != null
                        && this.attackTarget.isAlive()
                        && this.isCloseEnoughToHit(this.attackTarget)
                        && this.stormWarden.level() instanceof ServerLevel serverLevel) {
                    this.stormWarden.swing(InteractionHand.MAIN_HAND);
                    this.stormWarden.doHurtTarget(serverLevel, this.attackTarget);
                }
            }

            this.attackTick++;

            // After tick 24 is processed the counter reaches 25, above ATTACK_LENGTH, so the swing
            // lasts exactly 24 goal ticks, matching the client animation before chasing resumes.
            if (this.attackTick > ATTACK_LENGTH) {
                this.attackTick = 0;
                this.hasHit = false;
                this.attackTarget = null;
            }
        }

        private boolean isCloseEnoughToStart(LivingEntity target) {
            // inflate grows each side, so the reach reaches 0.65 blocks past the mob's box on
            // every horizontal side.
            double horizontalInflate = 0.65D;
            double verticalInflate = 0.25D;

            return this.stormWarden.getBoundingBox()
                    .inflate(horizontalInflate, verticalInflate, horizontalInflate)
                    .intersects(target.getBoundingBox());
        }

        private boolean isCloseEnoughToHit(LivingEntity target) {
            double horizontalInflate = 1.15D;
            double verticalInflate = 0.45D;

            return this.stormWarden.getBoundingBox()
                    .inflate(horizontalInflate, verticalInflate, horizontalInflate)
                    .intersects(target.getBoundingBox());
        }
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.IRON_GOLEM_REPAIR;
    }

    @Override
    protected @NonNull SoundEvent getHurtSound(@NonNull DamageSource damageSource) {
        return SoundEvents.IRON_GOLEM_HURT;
    }

    @Override
    protected @NonNull SoundEvent getDeathSound() {
        return SoundEvents.IRON_GOLEM_DEATH;
    }
}
