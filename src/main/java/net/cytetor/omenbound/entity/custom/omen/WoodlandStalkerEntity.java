/*
 * A hostile mob that hunts players who are not omenbound, plus purity hunter entities, by creeping
 * to a spot behind its target and freezing while that target watches it from mid range. The target
 * goals pick who to hunt, and the nested stalk goal moves and swings at that target. Each hit goes
 * through doHurtTarget, which adds a sound and status effects for players, or extra damage and
 * effects for purity hunters. On the client, the tick restarts a looping idle animation. canSpawn
 * gates natural spawning by difficulty, ground and headroom, and death loot adds essence drops.
 */
package net.cytetor.omenbound.entity.custom.omen;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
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

public class WoodlandStalkerEntity extends Monster implements Enemy, OmenAlignedEntity {

    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Counts down between idle animation restarts. Set to 24 and lowered once per client tick, it
     * reaches 0 on the 24th tick and restarts on the 25th, so the animation restarts every 25
     * ticks.
     */
    private int idleAnimationTimeout = 0;

    public WoodlandStalkerEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 7;
    }

    @Override
    protected void registerGoals() {
        // Lower numbers take priority. The stalk goal holds the MOVE and LOOK flags, so while it
        // runs it suppresses the stroll and look goals below it.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new WoodlandStalkerStalkGoal(this));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.9D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Retaliates against any attacker. If this picks an omenbound player, the stalk goal's
        // canUse rejects it, so the stalker never chases that player.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // The 10 is the random check interval and true requires sight. The predicate refuses
        // omenbound players and anything that is not a ServerPlayer.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, level) -> isNonOmenboundPlayerTarget(target)
        ));

        // Runs below the player search, so a visible eligible player is chosen before a purity
        // hunter.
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
                .add(Attributes.MAX_HEALTH, 28.0D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.28D)
                .add(Attributes.ARMOR, 2.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.08D)
                .add(Attributes.FOLLOW_RANGE, 30.0D);
    }

    @Override
    public void tick() {
        // The animation state is only advanced on the client. The server skips it and runs only
        // the normal entity tick.
        if (this.level().isClientSide()) {
            this.setupAnimationStates();
        }

        super.tick();
    }

    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    @Override
    public boolean doHurtTarget(ServerLevel serverLevel, Entity target) {
        boolean hit = super.doHurtTarget(serverLevel, target);

        // A missed or blocked hit returns early, so it plays no sound and applies no effects.
        if (!hit) {
            return false;
        }

        this.playSound(SoundEvents.WOOD_BREAK, 0.55F, 0.75F + this.getRandom().nextFloat() * 0.25F);

        // Purity hunters return here, so they get only the punishment and never the player effects
        // below.
        if (target instanceof PurityHunterEntity purityHunter) {
            this.applyAntiPurityEntityPunishment(serverLevel, purityHunter);
            return true;
        }

        if (target instanceof Player player) {
            this.applyStalkerHitEffects(player);
        }

        return true;
    }

    private void applyStalkerHitEffects(Player target) {
        // Durations are in ticks, so 40 is two seconds, and amplifier 0 is level I. Slowness
        // always applies, while darkness (18%) and weakness (25%) are separate rolls that can both
        // land.
        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 0));

        if (this.random.nextFloat() < 0.18F) {
            target.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 40, 0));
        }

        if (this.random.nextFloat() < 0.25F) {
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
        }
    }

    private void applyAntiPurityEntityPunishment(ServerLevel serverLevel, LivingEntity target) {
        // Clearing the hurt cooldown lets the extra 1.5 damage land right after the main hit
        // instead of being absorbed by the invulnerability frames that hit just set.
        target.invulnerableTime = 0;
        target.hurtServer(serverLevel, this.damageSources().mobAttack(this), 1.5F);
        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
    }

    @Override
    protected void dropCustomDeathLoot(
            @NonNull ServerLevel serverLevel,
            @NonNull DamageSource damageSource,
            boolean recentlyHit
    ) {
        // Base loot drops first. The essence rolls run only when recentlyHit is true, and the two
        // are independent, so one death can drop both items.
        super.dropCustomDeathLoot(serverLevel, damageSource, recentlyHit);

        if (!recentlyHit) {
            return;
        }

        if (this.random.nextFloat() < 0.35F) {
            this.spawnAtLocation(serverLevel, new ItemStack(ModItems.RAW_OMEN_ESSENCE.get()));
        }

        if (this.random.nextFloat() < 0.08F) {
            this.spawnAtLocation(serverLevel, new ItemStack(ModItems.OMEN_ESSENCE.get()));
        }
    }

    /**
     * Used by the stalk goal. Any entity that is not a ServerPlayer counts as not omenbound.
     */
    private static boolean isOmenboundPlayer(LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            return OmenCurseHelper.isOmenbound(serverPlayer);
        }

        return false;
    }

    private static boolean isNonOmenboundPlayerTarget(LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            return !OmenCurseHelper.isOmenbound(serverPlayer);
        }

        return false;
    }

    /**
     * Besides the type check, a hunter must be alive, not removed and attackable to stay a valid
     * target.
     */
    private static boolean isPurityAlignedEntityTarget(LivingEntity entity) {
        return entity instanceof PurityHunterEntity
                && entity.isAlive()
                && !entity.isRemoved()
                && entity.attackable();
    }

    public static boolean canSpawn(
            EntityType<WoodlandStalkerEntity> entityType,
            ServerLevelAccessor level,
            EntitySpawnReason spawnReason,
            BlockPos pos,
            RandomSource random
    ) {
        // Peaceful never spawns. Other difficulties still need the ground and space checks below.
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        BlockPos below = pos.below();

        // Either the ground tag or a sturdy top face is enough.
        boolean validGround =
                level.getBlockState(below).is(BlockTags.ANIMALS_SPAWNABLE_ON)
                        || level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);

        // Requires three air blocks stacked from the spawn position upward.
        boolean hasSpace =
                level.getBlockState(pos).isAir()
                        && level.getBlockState(pos.above()).isAir()
                        && level.getBlockState(pos.above(2)).isAir();

        return validGround && hasSpace;
    }

    /**
     * Each tick attacks if in reach, stands still if watched from mid range, or else repaths on a
     * random delay toward a point behind the target.
     */
    private static class WoodlandStalkerStalkGoal extends Goal {
        private static final double STALK_SPEED = 0.82D;
        private static final double CHASE_SPEED = 1.18D;
        /**
         * Squared so they compare directly with distanceToSqr without a square root: 14 blocks is
         * 196 and 3.2 blocks is 10.24.
         */
        private static final double STALK_DISTANCE_SQR = 14.0D * 14.0D;
        private static final double CLOSE_DISTANCE_SQR = 3.2D * 3.2D;
        /**
         * Ticks between swings, counted down once per goal tick.
         */
        private static final int ATTACK_COOLDOWN = 24;

        private final WoodlandStalkerEntity stalker;
        private int pathUpdateDelay = 0;
        private int attackCooldown = 0;

        public WoodlandStalkerStalkGoal(WoodlandStalkerEntity stalker) {
            this.stalker = stalker;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            LivingEntity target = this.stalker.getTarget();

            if (target == null || !target.isAlive() || !target.attackable()) {
                return false;
            }

            return !isOmenboundPlayer(target);
        }

        @Override
        public boolean canContinueToUse() {
            LivingEntity target = this.stalker.getTarget();

            if (target == null || !target.isAlive() || !target.attackable()) {
                return false;
            }

            return !isOmenboundPlayer(target);
        }

        @Override
        public void start() {
            pathUpdateDelay = 0;
            attackCooldown = 0;
            this.stalker.setAggressive(true);
        }

        @Override
        public void stop() {
            pathUpdateDelay = 0;
            attackCooldown = 0;
            this.stalker.setAggressive(false);
            // Halts any path still heading to an old behind point, then drops an omenbound target
            // so it is not picked up again.
            this.stalker.getNavigation().stop();

            LivingEntity target = this.stalker.getTarget();

            if (target != null && isOmenboundPlayer(target)) {
                this.stalker.setTarget(null);
            }
        }

        @Override
        public void tick() {
            LivingEntity target = this.stalker.getTarget();

            if (target == null) {
                return;
            }

            // A target that becomes omenbound mid-hunt is dropped at once.
            if (isOmenboundPlayer(target)) {
                this.stalker.setTarget(null);
                this.stalker.getNavigation().stop();
                return;
            }

            // Runs before the freeze check, so the cooldown keeps counting down while the stalker
            // stands still.
            attackCooldown = Math.max(attackCooldown - 1, 0);
            this.stalker.getLookControl().setLookAt(target, 30.0F, 30.0F);

            // Being in reach overrides the freeze: the stalker attacks even while watched.
            if (isCloseEnoughToAttack(target)) {
                this.stalker.getNavigation().stop();
                tryAttack(target);
                return;
            }

            // For example, at 10 blocks (100 squared) while watched, 100 is within 196 and above
            // 10.24, so the stalker freezes.
            boolean targetLookingAtStalker = isTargetLookingAtMe(target);
            double distanceSqr = this.stalker.distanceToSqr(target);

            // Freeze in place while the target is watching from mid range
            if (targetLookingAtStalker && distanceSqr <= STALK_DISTANCE_SQR && distanceSqr > CLOSE_DISTANCE_SQR) {
                this.stalker.getNavigation().stop();
                return;
            }

            // Only counts down when not frozen or attacking. A delay of 5 to 12 means a new path
            // every 5 to 12 ticks.
            pathUpdateDelay = Math.max(pathUpdateDelay - 1, 0);

            if (pathUpdateDelay > 0) {
                return;
            }

            pathUpdateDelay = 5 + this.stalker.getRandom().nextInt(8);

            // Within 14 blocks it circles behind the target at stalk speed. Farther away it paths
            // straight at the target at chase speed.
            if (distanceSqr <= STALK_DISTANCE_SQR) {
                Vec3 behindTarget = getBehindTargetPosition(target);
                this.stalker.getNavigation().moveTo(
                        behindTarget.x,
                        behindTarget.y,
                        behindTarget.z,
                        STALK_SPEED
                );
            } else {
                this.stalker.getNavigation().moveTo(target, CHASE_SPEED);
            }
        }

        private void tryAttack(LivingEntity target) {
            // The cooldown resets on every swing, even if doHurtTarget misses, and swings only
            // happen on the server.
            if (attackCooldown > 0) {
                return;
            }

            if (this.stalker.level() instanceof ServerLevel serverLevel) {
                this.stalker.swing(InteractionHand.MAIN_HAND);
                this.stalker.doHurtTarget(serverLevel, target);
                attackCooldown = ATTACK_COOLDOWN;
            }
        }

        private boolean isCloseEnoughToAttack(LivingEntity target) {
            // Reach is the stalker's box grown 0.65 on each horizontal side and 0.35 vertically,
            // which must overlap the target's box.
            return this.stalker.getBoundingBox()
                    .inflate(0.65D, 0.35D, 0.65D)
                    .intersects(target.getBoundingBox());
        }

        // A point a few blocks behind the target, opposite to where it is looking
        private Vec3 getBehindTargetPosition(LivingEntity target) {
            Vec3 look = target.getLookAngle();

            // Guards against normalizing a zero vector by falling back to the target's own
            // position.
            if (look.lengthSqr() < 0.0001D) {
                return target.position();
            }

            // Puts the point 3.5 blocks opposite the look direction, then keeps the target's Y.
            // For a target looking straight down, the offset is vertical only, so the point
            // collapses onto the target.
            Vec3 behind = target.position().subtract(look.normalize().scale(3.5D));

            return new Vec3(behind.x, target.getY(), behind.z);
        }

        private boolean isTargetLookingAtMe(LivingEntity target) {
            Vec3 targetLook = target.getViewVector(1.0F).normalize();
            Vec3 directionToStalker = new Vec3(
                    this.stalker.getX() - target.getX(),
                    this.stalker.getEyeY() - target.getEyeY(),
                    this.stalker.getZ() - target.getZ()
            ).normalize();

            // A dot product above 0.72 means the stalker is within about 44 degrees of the
            // target's view direction. Line of sight is also required, so a wall breaks the
            // freeze.
            double dot = targetLook.dot(directionToStalker);

            return dot > 0.72D && target.hasLineOfSight(this.stalker);
        }
    }

    /**
     * Wood sounds for ambient, hurt and death.
     */
    protected SoundEvent getAmbientSound() {
        return SoundEvents.WOOD_STEP;
    }

    protected @NonNull SoundEvent getHurtSound(@NonNull DamageSource damageSource) {
        return SoundEvents.WOOD_HIT;
    }

    protected @NonNull SoundEvent getDeathSound() {
        return SoundEvents.WOOD_BREAK;
    }
}
