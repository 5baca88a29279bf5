/*
 * Defines a hostile wolf variant that can be tamed. Until then it attacks players who are not
 * omenbound and nearby PurityHunterEntity mobs. mobInteract sends the two essence items to
 * tryOmenTame for a chance roll. Other items offered by non-omenbound players make the hound turn
 * on them. Once tame, the owner can recolor its collar with dyes. The collar color lives in one
 * synced integer, read by getCollarColor and written by setCollarColor, and is shared by saving,
 * loading, breeding, the collar component and dyeing. Successful melee hits add damage and effects
 * to purity hunters or random debuffs to players, and kills with the recentlyHit flag can drop
 * essence.
 */
package net.cytetor.omenbound.entity.custom.omen;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponentGetter;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.LeapAtTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.animal.wolf.Wolf;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.pathfinder.PathType;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.entity.ai.OmenAlignedEntity;
import net.cytetor.omenbound.entity.custom.purity.PurityHunterEntity;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.omen.OmenCurseHelper;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

public class OmenHoundEntity extends Wolf implements Enemy, OmenAlignedEntity {

    /**
     * Holds the collar's dye id as a plain int so the value is synced to clients; getCollarColor
     * maps it back through DyeColor.byId.
     */
    private static final EntityDataAccessor<Integer> DATA_COLLAR_COLOR =
            SynchedEntityData.defineId(OmenHoundEntity.class, EntityDataSerializers.INT);

    private static final DyeColor DEFAULT_COLLAR_COLOR = DyeColor.MAGENTA;

    /**
     * Per-item tame odds compared against nextFloat in tryOmenTame: a roll of 0.4 tames with
     * refined essence (0.4 < 0.55) but fails with raw essence (0.4 ≥ 0.25).
     */
    private static final float RAW_OMEN_ESSENCE_TAME_CHANCE = 0.25f;
    private static final float OMEN_ESSENCE_TAME_CHANCE = 0.55f;

    public OmenHoundEntity(EntityType<? extends Wolf> type, Level level) {
        super(type, level);
        this.xpReward = 7;

        // A negative malus marks powder snow nodes as impassable, so paths route around it rather
        // than through or over it.
        this.setPathfindingMalus(PathType.POWDER_SNOW, -1.0F);
        this.setPathfindingMalus(PathType.ON_TOP_OF_POWDER_SNOW, -1.0F);
    }

