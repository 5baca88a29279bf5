/*
 * Defines the Purity-aligned melee mob that the other Purity mobs extend. Its target goals rank
 * Omenbound players, then Omen-aligned entities, then other monsters. canAttack and doHurtTarget
 * both refuse Purity-aligned targets, so allies are never hit whatever goal picked them.
 * finalizeSpawn calls populateDefaultEquipmentSlots, which gives a Purity Sword only when the main
 * hand is empty. That lets subclasses that equip in their constructor keep their own item.
 */
package net.cytetor.omenbound.entity.custom.purity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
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
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

/**
 * The Purity Hunter: the generic Purity-aligned fighter and the base of the other Purity guardians.
 *
 * Design:
 * - Hunts Omenbound players, Omen-aligned entities and other monsters (never creepers).
 * - Never attacks Purity-aligned entities.
 * - Carries a Purity Sword unless it already holds a weapon.
 */
public class PurityHunterEntity extends Monster implements PurityAlignedEntity {

    /**
     * Only restarted on the client, in setupAnimationStates, for use by the renderer.
     */
    public final AnimationState idleAnimationState = new AnimationState();
    private int idleAnimationTimeout = 0;

    public PurityHunterEntity(EntityType<? extends Monster> entityType, Level level) {
        super(entityType, level);
        // Experience given to the player who kills it.
        this.xpReward = 8;
    }

    public static AttributeSupplier.@NonNull Builder createAttributes() {
        // Subclasses build their own sets from the plain monster attributes, so these values,
        // knockback resistance included, belong to this mob only.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 30.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.27D)
                .add(Attributes.FOLLOW_RANGE, 32.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.1D);
    }

    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The true flag keeps it chasing a target it can no longer see.
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.1D, true));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.8D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));

        // Omenbound players.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, level) -> target instanceof ServerPlayer serverPlayer && isOmenboundPlayer(serverPlayer)
        ));

        // Omen-aligned entities.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                true,
                false,
                (target, level) -> target instanceof OmenAlignedEntity
                        && !(target instanceof PurityAlignedEntity)
        ));

        // Generic monsters, but never creepers or Purity-aligned ones.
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

    @Override
    protected void populateDefaultEquipmentSlots(@NonNull RandomSource random, @NonNull DifficultyInstance difficulty) {
        // Any equipment the parent adds comes first. The sword only fills an empty main hand,
        // which leaves a Cleric's staff or a Marksman's bow in place.
        super.populateDefaultEquipmentSlots(random, difficulty);

        if (this.getMainHandItem().isEmpty()) {
            this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.PURITY_SWORD.get()));
            this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
        }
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
        // Called here so each spawn path gets the default gear. The empty-hand check makes a
        // repeat call harmless.
        this.populateDefaultEquipmentSlots(level.getRandom(), difficulty);
        // The parent's group data is returned unchanged.
        return data;
    }

    @Override
    public void tick() {
        if (this.level().isClientSide()) {
            setupAnimationStates();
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
    public boolean canAttack(@NonNull LivingEntity target) {
        // Checked first, so no later rule can allow an attack on a Purity ally.
        if (target instanceof PurityAlignedEntity) {
            return false;
        }

        if (target instanceof ServerPlayer serverPlayer && isOmenboundPlayer(serverPlayer)) {
            // Omenbound players are allowed straight away. Other players fall through to the
            // Monster rule.
            return true;
        }

        if (target instanceof OmenAlignedEntity) {
            return true;
        }

        return super.canAttack(target);
    }

    @Override
    public boolean doHurtTarget(@NonNull ServerLevel level, @NonNull Entity target) {
        // Even if a Purity ally becomes the target some other way, the blow deals no damage and
        // reports failure.
        if (target instanceof PurityAlignedEntity) {
            return false;
        }

        return super.doHurtTarget(level, target);
    }

    private boolean isOmenboundPlayer(ServerPlayer player) {
        // Creative and spectator players never count, even when they have an omen rank.
        if (player.isCreative() || player.isSpectator()) return false;
        // Any non-null rank counts as Omenbound, whatever its level.
        return OmenCurseHelper.getOmenRank(player) != null;
    }
}
