/*
 * Defines a vindicator-based guard that fights players on the purity path and PurityHunterEntity
 * mobs while sparing omenbound players and its allies. registerGoals replaces the inherited goal
 * list entirely, and three filters decide targets. isValidActiveTarget handles unprovoked
 * targeting and isValidRetaliationTarget handles the hurt-by goal. isFriendlyToOmenSentry is
 * applied by the setTarget override to every target assignment. The guard position comes from the
 * first server tick's block position unless loaded or set, and ReturnToGuardPosGoal walks the
 * sentry back when it strays without a target. The sentry carries the omen axe from spawn and in
 * raids, and its main hand is emptied before equipment drops.
 */
package net.cytetor.omenbound.entity.custom.omen;

import java.util.EnumSet;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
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
import net.minecraft.world.entity.monster.Vex;
import net.minecraft.world.entity.monster.illager.Vindicator;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.raid.Raider;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.Vec3;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.item.ModItems;

import org.jetbrains.annotations.Nullable;

public class OmenSentryEntity extends Vindicator implements OmenAlignedEntity {

    /**
     * Separate int keys for the guard position; readAdditionalSaveData restores it only when all
     * three exist.
     */
    private static final String GUARD_X_TAG = "GuardX";
    private static final String GUARD_Y_TAG = "GuardY";
    private static final String GUARD_Z_TAG = "GuardZ";

    /**
     * Null until the first server tick, a load or setGuardPos assigns it.
     */
    @Nullable
    private BlockPos guardPos;

    public OmenSentryEntity(EntityType<? extends OmenSentryEntity> entityType, Level level) {
        super(entityType, level);
    }

    public static AttributeSupplier.Builder createAttributes() {
        return Vindicator.createAttributes()
                .add(Attributes.MAX_HEALTH, 28.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.34D)
                .add(Attributes.ATTACK_DAMAGE, 7.0D)
                .add(Attributes.FOLLOW_RANGE, 28.0D);
    }

