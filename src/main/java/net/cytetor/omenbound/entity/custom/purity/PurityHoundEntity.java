/*
 * Extends the vanilla wolf into a Purity hound whose targeting, bite effects, taming item, collar
 * colour and breeding are all reworked. The collar colour lives in a synced integer entity-data
 * slot declared in defineSynchedData, and every writer goes through setCollarColor: taming, owner
 * dyeing, breeding, save loading and the wolf-collar data component. Targeting layers extra target
 * goals over the inherited wolf goals, while canAttack and wantsToAttack decide which candidates
 * are accepted at all. Successful melee hits pass through doHurtTarget into applyHolyBite. A
 * server-side tick adds daylight healing, and the nested goal lets untamed hounds retarget onto
 * whatever is attacking nearby allies.
 */
package net.cytetor.omenbound.entity.custom.purity;

import java.util.Comparator;
import java.util.EnumSet;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.AABB;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

/**
 * Purity-aligned wolf companion.
 *
 * Combat:
 * - Hunts Omen-aligned entities / Omenbound players (custom attack restrictions)
 * - On bite, applies a brief "mark" (Glowing + Weakness) and pushes target slightly
 * - Protects nearby Purity allies and players by targeting their attackers
 *
 * Interaction:
 * - Tameable with Purity Shard
 * - Collar dye recolors (same as vanilla dyes)
 * - Breeds like vanilla wolves; offspring take a parent's collar color
 */
public class PurityHoundEntity extends Wolf implements PurityAlignedEntity {

    /**
     * Synced collar dye color.
     */
    private static final EntityDataAccessor<Integer> DATA_COLLAR_COLOR =
            SynchedEntityData.defineId(PurityHoundEntity.class, EntityDataSerializers.INT);

    /**
     * This yellow is the initial synced value, the colour set on taming, and the fallback when
     * saved data has no "CollarColor" entry.
     */
    private static final DyeColor DEFAULT_COLLAR_COLOR = DyeColor.YELLOW;

    // Party "protect" behavior range
    private static final double ALLY_PROTECT_RADIUS = 10.0;

    public PurityHoundEntity(EntityType<? extends Wolf> type, Level level) {
        super(type, level);

        // Avoid getting trapped walking into powder snow
        this.setPathfindingMalus(PathType.POWDER_SNOW, -1.0F);
        // A negative malus makes the pathfinder treat these nodes as blocked. Both the powder snow
        // block and the surface on top of it are excluded from paths.
        this.setPathfindingMalus(PathType.ON_TOP_OF_POWDER_SNOW, -1.0F);
    }

    /* =========================================================================================
     *  ATTRIBUTES
     * ========================================================================================= */

