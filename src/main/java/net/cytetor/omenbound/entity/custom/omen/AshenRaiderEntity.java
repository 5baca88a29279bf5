/*
 * Hostile melee mob that is given an omen axe at construction and never drops it. It hunts players
 * with no omen rank, and purity hunters. On the server, after each normal update, it may alert
 * nearby omen allies against its current target, then waits out a cooldown; on the client it keeps
 * restarting an idle animation. A landed hit plays a sound and weakens players, sometimes also
 * withering them, or deals purity hunters extra damage with weakness and glowing. Deaths soon
 * after a player hit can drop omen essence, and canSpawn allows spawns only off peaceful, in open
 * spots on solid ground.
 */
package net.cytetor.omenbound.entity.custom.omen;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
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
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenAlertHelper;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenRank;

import org.jspecify.annotations.NonNull;

public class AshenRaiderEntity extends Monster implements Enemy , OmenAlignedEntity {

    /**
     * Public animation handle, restarted on the client by setupAnimationStates.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Client ticks left before the idle animation restarts. It starts at 0, so the first client
     * tick starts it.
     */
    private int idleAnimationTimeout = 0;

    /**
     * Ticks between alerts: 240 ticks, about 12 seconds at 20 ticks per second.
     */
    private static final int OMEN_BELL_ALERT_COOLDOWN = 240;
    /**
     * Radius passed to alertNearbyOmenAllies.
     */
    private static final double OMEN_BELL_ALERT_RANGE = 32.0D;
    /**
     * Squared so it compares directly with distanceToSqr: a target 30 blocks away gives 900 > 784
     * and triggers no alert.
     */
    private static final double OMEN_BELL_ENEMY_SIGHT_RANGE_SQR = 28.0D * 28.0D;
    /**
     * Server-side countdown; 0 lets the next check try to alert.
     */
    private int omenBellAlertCooldown = 0;

