/*
 * Defines a purity-aligned champion mob built on the hunter. It fights with a purity sword and
 * first defends nearby purity allies and non-omenbound players, then hunts omenbound players,
 * omen-aligned mobs and other monsters. A melee hit that lands also runs a champion strike, which
 * applies effects, knockback, sound and particles. On the server, every 120 ticks an aura buffs
 * nearby purity allies, while client ticks only drive the idle animation. One isOmenboundPlayer
 * check is shared by the targeting predicates, canAttack, the strike and the nested protection
 * goal.
 */
package net.cytetor.omenbound.entity.custom.purity;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AnimationState;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.phys.AABB;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class PurityChampionEntity extends PurityHunterEntity implements PurityAlignedEntity {
    /**
     * The bounding box is inflated by this amount on every side, so the aura area is a box
     * reaching 7 blocks past each face, not a sphere.
     */
    private static final double AURA_RADIUS = 7.0D;
    /**
     * This is the box inflation used by the protection goal when it looks for allies that have
     * been hurt.
     */
    private static final double ALLY_PROTECT_RADIUS = 12.0D;

    public final AnimationState idleAnimationState = new AnimationState();
    /**
     * Client-side countdown in ticks until the idle animation restarts.
     */
    private int idleAnimationTimeout = 0;

    public PurityChampionEntity(EntityType<? extends PurityChampionEntity> entityType, Level level) {
        super(entityType, level);
        // Gear is set here and again in finalizeSpawn, so the champion holds the sword whichever
        // path creates it.
        this.equipPurityChampionGear();

        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.PURITY_SWORD.get()));
        // A drop chance of zero means the sword is never dropped on death.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    public static AttributeSupplier.@NonNull Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 56.0D)
                .add(Attributes.ARMOR, 12.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 3.0D)
                .add(Attributes.ATTACK_DAMAGE, 9.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.245D)
                .add(Attributes.FOLLOW_RANGE, 40.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.50D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The speed multiplier is 1.12, and true keeps the champion chasing a target it can no
        // longer see.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.12D, true));
        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.72D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 9.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        // Lower priority numbers win, so retaliating for allies takes precedence over
        // HurtByTargetGoal and every nearest-target search.
        this.targetSelector.addGoal(1, new ProtectNearbyPurityAlliesGoal(this));
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));

        // Arguments: a random interval of 10, which makes the search run on roughly one tick in
        // ten, mustSee true and mustReach false; the predicate limits the search to omenbound
        // players.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, level) -> target instanceof ServerPlayer sp && this.isOmenboundPlayer(sp)
        ));

        // Entities that implement both alignment interfaces are skipped here.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                true,
                false,
                (target, level) -> target instanceof OmenAlignedEntity && !(target instanceof PurityAlignedEntity)
        ));

        // Catch-all that targets any living monster except creepers and purity-aligned ones.
        this.targetSelector.addGoal(5, new NearestAttackableTargetGoal<>(
                this,
                Monster.class,
                10,
                true,
                false,
                (target, level) -> target != null
                        && target.isAlive()
                        && !(target instanceof Creeper)
                        && !(target instanceof PurityAlignedEntity)
        ));
    }

    /**
     * This restarts the idle animation every 25 ticks. At 0 the timeout is set to 24 and the
     * animation starts, then 24 decrements bring it back to 0 and the next tick restarts it.
     */
    private void setupAnimationStates() {
        if (this.idleAnimationTimeout <= 0) {
            this.idleAnimationTimeout = 24;
            this.idleAnimationState.start(this.tickCount);
        } else {
            --this.idleAnimationTimeout;
        }
    }

    private void equipPurityChampionGear() {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.PURITY_SWORD.get()));
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);

        // Clears the offhand so no other item stays equipped there.
        this.setItemSlot(EquipmentSlot.OFFHAND, ItemStack.EMPTY);
        this.setDropChance(EquipmentSlot.OFFHAND, 0.0F);
    }

    @Override
    public boolean canAttack(LivingEntity target) {
        // The purity check runs first, so a purity-aligned entity is refused even if it is also
        // omen-aligned.
        if (target instanceof PurityAlignedEntity) return false;
        if (target instanceof ServerPlayer sp && this.isOmenboundPlayer(sp)) return true;
        if (target instanceof OmenAlignedEntity) return true;
        return super.canAttack(target);
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // The strike runs only when the base attack reports a hit.
        boolean hit = super.doHurtTarget(level, target);

        if (hit && target instanceof LivingEntity living) {
            this.applyChampionStrike(level, living);
        }

        return hit;
    }

    private void applyChampionStrike(ServerLevel level, LivingEntity target) {
        if (target instanceof PurityAlignedEntity) return;

        // Non-omenbound players and non-monster mobs still take normal damage but get no strike.
        boolean validEnemy =
                target instanceof Monster
                        || target instanceof OmenAlignedEntity
                        || (target instanceof ServerPlayer sp && this.isOmenboundPlayer(sp));

        if (!validEnemy) return;

        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 120, 0));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 90, 0));

        // Knock the target straight away from the champion on the horizontal plane
        double dx = target.getX() - this.getX();
        double dz = target.getZ() - this.getZ();
        // Normalises the offset to a unit direction. For example, dx 3 and dz 4 give length 5, so
        // the push is 0.27 and 0.36. If both are zero, the push is vertical only.
        double length = Math.sqrt(dx * dx + dz * dz);
        if (length > 0.0D) {
            dx /= length;
            dz /= length;
        }

        target.push(dx * 0.45D, 0.12D, dz * 0.45D);

        // Passing null as the player plays the sound to every player nearby.
        level.playSound(
                null,
                this.blockPosition(),
                SoundEvents.ENCHANTMENT_TABLE_USE,
                SoundSource.HOSTILE,
                0.65F,
                1.35F
        );

        // Arguments after the position are the count, then the x, y and z spread, then the speed.
        level.sendParticles(
                ParticleTypes.END_ROD,
                target.getX(),
                target.getY() + 0.9D,
                target.getZ(),
                16,
                0.32D,
                0.42D,
                0.32D,
                0.03D
        );

        level.sendParticles(
                ParticleTypes.CRIT,
                target.getX(),
                target.getY() + 0.7D,
                target.getZ(),
                10,
                0.25D,
                0.25D,
                0.25D,
                0.04D
        );
    }

    @Override
    public void tick() {
        super.tick();

        // Animation state is only used on the client, so it is advanced there; everything below
        // runs on the server only.
        if (this.level().isClientSide()) {
            this.setupAnimationStates();
        }

        if (this.level().isClientSide()) return;

        // The aura pulses every 6 seconds, but strength lasts 80 ticks and resistance 60, so
        // allies go 2 to 3 seconds without the buffs between pulses.
        if (this.tickCount % 120 == 0) {
            this.applyChampionAura();
        }
    }

    private void applyChampionAura() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;

        AABB area = this.getBoundingBox().inflate(AURA_RADIUS);

        List<LivingEntity> allies = serverLevel.getEntitiesOfClass(
                LivingEntity.class,
                area,
                entity -> entity.isAlive() && entity != this && entity instanceof PurityAlignedEntity
        );

        for (LivingEntity ally : allies) {
            ally.addEffect(new MobEffectInstance(MobEffects.STRENGTH, 80, 0));
            ally.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 60, 0));
        }

        // Particles appear only when at least one ally received the buffs.
        if (!allies.isEmpty()) {
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    this.getX(),
                    this.getY() + 1.1D,
                    this.getZ(),
                    12,
                    0.55D,
                    0.65D,
                    0.55D,
                    0.025D
            );
        }
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            EntitySpawnReason spawnReason,
            @Nullable SpawnGroupData spawnGroupData
    ) {
        // Gear is reapplied after the parent finishes, so the champion's hand slots end up as set
        // here, whatever the parent sets.
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);
        this.equipPurityChampionGear();
        return data;
    }

    private boolean isOmenboundPlayer(ServerPlayer player) {
        // Creative and spectator players never count, and a null omen rank means the player
        // carries no omen curse.
        return !player.isCreative()
                && !player.isSpectator()
                && OmenCurseHelper.getOmenRank(player) != null;
    }

    // Targets whatever last hurt a nearby purity ally or non-omenbound player
    private static class ProtectNearbyPurityAlliesGoal extends Goal {
        /**
         * The goal reads the champion's level and position, and the champion's target is set on
         * it.
         */
        private final PurityChampionEntity champion;

        public ProtectNearbyPurityAlliesGoal(PurityChampionEntity champion) {
            this.champion = champion;
            // The TARGET flag makes this goal mutually exclusive with the other target goals, and
            // priority decides which one runs.
            this.setFlags(EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean canUse() {
            // canUse sets the target as a side effect. Goal's default canContinueToUse calls
            // canUse again, so while this goal runs it switches to whichever threat is currently
            // nearest.
            LivingEntity attacker = this.findThreatAttackingNearbyAlly();
            if (attacker == null) return false;
            if (attacker instanceof PurityAlignedEntity) return false;

            this.champion.setTarget(attacker);
            return true;
        }

        private @Nullable LivingEntity findThreatAttackingNearbyAlly() {
            AABB area = this.champion.getBoundingBox().inflate(ALLY_PROTECT_RADIUS);

            List<LivingEntity> allies = this.champion.level().getEntitiesOfClass(
                    LivingEntity.class,
                    area,
                    entity -> entity.isAlive()
                            && entity != this.champion
                            && this.isProtectedAlly(entity)
            );

            // Maps each protected ally to its last attacker, keeps the live, valid threats and
            // picks the one nearest the champion by squared distance. An attacker shared by
            // several allies is simply compared more than once, and when no threat is left the
            // result is null.
            return allies.stream()
                    .map(LivingEntity::getLastHurtByMob)
                    .filter(attacker -> attacker != null
                            && attacker.isAlive()
                            && !(attacker instanceof PurityAlignedEntity)
                            && this.isValidThreat(attacker))
                    .min(Comparator.comparingDouble(this.champion::distanceToSqr))
                    .orElse(null);
        }

        /**
         * Creative and spectator players count as protected because isOmenboundPlayer is false for
         * them. The final check also covers Player instances that are not ServerPlayer.
         */
        private boolean isProtectedAlly(LivingEntity entity) {
            if (entity instanceof PurityAlignedEntity) return true;
            if (entity instanceof ServerPlayer sp) return !this.champion.isOmenboundPlayer(sp);
            return entity instanceof Player;
        }

        /**
         * A non-omenbound player who hurts an ally is not treated as a threat.
         */
        private boolean isValidThreat(LivingEntity attacker) {
            if (attacker instanceof Monster) return true;
            if (attacker instanceof OmenAlignedEntity) return true;
            return attacker instanceof ServerPlayer sp && this.champion.isOmenboundPlayer(sp);
        }
    }
}