    public static AttributeSupplier.@NonNull Builder createAttributes() {
        // Starts from the wolf's attribute set and supplies new values for the listed attributes,
        // giving the hound more health, damage and armour than the base wolf set.
        return Wolf.createAttributes()
                .add(Attributes.MAX_HEALTH, 38.0)
                .add(Attributes.ATTACK_DAMAGE, 6.0)
                .add(Attributes.ARMOR, 4.0)
                .add(Attributes.ARMOR_TOUGHNESS, 1.0)
                .add(Attributes.MOVEMENT_SPEED, 0.34)
                .add(Attributes.FOLLOW_RANGE, 30.0)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.15);
    }

    /* =========================================================================================
     *  AI
     * ========================================================================================= */

    @Override
    protected void registerGoals() {
        // Keep vanilla wolf behaviors (sit, follow owner, breed, etc.)
        super.registerGoals();

        // Party defense: target enemies attacking allies (highest priority)
        this.targetSelector.addGoal(1, new ProtectNearbyPurityAlliesGoal(this));

        // If hurt by a mob, retaliate and alert other Purity Hounds
        this.targetSelector.addGoal(2, new HurtByTargetGoal(this).setAlertOthers(PurityHoundEntity.class));

        // Hunt hostile monsters (but never creepers or Purity-aligned mobs)
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                this,
                Monster.class,
                10,
                true,
                false,
                (target, level) -> target != null
                        && target.isAlive()
                        && !(target instanceof Creeper)
                        // Don't hunt Purity-aligned things
                        && !(target instanceof PurityAlignedEntity)
        ));

        // Hunt Omenbound players
        this.targetSelector.addGoal(2, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, level) -> target instanceof ServerPlayer sp && isOmenboundPlayer(sp)
        ));

        // Hunt Omen-aligned entities
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                true,
                false,
                (target, level) -> target instanceof OmenAlignedEntity
                        && !(target instanceof PurityAlignedEntity)
        ));
    }

    /**
     * Prevents hounds from attacking Purity-aligned creatures (including other Purity Hounds and Heralds).
     */
    @Override
    public boolean canAttack(LivingEntity target) {
        // This check comes first, so no later rule can allow a Purity-aligned target, not even an
        // Omen-aligned or Omenbound one.
        if (target instanceof PurityAlignedEntity) return false;

        // Only a ServerPlayer matches here, so on the client this branch never fires and players
        // fall through to the later checks.
        if (target instanceof ServerPlayer sp && isOmenboundPlayer(sp)) return true;

        // Always allow Omen-aligned targets
        if (target instanceof OmenAlignedEntity) return true;

        // Any target not decided above follows the wolf's normal attack rules.
        return super.canAttack(target);
    }

    /**
     * A player counts as Omenbound when not in creative/spectator and holding an omen rank.
     */
    private boolean isOmenboundPlayer(ServerPlayer player) {
        // Creative and spectator players never count, whatever their rank.
        if (!player.isCreative() && !player.isSpectator()) {
            // Only the presence of a rank matters; its value is ignored.
            return OmenCurseHelper.getOmenRank(player) != null;
        }
        return false;
    }

    /**
     * Used by other goals to decide "do we want to attack this thing?"
     */
    @Override
    public boolean wantsToAttack(LivingEntity target, LivingEntity owner) {
        // The rules run in order: Purity-aligned targets are refused, then the owner and creepers,
        // then the owner's own tamed animals.
        if (target instanceof PurityAlignedEntity) return false;

        // Anything that survives these checks must still be Omen-aligned or a Monster to be
        // accepted. Other players, animals and neutral mobs are therefore refused.
        if (target == owner || target instanceof Creeper) return false;

        // Tamed animals belonging to the same player as this hound's owner are spared.
        if (target instanceof TamableAnimal t && owner instanceof Player player && t.isOwnedBy(player)) {
            return false;
        }

        // Explicitly allow Omen-aligned targets and monsters
        return target instanceof OmenAlignedEntity || target instanceof Monster;
    }

    /* =========================================================================================
     *  INTERACTION
     * ========================================================================================= */

    @Override
    public @NonNull InteractionResult mobInteract(Player player, @NonNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Taming with Purity Shard
        if (!this.isTame() && stack.is(ModItems.PURITY_SHARD.get())) {
            // instabuild is the creative-mode ability, so creative players keep the shard.
            // Otherwise one shard is spent on every attempt, whether or not the taming roll
            // succeeds.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }

            // The taming roll happens only on the server; the client still returns SUCCESS below
            // without rolling.
            if (!this.level().isClientSide()) {
                // nextInt(3) yields 0, 1 or 2, so each shard has a one-in-three chance to tame.
                if (this.getRandom().nextInt(3) == 0) {
                    this.tame(player);
                    // Taming always resets the collar to the default yellow, whatever colour the
                    // entity had before.
                    this.setCollarColor(DEFAULT_COLLAR_COLOR);
                    // Navigation is stopped and the target cleared so the newly tamed hound stops
                    // chasing whatever it was pursuing.
                    this.getNavigation().stop();
                    this.setTarget(null);
                    this.level().broadcastEntityEvent(this, (byte) 7); // hearts
                } else {
                    this.level().broadcastEntityEvent(this, (byte) 6); // smoke
                }
            }

            // SUCCESS is returned even on a failed roll, so the wolf's own interaction handling is
            // never reached while a shard is held by an untamed hound.
            return InteractionResult.SUCCESS;
        }

        // Dyeing collar (owner only, tamed)
        if (this.isTame() && this.isOwnedBy(player)) {
            // Dyeing is limited to the owner of a tamed hound; anyone else falls through to the
            // wolf's handling.
            Optional<DyeColor> dyeColor = getDyeColorFromStack(stack);

            // Offering the colour the collar already has spends no dye and falls through to the
            // wolf's own interaction.
            if (dyeColor.isPresent() && dyeColor.get() != this.getCollarColor()) {
                if (!player.getAbilities().instabuild) {
                    stack.shrink(1);
                }

                this.setCollarColor(dyeColor.get());
                return InteractionResult.SUCCESS;
            }
        }

        return super.mobInteract(player, hand);
    }

    /**
     * Converts held dye item to a collar color.
     */
    private static Optional<DyeColor> getDyeColorFromStack(ItemStack stack) {
        // An explicit mapping of the sixteen dye items to their colours; any other item gives an
        // empty result, which means no recolouring.
        if (stack.is(Items.WHITE_DYE)) return Optional.of(DyeColor.WHITE);
        if (stack.is(Items.ORANGE_DYE)) return Optional.of(DyeColor.ORANGE);
        if (stack.is(Items.MAGENTA_DYE)) return Optional.of(DyeColor.MAGENTA);
        if (stack.is(Items.LIGHT_BLUE_DYE)) return Optional.of(DyeColor.LIGHT_BLUE);
        if (stack.is(Items.YELLOW_DYE)) return Optional.of(DyeColor.YELLOW);
        if (stack.is(Items.LIME_DYE)) return Optional.of(DyeColor.LIME);
        if (stack.is(Items.PINK_DYE)) return Optional.of(DyeColor.PINK);
        if (stack.is(Items.GRAY_DYE)) return Optional.of(DyeColor.GRAY);
        if (stack.is(Items.LIGHT_GRAY_DYE)) return Optional.of(DyeColor.LIGHT_GRAY);
        if (stack.is(Items.CYAN_DYE)) return Optional.of(DyeColor.CYAN);
        if (stack.is(Items.PURPLE_DYE)) return Optional.of(DyeColor.PURPLE);
        if (stack.is(Items.BLUE_DYE)) return Optional.of(DyeColor.BLUE);
        if (stack.is(Items.BROWN_DYE)) return Optional.of(DyeColor.BROWN);
        if (stack.is(Items.GREEN_DYE)) return Optional.of(DyeColor.GREEN);
        if (stack.is(Items.RED_DYE)) return Optional.of(DyeColor.RED);
        if (stack.is(Items.BLACK_DYE)) return Optional.of(DyeColor.BLACK);
        return Optional.empty();
    }

    /* =========================================================================================
     *  COMBAT
     * ========================================================================================= */

    @Override
    public boolean doHurtTarget(ServerLevel level, Entity target) {
        // The bite effects apply only when the inherited attack reports a hit, and the same result
        // is passed back to the caller.
        boolean hit = super.doHurtTarget(level, target);

        if (hit && target instanceof LivingEntity living) {
            applyHolyBite(level, living);
        }

        return hit;
    }

    /**
     * On hit, mark monsters and Omen-aligned targets briefly (Glowing + Weakness) and apply a mild knockback.
     */
    private void applyHolyBite(ServerLevel level, LivingEntity target) {
        // This guard keeps Purity-aligned entities from ever being marked or pushed, even if one
        // is somehow hit.
        if (target instanceof PurityAlignedEntity) return;

        // Only Monsters and Omen-aligned entities are marked; any other hit target takes the
        // normal damage with no extra effects.
        boolean shouldMark = (target instanceof Monster) || (target instanceof OmenAlignedEntity);
        if (!shouldMark) return;

        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0)); // ~4s
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0)); // ~3s

        // This builds the horizontal direction from the hound to the target and scales it to
        // length 1. For example, dx=3 and dz=4 give len=5, a direction of (0.6, 0.8) and a push of
        // (0.168, 0.08, 0.224). If the two positions coincide, len is 0 and the division is
        // skipped, so the push is purely upward.
        double dx = target.getX() - this.getX();
        double dz = target.getZ() - this.getZ();
        double len = Math.sqrt(dx * dx + dz * dz);
        if (len > 0) {
            dx /= len;
            dz /= len;
        }

        // Push the target away from the hound
        target.push(dx * 0.28, 0.08, dz * 0.28);

        // A null player argument sends the sound to every nearby listener; it plays at the hound's
        // position, not at the target's.
        level.playSound(null, this.blockPosition(), SoundEvents.ENCHANTMENT_TABLE_USE, SoundSource.NEUTRAL, 0.45F, 1.8F);
        // Eight particles spread around a point 0.6 above the target's feet.
        level.sendParticles(ParticleTypes.END_ROD, target.getX(), target.getY() + 0.6, target.getZ(), 8, 0.25, 0.25, 0.25, 0.02);
    }

    /* =========================================================================================
     *  TICK
     * ========================================================================================= */

    @Override
    public void tick() {
        super.tick();
        // Healing only runs on the server, where health is authoritative.
        if (this.level().isClientSide()) return;

        // Slow passive healing in daylight outside
        if (this.tickCount % 100 == 0
                && this.level().isBrightOutside()
                && this.level().canSeeSky(this.blockPosition())
                && this.getHealth() < this.getMaxHealth()) {
            // One health point every 100 ticks, which is 0.2 per second or 12 per minute, while it
            // is bright outside, the sky is visible from the hound's block and it is below max
            // health.
            this.heal(1.0F);
        }
    }

    /* =========================================================================================
     *  BREEDING
     * ========================================================================================= */

    @Override
    public @Nullable PurityHoundEntity getBreedOffspring(@NonNull ServerLevel level, @NonNull AgeableMob partner) {
        // create can return null, in which case no offspring is produced.
        PurityHoundEntity baby = ModEntities.PURITY_HOUND.get().create(level, EntitySpawnReason.BREEDING);
        if (baby == null) return null;

        // The baby is tamed only when this parent is tame and the partner is also a hound. It then
        // takes this parent's owner, not the partner's; otherwise it stays untamed with the
        // default yellow collar.
        if (partner instanceof PurityHoundEntity partnerHound && this.isTame()) {
            baby.setOwnerReference(this.getOwnerReference());
            baby.setTame(true, true);

            // Even odds of taking either parent's collar colour.
            DyeColor babyColor = this.random.nextBoolean() ? this.getCollarColor() : partnerHound.getCollarColor();
            baby.setCollarColor(babyColor);
        }

        return baby;
    }

    /* =========================================================================================
     *  SYNCED DATA
     * ========================================================================================= */

    @Override
    protected void defineSynchedData(SynchedEntityData.@NonNull Builder builder) {
        super.defineSynchedData(builder);
        // The colour is stored as the dye's integer id, because the slot uses the INT serializer.
        builder.define(DATA_COLLAR_COLOR, DEFAULT_COLLAR_COLOR.getId());
    }

    public @NonNull DyeColor getCollarColor() {
        // The stored integer id is turned back into a DyeColor on every read.
        return DyeColor.byId(this.entityData.get(DATA_COLLAR_COLOR));
    }

    private void setCollarColor(DyeColor color) {
        // Writing the slot on the server is what carries the colour to clients.
        this.entityData.set(DATA_COLLAR_COLOR, color.getId());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        // Reads "CollarColor" with the legacy integer-id codec and falls back to yellow when the
        // entry is absent.
        this.setCollarColor(input.read("CollarColor", DyeColor.LEGACY_ID_CODEC).orElse(DEFAULT_COLLAR_COLOR));
    }

    /* =========================================================================================
     *  COMPONENTS
     * ========================================================================================= */

    @Override
    protected void applyImplicitComponents(@NonNull DataComponentGetter componentGetter) {
        // If the component getter carries a wolf-collar value, it is routed to
        // applyImplicitComponent below before the wolf's own component handling runs.
        this.applyImplicitComponentIfPresent(componentGetter, DataComponents.WOLF_COLLAR);
        super.applyImplicitComponents(componentGetter);
    }

    @Override
    protected <T> boolean applyImplicitComponent(@NonNull DataComponentType<T> type, @NonNull T value) {
        // The collar component is consumed here and reported as handled; every other component
        // type goes to the wolf's implementation.
        if (type == DataComponents.WOLF_COLLAR) {
            this.setCollarColor(this.castComponentValue(DataComponents.WOLF_COLLAR, value));
            return true;
        }
        return super.applyImplicitComponent(type, value);
    }

    @Override
    public @Nullable SpawnGroupData finalizeSpawn(
            ServerLevelAccessor level,
            DifficultyInstance difficulty,
            EntitySpawnReason reason,
            @Nullable SpawnGroupData data
    ) {
        // Delegates to the wolf unchanged, so spawn setup is the vanilla wolf's.
        return super.finalizeSpawn(level, difficulty, reason, data);
    }

    /* =========================================================================================
     *  PARTY "PROTECT ALLIES" GOAL
     * ========================================================================================= */

    /**
     * Party defense behavior:
     * If any nearby Purity ally or player is being attacked, this hound will retarget and attack that attacker.
     */
    private static class ProtectNearbyPurityAlliesGoal extends Goal {
        /**
         * The hound whose target this goal sets.
         */
        private final PurityHoundEntity hound;

        public ProtectNearbyPurityAlliesGoal(PurityHoundEntity hound) {
            this.hound = hound;
            // The TARGET flag puts this goal in competition with the other target-selector goals
            // without blocking movement goals.
            this.setFlags(EnumSet.of(Flag.TARGET));
        }

        @Override
        public boolean canUse() {
            // If tamed with an owner, let the owner control it
            if (hound.isTame() && hound.getOwner() != null) {
                return false;
            }

            // This line is reached only by untamed hounds, or by tamed ones whose owner entity
            // cannot currently be resolved.
            LivingEntity attacker = findThreatAttackingNearbyAlly();
            if (attacker == null) return false;
            if (attacker instanceof PurityAlignedEntity) return false;

            // The target is assigned directly in canUse. The base Goal's continue check re-runs
            // canUse, so the attacker is re-chosen on each check while the goal stays active.
            hound.setTarget(attacker);
            return true;
        }

        private @Nullable LivingEntity findThreatAttackingNearbyAlly() {
            // The cube extends 10 blocks on every side of the hound's box. For each ally found,
            // the ally's last attacker is taken, and only living attackers that are Monsters or
            // Omen-aligned and not Purity-aligned are kept. Of those, the attacker closest to the
            // hound wins; for example, attackers at squared distances 16 and 49 resolve to the
            // first. Player attackers never pass the filters.
            AABB box = hound.getBoundingBox().inflate(ALLY_PROTECT_RADIUS);

            List<LivingEntity> allies = hound.level().getEntitiesOfClass(
                    LivingEntity.class,
                    box,
                    entity -> entity.isAlive() && entity != hound && isProtectedAlly(entity)
            );

            // Find the closest attacker that is attacking an ally
            return allies.stream()
                    .map(LivingEntity::getLastHurtByMob)
                    .filter(a -> a != null && a.isAlive())
                    .filter(a -> !(a instanceof PurityAlignedEntity))
                    .filter(a -> (a instanceof Monster) || (a instanceof OmenAlignedEntity))
                    .min(Comparator.comparingDouble(hound::distanceToSqr))
                    .orElse(null);
        }

        private boolean isProtectedAlly(LivingEntity e) {
            // Purity-aligned entities are protected, including other hounds and heralds.
            if (e instanceof PurityAlignedEntity) return true;
            // all players are "allies" for protection purposes
            return e instanceof Player;
        }
    }
}
