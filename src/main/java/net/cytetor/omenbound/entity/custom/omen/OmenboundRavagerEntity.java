/*
 * A hostile ravager variant whose behaviour turns on one stored owner UUID. While untrusted, its
 * target goals pick Puritybound players at any range, other players who are not Omenbound within 9
 * blocks, and purity hunters, and an Omenbound player can feed it omen essence for a chance to win
 * its trust. Once trusted, the owner can ride and steer it, and a sprinting charge is gated by a
 * tick counter. When nobody rides it, it walks after the owner and looks for fights near them.
 * Melee hits add knockback, status effects and splash damage, the owner UUID is kept in save data,
 * and natural spawns may arrive with a rider.
 */
package net.cytetor.omenbound.entity.custom.omen;

import java.util.EnumSet;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.UUIDUtil;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Ravager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.purity.PurityPathHelper;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class OmenboundRavagerEntity extends Ravager implements Enemy, OmenAlignedEntity {
    /**
     * Squared distance, so 81 means 9 blocks. A player who is neither Omenbound nor Puritybound is
     * targeted only inside that radius.
     */
    private static final double TERRITORIAL_RANGE_SQR = 81.0D;
    /**
     * Following starts beyond 10 blocks (100 squared) and, through the stop value below, continues
     * until the ravager is within 4 blocks (16 squared), so it does not toggle at a single
     * boundary.
     */
    private static final double OWNER_FOLLOW_START_SQR = 100.0D;
    private static final double OWNER_FOLLOW_STOP_SQR = 16.0D;

    /**
     * Each attempt uses one item unless the player is in creative mode. On average about 8.3 raw
     * essences or about 2.9 refined essences are needed for trust.
     */
    private static final float RAW_OMEN_ESSENCE_TRUST_CHANCE = 0.12F;
    private static final float OMEN_ESSENCE_TRUST_CHANCE = 0.35F;

    /**
     * Counted in ticks; 80 ticks is four seconds at the normal 20 ticks per second.
     */
    private static final int MOUNTED_CHARGE_COOLDOWN = 80;

    /**
     * Null means untrusted. In the code here it is only set by a successful trust roll or by
     * loading save data, and nothing clears it.
     */
    @Nullable
    private UUID trustedOwnerUuid;

    /**
     * Counts down only while the ravager is trusted, unridden and without a live target, so the
     * owner's surroundings are scanned at most once every 20 idle ticks.
     */
    private int supportTargetCooldown = 0;
    private int mountedChargeCooldown = 0;

    public OmenboundRavagerEntity(EntityType<? extends Ravager> type, Level level) {
        super(type, level);
        this.xpReward = 20;
        // A malus of -1 makes the pathfinder treat powder snow, both inside it and on top of it,
        // as impassable.
        this.setPathfindingMalus(PathType.POWDER_SNOW, -1.0F);
        this.setPathfindingMalus(PathType.ON_TOP_OF_POWDER_SNOW, -1.0F);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();

        // Uses the MOVE and LOOK flags, so it competes at priority 2 with the movement goals
        // registered by the superclass.
        this.goalSelector.addGoal(2, new FollowTrustedOwnerGoal(this));

        this.targetSelector.addGoal(1, new HurtByTargetGoal(this));

        // Player targets pass through shouldAttackPlayer. The 10 sets how often the goal searches,
        // and the true requires line of sight.
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, world) -> this.shouldAttackPlayer(target)
        ));

        // A lower-priority target goal for purity hunters only. It is static and ignores trust,
        // because hunters are never owners.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                true,
                false,
                (target, world) -> isPurityAlignedEntityTarget(target)
        ));
    }

    public static AttributeSupplier.@NonNull Builder createAttributes() {
        // Starts from the vanilla ravager attribute set and overrides six values.
        return Ravager.createAttributes()
                .add(Attributes.MAX_HEALTH, 120.0D)
                .add(Attributes.ATTACK_DAMAGE, 13.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.29D)
                .add(Attributes.ARMOR, 10.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.85D)
                .add(Attributes.FOLLOW_RANGE, 40.0D);
    }

    @Override
    public void tick() {
        super.tick();

        // Decremented on both sides, but a charge only ever fires on the server, where this
        // counter is authoritative.
        if (this.mountedChargeCooldown > 0) {
            this.mountedChargeCooldown--;
        }

        if (!this.level().isClientSide()) {
            tickTrustedCombatSupport();
        }
    }

    @Override
    protected @NonNull InteractionResult mobInteract(@NonNull Player player, @NonNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }

        if (isTrustedBy(serverPlayer)) {
            // A sneaking owner skips mounting and falls through to the vanilla interaction.
            if (!player.isSecondaryUseActive()) {
                player.startRiding(this);
                return InteractionResult.SUCCESS;
            }

            return super.mobInteract(player, hand);
        }

        // Only an untrusted ravager accepts items. One already trusted by someone else drops to
        // the Omenbound check below.
        if (isTrustItem(stack) && !isTrusted()) {
            return tryEarnTrust(serverPlayer, stack);
        }

        // A player who is not Omenbound and right-clicks gets the ravager set on them, even
        // without an item.
        if (!OmenCurseHelper.isOmenbound(serverPlayer)) {
            this.setTarget(serverPlayer);
            return InteractionResult.SUCCESS;
        }

        return super.mobInteract(player, hand);
    }

    /**
     * A player who is not Omenbound loses no item and becomes the target. Otherwise the item is
     * used up before the roll. For example, OMEN_ESSENCE gives 0.35, so a roll of 0.2 grants trust
     * and a roll of 0.5 fails.
     */
    private InteractionResult tryEarnTrust(ServerPlayer player, ItemStack stack) {
        if (!OmenCurseHelper.isOmenbound(player)) {
            this.setTarget(player);
            this.level().broadcastEntityEvent(this, (byte) 6);
            return InteractionResult.SUCCESS;
        }

        float trustChance = getTrustChance(stack);

        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }

        if (this.random.nextFloat() < trustChance) {
            this.trustedOwnerUuid = player.getUUID();
            // Clearing the target and stopping navigation keeps the new owner from still being
            // chased after trust is earned.
            this.setTarget(null);
            this.navigation.stop();
            this.level().broadcastEntityEvent(this, (byte) 7);
        } else {
            this.level().broadcastEntityEvent(this, (byte) 6);
        }

        return InteractionResult.SUCCESS;
    }

    private static boolean isTrustItem(ItemStack stack) {
        return stack.is(ModItems.RAW_OMEN_ESSENCE.get())
                || stack.is(ModItems.OMEN_ESSENCE.get());
    }

    /**
     * Anything other than refined essence gets the raw chance. This is only called after
     * isTrustItem, so only the two essences reach it.
     */
    private static float getTrustChance(ItemStack stack) {
        if (stack.is(ModItems.OMEN_ESSENCE.get())) {
            return OMEN_ESSENCE_TRUST_CHANCE;
        }

        return RAW_OMEN_ESSENCE_TRUST_CHANCE;
    }

    /**
     * Checks run in this order: owner, Omenbound exemption, Puritybound at any range, then
     * territory. For example, a plain player 8 blocks away (64 squared, at most 81) is attacked,
     * while one 10 blocks away (100) is ignored.
     */
    private boolean shouldAttackPlayer(LivingEntity entity) {
        if (!(entity instanceof ServerPlayer player)) {
            return false;
        }

        if (isTrustedBy(player)) {
            return false;
        }

        if (OmenCurseHelper.isOmenbound(player)) {
            return false;
        }

        if (PurityPathHelper.isPuritybound(player)) {
            return true;
        }

        return this.distanceToSqr(player) <= TERRITORIAL_RANGE_SQR;
    }

    private static boolean isPurityAlignedEntityTarget(LivingEntity entity) {
        return entity instanceof PurityHunterEntity
                && entity.isAlive()
                && !entity.isRemoved()
                && entity.attackable();
    }

    /**
     * Returns early when the ravager is untrusted, ridden, or already fighting a live target. The
     * 20-tick cooldown is reset on every scan, even when the owner cannot be found.
     */
    private void tickTrustedCombatSupport() {
        if (!isTrusted()) {
            return;
        }

        if (this.isVehicle()) {
            return;
        }

        if (this.getTarget() != null && this.getTarget().isAlive()) {
            return;
        }

        if (supportTargetCooldown > 0) {
            supportTargetCooldown--;
            return;
        }

        supportTargetCooldown = 20;

        LivingEntity owner = getTrustedOwner();

        if (owner == null || !owner.isAlive()) {
            return;
        }

        // Searches a box grown by 12 blocks around the owner, not around the ravager. The first
        // match is taken as returned, with no sorting by distance.
        List<LivingEntity> nearbyTargets = this.level().getEntitiesOfClass(
                LivingEntity.class,
                owner.getBoundingBox().inflate(12.0D),
                target -> isValidSupportTarget(target, owner)
        );

        if (!nearbyTargets.isEmpty()) {
            this.setTarget(nearbyTargets.getFirst());
        }
    }

    /**
     * Omen-aligned entities are excluded before the Enemy check, so mobs implementing both, like
     * this class, are never chosen. Players qualify only when Puritybound, and other mobs only
     * when they implement Enemy.
     */
    private boolean isValidSupportTarget(LivingEntity target, LivingEntity owner) {
        if (target == this || target == owner) {
            return false;
        }

        if (!target.isAlive() || target.isRemoved() || !target.attackable()) {
            return false;
        }

        if (target instanceof OmenAlignedEntity) {
            return false;
        }

        if (target instanceof PurityHunterEntity) {
            return true;
        }

        if (target instanceof ServerPlayer player) {
            return PurityPathHelper.isPuritybound(player);
        }

        return target instanceof Enemy;
    }

    @Override
    public boolean doHurtTarget(@NonNull ServerLevel level, @NonNull Entity target) {
        // The extra effects apply only when the vanilla hit lands.
        boolean hit = super.doHurtTarget(level, target);

        if (!hit) {
            return false;
        }

        if (target instanceof LivingEntity livingTarget) {
            applyWarBeastHit(level, livingTarget);
        }

        return true;
    }

    private void applyWarBeastHit(ServerLevel level, LivingEntity target) {
        // The direction runs from the target toward the ravager, which pushes the target away from
        // it.
        target.knockback(1.4D, this.getX() - target.getX(), this.getZ() - target.getZ());

        if (target instanceof PurityHunterEntity) {
            // Clearing the invulnerability ticks lets the bonus 4 damage land right after the main
            // hit instead of being absorbed. Purity hunters return before the stomp, so hits on
            // them cause no splash.
            target.invulnerableTime = 0;
            target.hurtServer(level, this.damageSources().mobAttack(this), 4.0F);
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 0));
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 100, 0));
            return;
        }

        // Puritybound players get these debuffs and still take the stomp below.
        if (target instanceof ServerPlayer player && PurityPathHelper.isPuritybound(player)) {
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 0));
        }

        stompNearbyEnemies(level, target);
    }

    /**
     * Damages everything within 2 blocks of the main target except the ravager, the target, the
     * owner and omen-aligned entities. Other players are included.
     */
    private void stompNearbyEnemies(ServerLevel level, LivingEntity mainTarget) {
        List<LivingEntity> nearby = this.level().getEntitiesOfClass(
                LivingEntity.class,
                mainTarget.getBoundingBox().inflate(2.0D),
                candidate -> candidate != this
                        && candidate != mainTarget
                        && !isTrustedBy(candidate)
                        && candidate.isAlive()
                        && candidate.attackable()
                        && !(candidate instanceof OmenAlignedEntity)
        );

        for (LivingEntity target : nearby) {
            target.hurtServer(level, this.damageSources().mobAttack(this), 4.0F);
            target.knockback(0.8D, this.getX() - target.getX(), this.getZ() - target.getZ());
        }
    }

    @Override
    public boolean canAddPassenger(@NonNull Entity passenger) {
        // Only one passenger at a time. Ashen raiders and sentries are always accepted, and
        // players only when they are the owner.
        return this.getPassengers().isEmpty()
                && (passenger instanceof AshenRaiderEntity || passenger instanceof OmenSentryEntity
                || passenger instanceof Player && isTrustedBy(passenger));
    }

    @Nullable
    public LivingEntity getControllingPassenger() {
        // Any living first passenger counts as the controller, including AI riders, but travel
        // steers only for a player.
        Entity firstPassenger = this.getFirstPassenger();

        return firstPassenger instanceof LivingEntity livingEntity
                ? livingEntity
                : null;
    }

    @Override
    public void travel(@NonNull Vec3 travelVector) {
        // Body, head and yaw follow the rider, and pitch is damped to 35 percent.
        if (this.isVehicle() && this.getControllingPassenger() instanceof Player rider) {
            this.setYRot(rider.getYRot());
            this.yRotO = this.getYRot();
            this.setXRot(rider.getXRot() * 0.35F);
            this.setRot(this.getYRot(), this.getXRot());

            this.yBodyRot = this.getYRot();
            this.yHeadRot = this.yBodyRot;

            // Strafing runs at 45 percent. Backward input is cut to a quarter, so holding back
            // (zza -1) gives -0.25.
            float strafe = rider.xxa * 0.45F;
            float forward = rider.zza;

            if (forward <= 0.0F) {
                forward *= 0.25F;
            }

            this.setSpeed((float) this.getAttributeValue(Attributes.MOVEMENT_SPEED));

            super.travel(new Vec3(strafe, travelVector.y, forward));

            // Called on every ridden travel tick; tryMountedCharge itself filters by side,
            // cooldown and input.
            tryMountedCharge(rider, forward);

            return;
        }

        super.travel(travelVector);
    }

    /**
     * Needs forward input of at least 0.8 and a sprinting rider. Backward input is already scaled
     * down, so only forward input can qualify. The lunge adds 1.3 along the horizontal look
     * direction plus 0.08 upward.
     */
    private void tryMountedCharge(Player rider, float forwardInput) {
        if (this.level().isClientSide()) {
            return;
        }

        if (this.mountedChargeCooldown > 0) {
            return;
        }

        if (forwardInput < 0.8F || !rider.isSprinting()) {
            return;
        }

        this.mountedChargeCooldown = MOUNTED_CHARGE_COOLDOWN;

        Vec3 look = this.getLookAngle().normalize().scale(1.3D);
        this.setDeltaMovement(this.getDeltaMovement().add(look.x, 0.08D, look.z));

        if (this.level() instanceof ServerLevel level) {
            // Hits everything within 2.6 blocks of the ravager except the rider and omen-aligned
            // entities, for 8 damage and 1.8 knockback.
            List<LivingEntity> chargeTargets = this.level().getEntitiesOfClass(
                    LivingEntity.class,
                    this.getBoundingBox().inflate(2.6D),
                    candidate -> candidate != this
                            && candidate != rider
                            && candidate.isAlive()
                            && candidate.attackable()
                            && !(candidate instanceof OmenAlignedEntity)
            );

            for (LivingEntity target : chargeTargets) {
                target.hurtServer(level, this.damageSources().mobAttack(this), 8.0F);
                target.knockback(1.8D, this.getX() - target.getX(), this.getZ() - target.getZ());
            }
        }
    }

    public boolean isTrusted() {
        return trustedOwnerUuid != null;
    }

    public boolean isTrustedBy(Entity entity) {
        // The null check comes first, so an untrusted ravager reports false without touching the
        // entity's UUID.
        return trustedOwnerUuid != null && trustedOwnerUuid.equals(entity.getUUID());
    }

    @Nullable
    private LivingEntity getTrustedOwner() {
        if (trustedOwnerUuid == null) {
            return null;
        }

        if (this.level() instanceof ServerLevel serverLevel) {
            Entity owner = serverLevel.getEntity(trustedOwnerUuid);
            return owner instanceof LivingEntity livingEntity ? livingEntity : null;
        }

        return null;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Trusted ravagers never despawn by distance, and untrusted ones may.
        return !isTrusted();
    }

    @Override
    protected void dropCustomDeathLoot(@NonNull ServerLevel level, @NonNull DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(level, damageSource, recentlyHit);

        // Essence drops only for a recent player kill. The two rolls are independent, so both
        // items drop 18.75 percent of the time (0.75 × 0.25) and neither drops 18.75 percent of
        // the time (0.25 × 0.75).
        if (!recentlyHit) {
            return;
        }

        if (this.random.nextFloat() < 0.75F) {
            this.spawnAtLocation(level, new ItemStack(ModItems.RAW_OMEN_ESSENCE.get()));
        }

        if (this.random.nextFloat() < 0.25F) {
            this.spawnAtLocation(level, new ItemStack(ModItems.OMEN_ESSENCE.get()));
        }
    }

    @Override
    public SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            EntitySpawnReason spawnReason,
            @Nullable SpawnGroupData spawnGroupData
    ) {
        SpawnGroupData data = super.finalizeSpawn(level, difficulty, spawnReason, spawnGroupData);

        if (this.level().isClientSide()) {
            return data;
        }

        // Only natural spawns roll for a rider; spawner, command and summoned ravagers never do.
        if (spawnReason == EntitySpawnReason.NATURAL) {
            trySpawnRider(level);
        }

        return data;
    }

    /*
     * Rare rider spawn (12%):
     * usually an Ashen Raider, otherwise an Omen Sentry.
     */
    private void trySpawnRider(ServerLevelAccessor level) {
        // In total, about 9 percent of natural spawns get an Ashen Raider (0.12 × 0.75) and 3
        // percent get an Omen Sentry (0.12 × 0.25).
        if (this.random.nextFloat() > 0.12F) {
            return;
        }

        if (!(this.level() instanceof ServerLevel serverLevel)) {
            return;
        }

        LivingEntity rider;

        if (this.random.nextFloat() < 0.75F) {
            rider = ModEntities.ASHEN_RAIDER.get().create(serverLevel, EntitySpawnReason.MOB_SUMMONED);
        } else {
            rider = ModEntities.OMEN_SENTRY.get().create(serverLevel, EntitySpawnReason.MOB_SUMMONED);
        }

        if (rider == null) {
            return;
        }

        // The rider is placed at the ravager and added to the level before mounting, and
        // canAddPassenger accepts both rider types.
        rider.snapTo(this.getX(), this.getY(), this.getZ(), this.getYRot(), 0.0F);
        serverLevel.addFreshEntity(rider);
        rider.startRiding(this);
    }

    @Override
    protected void readAdditionalSaveData(@NonNull ValueInput input) {
        // A missing key yields null, which loads as untrusted.
        this.trustedOwnerUuid = input.read("TrustedOwner", UUIDUtil.CODEC).orElse(null);

        super.readAdditionalSaveData(input);
    }


    @Override
    protected void addAdditionalSaveData(@NonNull ValueOutput output) {
        // The key is written only when trusted, so untrusted saves leave it out.
        if (this.trustedOwnerUuid != null) {
            output.store("TrustedOwner", UUIDUtil.CODEC, this.trustedOwnerUuid);
        }

        super.addAdditionalSaveData(output);
    }

    /**
     * A spawn needs a difficulty other than peaceful, ground that is either animal-spawnable or
     * has a sturdy top face, and three air blocks from the spawn position upward.
     */
    public static boolean canSpawn(
            EntityType<OmenboundRavagerEntity> type,
            ServerLevelAccessor level,
            EntitySpawnReason spawnReason,
            BlockPos pos,
            RandomSource random
    ) {
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        BlockPos below = pos.below();
        boolean validGround = level.getBlockState(below).is(BlockTags.ANIMALS_SPAWNABLE_ON)
                || level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);

        boolean hasSpace = level.getBlockState(pos).isAir()
                && level.getBlockState(pos.above()).isAir()
                && level.getBlockState(pos.above(2)).isAir();

        return validGround && hasSpace;
    }

    /**
     * Walks the riderless ravager back toward its owner, using the wider start distance and
     * narrower stop distance from the outer class.
     */
    private static class FollowTrustedOwnerGoal extends Goal {
        private final OmenboundRavagerEntity ravager;

        @Nullable
        private LivingEntity owner;

        private int repathCooldown = 0;

        private FollowTrustedOwnerGoal(OmenboundRavagerEntity ravager) {
            this.ravager = ravager;
            this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
        }

        @Override
        public boolean canUse() {
            if (!ravager.isTrusted()) {
                return false;
            }

            if (ravager.isVehicle()) {
                return false;
            }

            // The owner is resolved here and cached. canContinueToUse reuses this reference
            // instead of looking it up again.
            this.owner = ravager.getTrustedOwner();

            if (owner == null || !owner.isAlive()) {
                return false;
            }

            return ravager.distanceToSqr(owner) > OWNER_FOLLOW_START_SQR;
        }

        @Override
        public boolean canContinueToUse() {
            if (owner == null || !owner.isAlive()) {
                return false;
            }

            if (ravager.isVehicle()) {
                return false;
            }

            return ravager.distanceToSqr(owner) > OWNER_FOLLOW_STOP_SQR;
        }

        @Override
        public void stop() {
            // Clearing the cached owner makes the next canUse look the owner up again.
            this.owner = null;
            ravager.getNavigation().stop();
        }

        @Override
        public void tick() {
            if (owner == null) {
                return;
            }

            // The ravager turns to look every tick, but the path is only recomputed when the
            // cooldown expires.
            ravager.getLookControl().setLookAt(owner, 10.0F, ravager.getMaxHeadXRot());

            if (repathCooldown > 0) {
                repathCooldown--;
                return;
            }

            // Set to 10 and then counted down over 10 ticks, so moveTo runs on every 11th tick at
            // 1.05 times base speed.
            repathCooldown = 10;
            ravager.getNavigation().moveTo(owner, 1.05D);
        }
    }
}
