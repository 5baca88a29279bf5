/*
 * Defines a melee purity-aligned mob that hunts omen-cursed players, omen-aligned creatures and
 * most monsters, and defends nearby purity allies and non-cursed players. Its target goals run in
 * priority order, with defending a hurt ally first. Each successful melee hit runs an extra slash
 * that marks, weakens and knocks back a valid enemy. Every 120 ticks on the server it gives
 * Resistance to purity-aligned entities around it. All of the targeting, slash and defence paths
 * share one check for cursed players, which leaves out creative and spectator players.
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

public class PurityPaladinEntity extends PurityHunterEntity implements PurityAlignedEntity {
    /**
     * Distance in blocks that the bounding box grows by on each side when looking for allies to
     * defend, so the search box reaches about 10 blocks past the paladin's own edges.
     */
    private static final double ALLY_PROTECT_RADIUS = 10.0D;
    /**
     * Box growth in blocks for the Resistance aura, applied the same way as the protect radius.
     */
    private static final double AURA_RADIUS = 6.0D;

    public PurityPaladinEntity(EntityType<? extends PurityPaladinEntity> entityType, Level level) {
        super(entityType, level);
        // Gear is set here and set again in finalizeSpawn, so the sword and shield are in place
        // whether or not the spawn setup path runs.
        equipPurityPaladinGear();
    }

    public static AttributeSupplier.@NonNull Builder createAttributes() {
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 42.0D)
                .add(Attributes.ARMOR, 9.0D)
                .add(Attributes.ARMOR_TOUGHNESS, 2.0D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.25D)
                .add(Attributes.FOLLOW_RANGE, 36.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.35D);
    }

    /**
     * Does not call the parent's registerGoals, so only the goals registered here drive this mob.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        // The true argument keeps the melee goal chasing a target even when no path to it is
        // found.
        this.goalSelector.addGoal(1, new MeleeAttackGoal(this, 1.15D, true));

        this.goalSelector.addGoal(5, new WaterAvoidingRandomStrollGoal(this, 0.75D));
        this.goalSelector.addGoal(6, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(7, new RandomLookAroundGoal(this));

        // Runs ahead of every other target goal, so an enemy that has hurt a nearby ally replaces
        // the current target.
        this.targetSelector.addGoal(1, new ProtectNearbyPurityAlliesGoal(this));
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this));

        // Priority 3: Omenbound players.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, level) -> target instanceof ServerPlayer serverPlayer && isOmenboundPlayer(serverPlayer)
        ));

        // Priority 4: Omen-aligned entities.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                true,
                false,
                (target, level) -> target instanceof OmenAlignedEntity
                        && !(target instanceof PurityAlignedEntity)
        ));

        // Priority 5: generic Monsters.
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
     * A drop chance of 0 means the sword and shield never fall as loot when the paladin dies.
     */
    private void equipPurityPaladinGear() {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.PURITY_SWORD.get()));
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);

        this.setItemSlot(EquipmentSlot.OFFHAND, new ItemStack(ModItems.PURITY_SENTRY_SHIELD.get()));
        this.setDropChance(EquipmentSlot.OFFHAND, 0.0F);
    }

    /**
     * The purity check comes first, so a purity-aligned entity is never attacked even if it also
     * counts as omen-aligned. Cursed players and omen-aligned entities are allowed before the
     * parent's rules are asked.
     */
    @Override
    public boolean canAttack(LivingEntity target) {
        if (target instanceof PurityAlignedEntity) {
            return false;
        }

        if (target instanceof ServerPlayer serverPlayer && isOmenboundPlayer(serverPlayer)) {
            return true;
        }

        if (target instanceof OmenAlignedEntity) {
            return true;
        }

        return super.canAttack(target);
    }

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // The slash only runs when the parent reports that the hit landed.
        boolean hit = super.doHurtTarget(level, target);

        if (hit && target instanceof LivingEntity livingTarget) {
            applyHolySlash(level, livingTarget);
        }

        return hit;
    }

    private void applyHolySlash(ServerLevel level, LivingEntity target) {
        // The slash hits monsters, omen-aligned entities and cursed players, but never
        // purity-aligned ones.
        if (target instanceof PurityAlignedEntity) return;

        boolean validEnemy = target instanceof Monster
                || target instanceof OmenAlignedEntity
                || target instanceof ServerPlayer serverPlayer && isOmenboundPlayer(serverPlayer);

        if (!validEnemy) return;

        // Durations are in ticks at amplifier 0: Glowing lasts 100 ticks and Weakness lasts 80
        // ticks, both at level I.
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0));
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));

        double dx = target.getX() - this.getX();
        double dz = target.getZ() - this.getZ();
        // The horizontal offset is normalized to length 1 so the knockback strength does not
        // depend on distance. For example, an offset of (3, 4) has length 5 and becomes (0.6,
        // 0.8), so the push is (0.21, 0.10, 0.28).
        double length = Math.sqrt(dx * dx + dz * dz);

        // When the two mobs share the same X and Z the length is 0, so the division is skipped and
        // the push is only the 0.10 upward part.
        if (length > 0.0D) {
            dx /= length;
            dz /= length;
        }

        target.push(dx * 0.35D, 0.10D, dz * 0.35D);

        level.playSound(
                null,
                this.blockPosition(),
                SoundEvents.ENCHANTMENT_TABLE_USE,
                SoundSource.HOSTILE,
                0.55F,
                1.55F
        );

        level.sendParticles(
                ParticleTypes.END_ROD,
                target.getX(),
                target.getY() + 0.8D,
                target.getZ(),
                12,
                0.25D,
                0.35D,
                0.25D,
                0.025D
        );
    }

    @Override
    public void tick() {
        super.tick();

        // The aura changes effects on entities, so it runs only on the server side.
        if (this.level().isClientSide()) return;

        // At 120 ticks between pulses and 80 ticks of Resistance per pulse, an ally that stays in
        // range is covered for 80 of every 120 ticks.
        if (this.tickCount % 120 == 0) {
            applyPaladinAura();
        }
    }

    private void applyPaladinAura() {
        if (!(this.level() instanceof ServerLevel serverLevel)) return;

        AABB area = this.getBoundingBox().inflate(AURA_RADIUS);

        List<LivingEntity> allies = serverLevel.getEntitiesOfClass(
                LivingEntity.class,
                area,
                entity -> entity.isAlive()
                        && entity != this
                        && entity instanceof PurityAlignedEntity
        );

        for (LivingEntity ally : allies) {
            // Resistance at amplifier 0 for 80 ticks, given to every purity-aligned entity found
            // in range except the paladin itself.
            ally.addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 80, 0));
        }

        // Particles show only when at least one ally received the aura.
        if (!allies.isEmpty()) {
            serverLevel.sendParticles(
                    ParticleTypes.END_ROD,
                    this.getX(),
                    this.getY() + 1.0D,
                    this.getZ(),
                    10,
                    0.45D,
                    0.55D,
                    0.45D,
                    0.02D
            );
        }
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
        // Runs after the parent's finalizeSpawn so the sword and shield are the final main-hand
        // and offhand items, whatever that call put in those slots.
        equipPurityPaladinGear();
        return data;
    }

    private boolean isOmenboundPlayer(ServerPlayer player) {
        // Creative and spectator players never count as cursed. Anyone else counts as cursed when
        // OmenCurseHelper returns any non-null rank for them.
        if (player.isCreative() || player.isSpectator()) return false;
        return OmenCurseHelper.getOmenRank(player) != null;
    }

    /**
     * Target goal that finds enemies who last hurt a protected entity near the paladin. Because it
     * does not override canContinueToUse, Goal's default repeats canUse, so the scan and setTarget
     * run again while the goal is active.
     */
    private static class ProtectNearbyPurityAlliesGoal extends Goal {
        private final PurityPaladinEntity paladin;

        public ProtectNearbyPurityAlliesGoal(PurityPaladinEntity paladin) {
            this.paladin = paladin;
            // Only the TARGET flag is claimed, so this goal never blocks the movement or look
            // goals.
            this.setFlags(EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean canUse() {
            LivingEntity attacker = findThreatAttackingNearbyAlly();
            if (attacker == null) return false;

            if (attacker instanceof PurityAlignedEntity) return false;

            // The target is set as a side effect of canUse, before the selector starts the goal.
            paladin.setTarget(attacker);
            return true;
        }


        private @Nullable LivingEntity findThreatAttackingNearbyAlly() {
            // The search area is built fresh on each call around the paladin's current bounding
            // box.
            AABB area = paladin.getBoundingBox().inflate(ALLY_PROTECT_RADIUS);

            List<LivingEntity> allies = paladin.level().getEntitiesOfClass(
                    LivingEntity.class,
                    area,
                    entity -> entity.isAlive()
                            && entity != paladin
                            && isProtectedAlly(entity)
            );

            // Maps each protected ally to the mob that last hurt it and drops null, dead,
            // purity-aligned and non-threat attackers. It then picks the attacker closest to the
            // paladin by squared distance and returns null when none is left.
            return allies.stream()
                    .map(LivingEntity::getLastHurtByMob)
                    .filter(attacker -> attacker != null
                            && attacker.isAlive()
                            && !(attacker instanceof PurityAlignedEntity)
                            && isValidThreat(attacker))
                    .min(Comparator.comparingDouble(paladin::distanceToSqr))
                    .orElse(null);
        }

        /**
         * Purity-aligned entities and non-cursed players are protected. Creative and spectator
         * players count as non-cursed, so they are protected too.
         */
        private boolean isProtectedAlly(LivingEntity entity) {
            if (entity instanceof PurityAlignedEntity) return true;
            if (entity instanceof ServerPlayer serverPlayer) return !paladin.isOmenboundPlayer(serverPlayer);
            return entity instanceof Player;
        }

        /**
         * A threat must be a monster, an omen-aligned entity or a cursed player. Any other
         * attacker of an ally is ignored.
         */
        private boolean isValidThreat(LivingEntity attacker) {
            if (attacker instanceof Monster) return true;
            if (attacker instanceof OmenAlignedEntity) return true;
            return attacker instanceof ServerPlayer serverPlayer && paladin.isOmenboundPlayer(serverPlayer);
        }
    }
}