    public AshenRaiderEntity(EntityType<? extends Monster> type, Level level) {
        super(type, level);
        this.xpReward = 8;

        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.OMEN_AXE.get()));
        // A drop chance of 0 keeps the axe out of death drops.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    protected void registerGoals() {
        // Lower numbers win when goals compete, so floating (0) pre-empts attacking (2), strolling
        // (6) and looking (7, 8).
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // Chases at 1.08 times base speed. The false flag means it stops once its path finishes
        // instead of following a target it cannot see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.08D, false));

        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.82D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        // Retaliation has the top priority, so whatever hurts it outranks the searches below.
        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));
        // Searches for players at random, roughly one chance in ten per tick. The target must be
        // visible (true) but need not be reachable (false), and only players with no omen rank
        // qualify.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, level) -> isNonOmenboundPlayerTarget(target)
        ));
        // Ranked below the player search. All living entities are scanned, but the predicate keeps
        // only purity hunters.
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
     * The 0.27 speed is scaled by the goal multipliers, so a chase at 1.08 moves at about 0.29.
     */
    public static AttributeSupplier.Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 34.0D)
                .add(Attributes.ATTACK_DAMAGE, 6.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.27D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.12D)
                .add(Attributes.FOLLOW_RANGE, 32.0D);
    }

    @Override
    public void tick() {
        // Runs before super.tick advances tickCount, so the animation start is stamped with this
        // tick's count.
        if (this.level().isClientSide()) {
            setupAnimationStates();
        }

        super.tick();

        // Runs after super.tick, so the check sees the target chosen by this tick's AI.
        if (!this.level().isClientSide() && this.level() instanceof ServerLevel serverLevel) {
            tickOmenBellAlert(serverLevel);
        }
    }

    private void setupAnimationStates() {
        // The idle loop restarts every 25 client ticks: the timeout resets to 24, counts down to 0
        // over 24 ticks, and the next tick starts it again.
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            this.idleAnimationTimeout--;
        }
    }

    private void tickOmenBellAlert(ServerLevel serverLevel) {
        // While cooling down, the tick only decrements and skips all target checks.
        if (this.omenBellAlertCooldown > 0) {
            this.omenBellAlertCooldown--;
            return;
        }

        LivingEntity target = this.getTarget();
        // With no target or a dead one, the cooldown stays at 0, so the next tick tries again.
        if (target == null || !target.isAlive()) {
            return;
        }

        if (this.distanceToSqr(target) > OMEN_BELL_ENEMY_SIGHT_RANGE_SQR) {
            return;
        }

        if (!this.hasLineOfSight(target)) {
            return;
        }

        // The cooldown restarts only when an alert is sent.
        OmenAlertHelper.alertNearbyOmenAllies(serverLevel, this, target, OMEN_BELL_ALERT_RANGE);
        this.omenBellAlertCooldown = OMEN_BELL_ALERT_COOLDOWN;
    }

    @Override
    public boolean doHurtTarget(ServerLevel serverLevel, Entity target) {
        // A failed hit returns false before any sound or effect.
        boolean hit = super.doHurtTarget(serverLevel, target);

        if (!hit) {
            return false;
        }

        // Pitch is random between 0.75 and 1.0.
        this.playSound(SoundEvents.PLAYER_ATTACK_STRONG, 0.85F, 0.75F + this.getRandom().nextFloat() * 0.25F);

        // Returning here stops the player branch from also running for purity hunters.
        if (target instanceof PurityHunterEntity purityHunter) {
            applyAntiPurityEntityPunishment(serverLevel, purityHunter);
            return true;
        }

        if (target instanceof Player player) {
            applyRaiderHitEffects(player);
        }

        return true;
    }

    private void applyRaiderHitEffects(Player target) {
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));

        // About 18% of hits also add 40 ticks of wither I.
        if (this.random.nextFloat() < 0.18F) {
            target.addEffect(new MobEffectInstance(MobEffects.WITHER, 40, 0));
        }
    }

    private void applyAntiPurityEntityPunishment(ServerLevel serverLevel, LivingEntity target) {
        // Clearing invulnerableTime lets this 2-point hit land right after the main one. Otherwise
        // the hurt cooldown would absorb it, since it is weaker than the hit just taken.
        target.invulnerableTime = 0;
        target.hurtServer(serverLevel, this.damageSources().mobAttack(this), 2.0F);
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0));
    }

    @Override
    protected void dropCustomDeathLoot(@NonNull ServerLevel serverLevel, @NonNull DamageSource damageSource,
                                       boolean recentlyHit) {
        super.dropCustomDeathLoot(serverLevel, damageSource, recentlyHit);

        // recentlyHit is false unless a player hurt it shortly before death; other deaths get only
        // the parent's loot.
        if (!recentlyHit) {
            return;
        }

        // The two rolls are independent, 45% and 12%, so both items drop together about 5.4% of
        // the time.
        if (this.random.nextFloat() < 0.45F) {
            this.spawnAtLocation(serverLevel, new ItemStack(ModItems.RAW_OMEN_ESSENCE.get()));
        }

        if (this.random.nextFloat() < 0.12F) {
            this.spawnAtLocation(serverLevel, new ItemStack(ModItems.OMEN_ESSENCE.get()));
        }
    }

    /**
     * Non-players fail, and a player with any omen rank is skipped.
     */
    private static boolean isNonOmenboundPlayerTarget(LivingEntity entity) {
        if (entity instanceof Player player) {
            return getTargetOmenRank(player) == null;
        }

        return false;
    }

    private static boolean isPurityAlignedEntityTarget(LivingEntity entity) {
        // Besides the type, the hunter must be alive, not removed and attackable, so dying or
        // unattackable hunters are not picked.
        return entity instanceof PurityHunterEntity
                && entity.isAlive()
                && !entity.isRemoved()
                && entity.attackable();
    }

    /**
     * Only server players are looked up. Any other player gets null, which counts as having no
     * rank.
     */
    private static OmenRank getTargetOmenRank(Player player) {
        return player instanceof ServerPlayer serverPlayer
                ? OmenCurseHelper.getOmenRank(serverPlayer)
                : null;
    }

    public static boolean canSpawn(
            EntityType<AshenRaiderEntity> type,
            ServerLevelAccessor level,
            EntitySpawnReason spawnReason,
            BlockPos pos,
            RandomSource random
    ) {
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        BlockPos below = pos.below();
        // Ground counts if the block below is in the animal-spawnable tag or has a sturdy top
        // face.
        boolean validGround = level.getBlockState(below).is(BlockTags.ANIMALS_SPAWNABLE_ON)
                || level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);

        // Needs air at both the spawn position and the block above it.
        boolean hasSpace = level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir();

        return validGround && hasSpace;
    }

    /**
     * Ambient, hurt and death sounds all reuse vanilla vindicator sounds.
     */
    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.VINDICATOR_AMBIENT;
    }

    @Override
    protected @NonNull SoundEvent getHurtSound(@NonNull DamageSource damageSource) {
        return SoundEvents.VINDICATOR_HURT;
    }

    @Override
    protected @NonNull SoundEvent getDeathSound() {
        return SoundEvents.VINDICATOR_DEATH;
    }
}