    @Override
    protected void registerGoals() {
        // Runs first so the inherited wolf goals exist before the extra leap and hostile targeting
        // goals are added next to them.
        super.registerGoals();

        this.goalSelector.addGoal(3, new LeapAtTargetGoal(this, 0.35F));

        // Arguments are a 10-tick random check interval, must-see true and must-reach false; the
        // filter rejects every player once tamed, so taming alone ends this aggression.
        this.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                this,
                Player.class,
                10,
                true,
                false,
                (target, serverLevel) -> {
                    return !this.isTame() && this.isNonOmenboundPlayerTarget(target);
                }
        ));

        // Same interval and sight rules, applied to any living entity the purity filter accepts;
        // ranks after the player goal at priority 4.
        this.targetSelector.addGoal(4, new NearestAttackableTargetGoal<>(
                this,
                LivingEntity.class,
                10,
                true,
                false,
                (target, serverLevel) -> {
                    return !this.isTame() && this.isPurityAlignedEntityTarget(target);
                }
        ));
    }

    public static AttributeSupplier.Builder createAttributes() {
        // Starts from the wolf attribute set and overrides values, so any wolf attribute not
        // listed keeps its inherited default.
        return Wolf.createAttributes()
                .add(Attributes.MAX_HEALTH, 26.0D)
                .add(Attributes.ATTACK_DAMAGE, 5.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.33D)
                .add(Attributes.ARMOR, 2.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.06D)
                .add(Attributes.FOLLOW_RANGE, 30.0D);
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Both essences reach tryOmenTame before any other check, so while untamed they are never
        // treated as a hostile offering or passed to the wolf logic.
        if (!this.isTame() && isOmenTamingItem(stack)) {
            return tryOmenTame(player, stack);
        }

        // Any other non-empty item offered by a non-omenbound player makes the untamed hound
        // target that player; on the client the player is not a ServerPlayer, so this branch is
        // skipped there.
        if (!this.isTame() && !stack.isEmpty()
                && player instanceof ServerPlayer serverPlayer
                && !OmenCurseHelper.isOmenbound(serverPlayer)) {
            if (!this.level().isClientSide()) {
                this.setTarget(serverPlayer);
                serverPlayer.sendSystemMessage(
                        Component.literal("The Omen Hound rejects you.").withStyle(ChatFormatting.DARK_PURPLE),
                        true
                );
            }
            return InteractionResult.SUCCESS;
        }

        if (this.isTame() && this.isOwnedBy(player)) {
            DyeColor dyeColor = DyeColor.getColor(stack);

            // Dye handling applies only for the owner: a new color changes the collar and costs
            // one dye outside creative mode, while the current color returns CONSUME without using
            // the item.
            if (dyeColor != null) {
                if (dyeColor != this.getCollarColor()) {
                    if (!this.level().isClientSide()) {
                        this.setCollarColor(dyeColor);

                        if (!player.getAbilities().instabuild) {
                            stack.shrink(1);
                        }
                    }

                    return InteractionResult.SUCCESS;
                }

                return InteractionResult.CONSUME;
            }
        }

        // Everything else, including non-dye items from the owner and empty hands, falls to the
        // wolf behavior.
        return super.mobInteract(player, hand);
    }

    private InteractionResult tryOmenTame(Player player, ItemStack stack) {
        // On the client the player is no ServerPlayer, so it only reports success and leaves the
        // roll to the server.
        if (!(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }

        // A non-omenbound player spends nothing, gets targeted and is told it was refused.
        if (!OmenCurseHelper.isOmenbound(serverPlayer)) {
            if (!this.level().isClientSide()) {
                this.setTarget(serverPlayer);
                serverPlayer.sendSystemMessage(
                        Component.literal("The Omen Hound bares its teeth at your unbound soul.")
                                .withStyle(ChatFormatting.DARK_PURPLE),
                        true
                );
                this.level().broadcastEntityEvent(this, (byte) 6);
            }

            return InteractionResult.SUCCESS;
        }

        if (!this.level().isClientSide()) {
            // Read the chance before consuming, since shrinking the last item empties the stack
            float tameChance = getTameChance(stack);

            if (!serverPlayer.getAbilities().instabuild) {
                stack.shrink(1);
            }

            // On success the hound stops moving, drops its target, sits and resets to the default
            // collar; on failure the item is still spent.
            if (this.random.nextFloat() < tameChance) {
                this.tame(serverPlayer);
                this.navigation.stop();
                this.setTarget(null);
                this.setOrderedToSit(true);
                this.setCollarColor(DEFAULT_COLLAR_COLOR);

                serverPlayer.sendSystemMessage(
                        Component.literal("The Omen Hound accepts your curse.")
                                .withStyle(ChatFormatting.DARK_PURPLE),
                        true
                );
                this.level().broadcastEntityEvent(this, (byte) 7);
            } else {
                serverPlayer.sendSystemMessage(
                        Component.literal("The Omen Hound resists your command.")
                                .withStyle(ChatFormatting.GRAY),
                        true
                );
                this.level().broadcastEntityEvent(this, (byte) 6);
            }
        }

        return InteractionResult.SUCCESS;
    }

    private static boolean isOmenTamingItem(ItemStack stack) {
        return stack.is(ModItems.RAW_OMEN_ESSENCE.get())
                || stack.is(ModItems.OMEN_ESSENCE.get());
    }

    /**
     * Any stack other than refined essence gets the raw rate, so this relies on isOmenTamingItem
     * having filtered the stack first.
     */
    private static float getTameChance(ItemStack stack) {
        if (stack.is(ModItems.OMEN_ESSENCE.get())) {
            return OMEN_ESSENCE_TAME_CHANCE;
        }

        return RAW_OMEN_ESSENCE_TAME_CHANCE;
    }

    @Override
    public @Nullable OmenHoundEntity getBreedOffspring(ServerLevel level, AgeableMob partner) {
        // create may yield null, which is returned as is.
        OmenHoundEntity baby = ModEntities.OMENHOUND.get().create(level, EntitySpawnReason.BREEDING);

        // Only a tame parent paired with another hound passes on ownership and tameness; otherwise
        // the baby stays wild with the default magenta collar.
        if (baby != null && partner instanceof OmenHoundEntity partnerHound && this.isTame()) {
            baby.setOwnerReference(this.getOwnerReference());
            baby.setTame(true, true);

            // Each parent's collar color has an even chance of being inherited.
            DyeColor babyCollarColor = this.random.nextBoolean()
                    ? this.getCollarColor()
                    : partnerHound.getCollarColor();

            baby.setCollarColor(babyCollarColor);
        }

        return baby;
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder entityData) {
        super.defineSynchedData(entityData);
        // Registers the collar slot with magenta's id, which hounds without saved data report.
        entityData.define(DATA_COLLAR_COLOR, DEFAULT_COLLAR_COLOR.getId());
    }

    public @NonNull DyeColor getCollarColor() {
        return DyeColor.byId(this.entityData.get(DATA_COLLAR_COLOR));
    }

    private void setCollarColor(DyeColor color) {
        this.entityData.set(DATA_COLLAR_COLOR, color.getId());
    }

    @Override
    protected void applyImplicitComponents(DataComponentGetter components) {
        // Routes a WOLF_COLLAR component, when present, to applyImplicitComponent below before the
        // superclass handles the rest.
        this.applyImplicitComponentIfPresent(components, DataComponents.WOLF_COLLAR);
        super.applyImplicitComponents(components);
    }

    @Override
    protected <T> boolean applyImplicitComponent(DataComponentType<T> type, T value) {
        if (type == DataComponents.WOLF_COLLAR) {
            // Returning true marks the component as handled, so it is not passed on to the
            // superclass.
            this.setCollarColor(castComponentValue(DataComponents.WOLF_COLLAR, value));
            return true;
        }

        return super.applyImplicitComponent(type, value);
    }

    @Override
    public boolean doHurtTarget(ServerLevel serverLevel, Entity target) {
        // Extras apply only after the base attack lands; a missed hit returns false unchanged.
        boolean hit = super.doHurtTarget(serverLevel, target);

        if (!hit) {
            return false;
        }

        // Purity hunters take the punishment and return early, so the player bite effects never
        // stack on them.
        if (target instanceof PurityHunterEntity purityHunter) {
            applyAntiPurityEntityPunishment(serverLevel, purityHunter);
            return true;
        }

        if (target instanceof Player player) {
            applyOmenBiteEffects(player);
        }

        return true;
    }

    private void applyOmenBiteEffects(Player target) {
        // Each effect rolls on its own, so a bite can add none, some or all three; durations are
        // in ticks, e.g. 60 ticks is three seconds of Weakness I.
        if (this.random.nextFloat() < 0.35F) {
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 60, 0));
        }

        if (this.random.nextFloat() < 0.25F) {
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 40, 0));
        }

        if (this.random.nextFloat() < 0.18F) {
            target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 60, 0));
        }
    }

    private void applyAntiPurityEntityPunishment(ServerLevel serverLevel, LivingEntity target) {
        // Clearing the hurt cooldown that the base hit just set lets this extra 1.5 damage land in
        // the same tick instead of being ignored.
        target.invulnerableTime = 0;
        target.hurtServer(serverLevel, this.damageSources().mobAttack(this), 1.5F);

        // Both effects last four seconds (80 ticks) at level I.
        target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 80, 0));
        target.addEffect(new MobEffectInstance(MobEffects.GLOWING, 80, 0));
    }

    @Override
    protected void dropCustomDeathLoot(ServerLevel serverLevel, DamageSource damageSource, boolean recentlyHit) {
        super.dropCustomDeathLoot(serverLevel, damageSource, recentlyHit);

        // Essence drops only when the recentlyHit flag is set; the two rolls are independent, so
        // both items can drop at once.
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
     * Any non-player, and any player that is not a ServerPlayer, is rejected.
     */
    private static boolean isNonOmenboundPlayerTarget(LivingEntity entity) {
        if (entity instanceof ServerPlayer serverPlayer) {
            return !OmenCurseHelper.isOmenbound(serverPlayer);
        }

        return false;
    }

    private static boolean isPurityAlignedEntityTarget(LivingEntity entity) {
        // Skips hunters that are dying, removed or not attackable, so the goal does not lock onto
        // them.
        return entity instanceof PurityHunterEntity
                && entity.isAlive()
                && !entity.isRemoved()
                && entity.attackable();
    }

    public static boolean canSpawn(
            EntityType<OmenHoundEntity> type,
            ServerLevelAccessor level,
            EntitySpawnReason spawnReason,
            BlockPos pos,
            RandomSource random
    ) {
        if (level.getDifficulty() == Difficulty.PEACEFUL) {
            return false;
        }

        BlockPos below = pos.below();

        // Ground counts if the block below is tagged for animal spawning or has a sturdy top face;
        // the spawn block and the one above must both be air, giving two blocks of headroom.
        boolean validGround =
                level.getBlockState(below).is(BlockTags.ANIMALS_SPAWNABLE_ON)
                        || level.getBlockState(below).isFaceSturdy(level, below, Direction.UP);

        boolean hasSpace =
                level.getBlockState(pos).isAir()
                        && level.getBlockState(pos.above()).isAir();

        return validGround && hasSpace;
    }

    @Override
    public boolean removeWhenFarAway(double distanceToClosestPlayer) {
        // Wild hounds may despawn at distance; tamed ones persist.
        return !this.isTame();
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        // A missing CollarColor falls back to magenta; anger data is read next, before the wolf's
        // own fields.
        this.setCollarColor(input.read("CollarColor", DyeColor.LEGACY_ID_CODEC)
                .orElse(DEFAULT_COLLAR_COLOR));

        this.readPersistentAngerSaveData(this.level(), input);
        super.readAdditionalSaveData(input);
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        // Stored through the legacy integer-id codec that readAdditionalSaveData decodes.
        output.store("CollarColor", DyeColor.LEGACY_ID_CODEC, this.getCollarColor());

        this.addPersistentAngerSaveData(output);
        super.addAdditionalSaveData(output);
    }

    @Override
    protected float getSoundVolume() {
        // Quieter than the default mob volume of 1.0.
        return 0.4F;
    }
}