    @Override
    protected void registerGoals() {
        // No super call, so none of the vindicator's own goals are registered; only these apply.
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.05D, false));
        // Outranks strolling at priority 7, so once the sentry is over 12 blocks from its post
        // with no target, returning wins over wandering.
        this.goalSelector.addGoal(4, new ReturnToGuardPosGoal(this, 0.85D, 12.0D));
        this.goalSelector.addGoal(7, new WaterAvoidingRandomStrollGoal(this, 0.55D));
        this.goalSelector.addGoal(8, new LookAtPlayerGoal(this, Player.class, 8.0F));
        this.goalSelector.addGoal(9, new RandomLookAroundGoal(this));

        // setAlertOthers lets nearby sentries join the retaliation.
        this.targetSelector.addGoal(1, new OmenSentryHurtByTargetGoal(this).setAlertOthers());

        // The player goal outranks the hunter goal and both share one filter, with a 10-tick check
        // interval and must-see true.
        this.targetSelector.addGoal(2,
                new NearestAttackableTargetGoal<>(
                        this,
                        Player.class,
                        10,
                        true,
                        false,
                        this::isValidActiveTarget
                )
        );

        this.targetSelector.addGoal(3,
                new NearestAttackableTargetGoal<>(
                        this,
                        PurityHunterEntity.class,
                        10,
                        true,
                        false,
                        this::isValidActiveTarget
                )
        );
    }

    @Override
    protected void dropEquipment(ServerLevel serverLevel) {
        // Emptying the main hand before the inherited drop logic runs keeps the axe out of the
        // death drops.
        this.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        super.dropEquipment(serverLevel);
    }

    @Override
    public void tick() {
        super.tick();

        // If no post was loaded or set, the first server tick fixes it where the sentry stands, so
        // the spawn location becomes its guard point.
        if (!this.level().isClientSide() && this.guardPos == null) {
            this.guardPos = this.blockPosition();
        }
    }

    @Override
    public void setTarget(@Nullable LivingEntity target) {
        // Every target assignment, from any goal or caller, is filtered here; a friendly target
        // clears the current target rather than being kept.
        if (target != null && isFriendlyToOmenSentry(target)) {
            super.setTarget(null);
            return;
        }

        super.setTarget(target);
    }

    private boolean isValidActiveTarget(LivingEntity target, ServerLevel serverLevel) {
        if (target == null || !target.isAlive() || !target.attackable()) {
            return false;
        }

        // Players are decided only by the purity flag, before the friendliness check; other mobs
        // must be non-friendly purity hunters.
        if (target instanceof Player player) {
            return isPurityboundPlayer(player);
        }

        if (isFriendlyToOmenSentry(target)) {
            return false;
        }

        return target instanceof PurityHunterEntity;
    }

    private boolean isValidRetaliationTarget(@Nullable LivingEntity target) {
        if (target == null || !target.isAlive() || !target.attackable()) {
            return false;
        }

        // Retaliation is broader: a player who is puritybound or not omenbound counts, so a player
        // with neither flag who hits the sentry is fought back.
        if (target instanceof Player player) {
            return isPurityboundPlayer(player) || !isOmenboundPlayer(player);
        }

        return !isFriendlyToOmenSentry(target);
    }

    private boolean isFriendlyToOmenSentry(LivingEntity target) {
        if (target instanceof Player player) {
            // The purity flag wins: a player flagged both puritybound and omenbound is not
            // friendly and can be attacked.
            if (isPurityboundPlayer(player)) {
                return false;
            }

            return isOmenboundPlayer(player);
        }

        // Omen-aligned mobs, raiders and vexes are allies, which keeps this sentry out of fights
        // with raid members.
        if (target instanceof OmenAlignedEntity) {
            return true;
        }

        if (target instanceof Raider) {
            return true;
        }

        return target instanceof Vex;
    }

    private boolean isOmenboundPlayer(Player player) {
        return player.getData(ModAttachments.OMEN_CURSE).isOmenbound();
    }

    private boolean isPurityboundPlayer(Player player) {
        return player.getData(ModAttachments.PURITY_PATH).isPuritybound();
    }

    @Nullable
    public BlockPos getGuardPos() {
        return this.guardPos;
    }

    /**
     * Callers can move the post; the return goal reads it afresh on every check.
     */
    public void setGuardPos(BlockPos guardPos) {
        this.guardPos = guardPos;
    }

    @Override
    protected void populateDefaultEquipmentSlots(RandomSource random, DifficultyInstance difficulty) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.OMEN_AXE.get()));
        // Zero drop chance keeps the axe from dropping from this slot.
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    /**
     * Wave and captain status are ignored; the sentry just gets the same axe as at spawn.
     */
    public void applyRaidBuffs(ServerLevel level, int wave, boolean isCaptain) {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.OMEN_AXE.get()));
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);

        // Nothing is written while the post is unset, so it is taken again on the first tick after
        // loading.
        if (this.guardPos != null) {
            output.putInt(GUARD_X_TAG, this.guardPos.getX());
            output.putInt(GUARD_Y_TAG, this.guardPos.getY());
            output.putInt(GUARD_Z_TAG, this.guardPos.getZ());
        }
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);

        Optional<Integer> x = input.getInt(GUARD_X_TAG);
        Optional<Integer> y = input.getInt(GUARD_Y_TAG);
        Optional<Integer> z = input.getInt(GUARD_Z_TAG);

        // A partial set of keys is ignored, leaving guardPos null until tick assigns the current
        // position.
        if (x.isPresent() && y.isPresent() && z.isPresent()) {
            this.guardPos = new BlockPos(x.get(), y.get(), z.get());
        }
    }

    /**
     * Adds the retaliation filter to the inherited hurt-by checks, so hits from allies or
     * omenbound players do not provoke it.
     */
    private static class OmenSentryHurtByTargetGoal extends HurtByTargetGoal {
        private final OmenSentryEntity sentry;

        public OmenSentryHurtByTargetGoal(OmenSentryEntity sentry) {
            super(sentry);
            this.sentry = sentry;
        }

        @Override
        public boolean canUse() {
            LivingEntity attacker = this.mob.getLastHurtByMob();
            // Both checks must pass; the attacker is the last mob that hurt this sentry.
            return super.canUse() && this.sentry.isValidRetaliationTarget(attacker);
        }
    }

    private static class ReturnToGuardPosGoal extends Goal {
        private final OmenSentryEntity sentry;
        private final double speedModifier;
        private final double maxDistance;

        public ReturnToGuardPosGoal(OmenSentryEntity sentry, double speedModifier, double maxDistance) {
            this.sentry = sentry;
            this.speedModifier = speedModifier;
            this.maxDistance = maxDistance;
            // Claims only the movement flag, so looking goals can still run during the walk back.
            this.setFlags(EnumSet.of(Flag.MOVE));
        }

        @Override
        public boolean canUse() {
            BlockPos guardPos = this.sentry.getGuardPos();

            if (guardPos == null) {
                return false;
            }

            if (this.sentry.getTarget() != null) {
                return false;
            }

            // Squared distances avoid a square root: with maxDistance 12 the goal starts beyond
            // 144, meaning more than 12 blocks from the post's center.
            return this.sentry.distanceToSqr(Vec3.atCenterOf(guardPos)) > this.maxDistance * this.maxDistance;
        }

        @Override
        public void start() {
            BlockPos guardPos = this.sentry.getGuardPos();

            if (guardPos != null) {
                // Aims at the block's horizontal center and its base height.
                this.sentry.getNavigation().moveTo(
                        guardPos.getX() + 0.5D,
                        guardPos.getY(),
                        guardPos.getZ() + 0.5D,
                        this.speedModifier
                );
            }
        }

        @Override
        public boolean canContinueToUse() {
            BlockPos guardPos = this.sentry.getGuardPos();

            if (guardPos == null) {
                return false;
            }

            if (this.sentry.getTarget() != null) {
                return false;
            }

            // Keeps walking until navigation finishes or the sentry is within 2 blocks (4.0
            // squared) of the center; gaining a target cancels it so combat goals take over.
            return !this.sentry.getNavigation().isDone()
                    && this.sentry.distanceToSqr(Vec3.atCenterOf(guardPos)) > 4.0D;
        }
    }
}
