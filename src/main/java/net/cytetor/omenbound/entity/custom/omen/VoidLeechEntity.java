/*
 * Defines a small mob that hunts the same targets as the warden, players who are not omenbound and
 * living PurityHunterEntity, using the vanilla MeleeAttackGoal. A landed hit plays a sound,
 * applies debuffs chosen by target type and heals the leech a little. On the client it only loops
 * an idle animation, and its spawn rule and essence drops follow the same pattern with different
 * odds.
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
import net.cytetor.omenbound.omen.OmenCurseHelper;

import org.jspecify.annotations.NonNull;

public class VoidLeechEntity extends Monster implements Enemy, OmenAlignedEntity {

    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Countdown for the idle loop, advanced only on the client by setupAnimationStates.
     */
    private int idleAnimationTimeout = 0;

    public VoidLeechEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        this.xpReward = 5;
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));

        // Speed 1.12 makes it close in faster than it strolls; false means it does not keep
        // chasing a target it cannot see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.12D, false));

        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.80D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 7.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));

        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, level) -> isNonOmenboundPlayerTarget(target)
        ));

        // Purity entities are searched at priority 3, after the player search, so non-omenbound
        // players win when both are in range.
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
                .add(Attributes.MAX_HEALTH, 18.0D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.29D)
                .add(Attributes.ARMOR, 1.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.02D)
                .add(Attributes.FOLLOW_RANGE, 24.0D);
    }

    @Override
    public void tick() {
        if (this.level().isClientSide()) {
            // Only the client advances the idle loop, since the animation state is visual.
            this.setupAnimationStates();
        }

        super.tick();
    }

    private void setupAnimationStates() {
        // At 0 the timer resets to 24 and the state restarts; counting 24 down to 0 takes 24
        // ticks, so the idle animation restarts every 25 ticks.
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    @Override
    public boolean doHurtTarget(@NonNull ServerLevel serverLevel, @NonNull Entity target) {
        boolean damaged = super.doHurtTarget(serverLevel, target);

        // Extra effects and healing only follow an attack that did damage.
        if (!damaged) return false;

        // Pitch falls from 0.65 up to, but not including, 0.9.
        this.playSound(SoundEvents.ENDERMITE_HURT, 0.7F, 0.65F + this.getRandom().nextFloat() * 0.25F);

        // Purity hunters get the extra punishment and the larger 1.5 heal, and the early return
        // keeps the player debuffs off them. Other targets only get the sound.
        if (target instanceof PurityHunterEntity purityHunterEntity) {
            applyAntiPurityEntityPunishment(serverLevel, purityHunterEntity);
            drainLife(1.5F);
            return true;
        }

        if (target instanceof Player player) {
            applyVoidLeechHitEffects(player);
            drainLife(1.0F);
        }

        return true;
    }

    private void applyVoidLeechHitEffects(Player target) {
        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 0));

        if (this.random.nextFloat() < 0.30F) {
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
        }

        if (this.random.nextFloat() < 0.12F) {
            target.addEffect(new MobEffectInstance(MobEffects.BLINDNESS, 20, 0));
        }
    }

    private void applyAntiPurityEntityPunishment(ServerLevel serverLevel, LivingEntity target) {
        // Clearing the damage cooldown lets this extra 1 damage land right after the melee hit
        // instead of being absorbed.
        target.invulnerableTime = 0;
        target.hurtServer(serverLevel, this.damageSources().mobAttack(this), 1.0F);

        target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 60, 0));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
    }

    private void drainLife(float amount) {
        // Healing is skipped at full health. Below it, heal cannot pass max health, so at 17.5 of
        // 18 a 1.5 drain only reaches 18.
        if (this.getHealth() < this.getMaxHealth()) {
            this.heal(amount);
        }
    }

    @Override
    protected void dropCustomDeathLoot(@NonNull ServerLevel serverLevel, @NonNull DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(serverLevel, damageSource, recentlyHit);

        // Bonus drops need a recent player hit. The rolls are independent, giving raw essence 30%
        // and essence 10%, so both drop about 3% of the time.
        if (!recentlyHit) return;

        if (this.random.nextFloat() < 0.30F) {
            this.spawnAtLocation(serverLevel, new ItemStack(ModItems.RAW_OMEN_ESSENCE.get()));
        }

        if (this.random.nextFloat() < 0.10F) {
            this.spawnAtLocation(serverLevel, new ItemStack(ModItems.OMEN_ESSENCE.get()));
        }
    }

    private static boolean isNonOmenboundPlayerTarget(LivingEntity entity) {
        // Any non-ServerPlayer yields false, and omenbound players are left alone.
        if (entity instanceof ServerPlayer serverPlayer) {
            return !OmenCurseHelper.isOmenbound(serverPlayer);
        }

        return false;
    }

    private static boolean isPurityAlignedEntityTarget(LivingEntity entity) {
        // The alive, removed and attackable checks stop the search from choosing a purity entity
        // it cannot hurt.
        return entity instanceof PurityHunterEntity
                && entity.isAlive()
                && !entity.isRemoved()
                && entity.attackable();
    }

    public static boolean canSpawn(
            EntityType<VoidLeechEntity> entityType,
            ServerLevelAccessor level,
            EntitySpawnReason spawnReason,
            BlockPos pos,
            RandomSource random
    ) {
        // Same spawn rule as the warden: not peaceful, a tagged or sturdy block below, and air at
        // the feet and head position.
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        BlockPos below = pos.below();

        boolean validGround = level.getBlockState(below).is(BlockTags.ANIMALS_SPAWNABLE_ON)
                || level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);

        boolean hasSpace = level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir();

        return validGround && hasSpace;
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.ENDERMITE_AMBIENT;
    }

    @Override
    protected @NonNull SoundEvent getHurtSound(@NonNull DamageSource damageSource) {
        return SoundEvents.ENDERMITE_HURT;
    }

    @Override
    protected @NonNull SoundEvent getDeathSound() {
        return SoundEvents.ENDERMITE_DEATH;
    }
}
