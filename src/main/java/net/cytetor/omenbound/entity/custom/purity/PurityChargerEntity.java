/*
 * Horse entity tamed and bred with a mod item, with saddling and body armor limited to its owner.
 * mobInteract tries its cases in a fixed order: taming an untamed horse, breeding a tamed one,
 * then the owner's saddle and armor. Anything else is handed to the vanilla horse logic. isFood
 * ties breeding to the same item used for taming, and getBreedOffspring makes a new horse of this
 * mod's entity type. Its sounds are the vanilla horse sounds.
 */
package net.cytetor.omenbound.entity.custom.purity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.equine.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;
import net.cytetor.omenbound.item.ModItems;

import org.jspecify.annotations.NonNull;
import org.jspecify.annotations.Nullable;

/**
 * Purity-aligned war horse.
 *
 * Interaction:
 * - Tameable with a Purity Shard
 * - Once tamed, its owner can saddle it and fit Purity Charger Armor
 * - Breeds like vanilla horses
 */
public class PurityChargerEntity extends AbstractHorse implements PurityAlignedEntity {

    public PurityChargerEntity(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.@NonNull Builder createAttributes() {
        // Starts from the vanilla horse base attributes and overrides four values; 40 health is 20
        // hearts.
        return AbstractHorse.createBaseHorseAttributes()
                .add(Attributes.MAX_HEALTH, 40.0D)
                .add(Attributes.ARMOR, 4.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.3D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 0.2D);
    }

    @Override
    public @NonNull InteractionResult mobInteract(@NonNull Player player, @NonNull InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);

        // Taming with Purity Shard
        if (!this.isTamed() && stack.is(ModItems.PURITY_SHARD.get())) {
            // instabuild is true in creative mode, where the item is not used up.
            if (!player.getAbilities().instabuild) {
                stack.shrink(1);
            }

            // Taming runs only on the server, but both sides return SUCCESS, so the client also
            // treats the click as handled.
            if (!this.level().isClientSide()) {
                this.tameWithName(player);
                this.level().broadcastEntityEvent(this, (byte) 7); // hearts
            }

            return InteractionResult.SUCCESS;
        }

        // Breeding with Purity Shard
        if (this.isTamed() && this.isFood(stack) && this.getAge() == 0 && this.canFallInLove()) {
            // This case is reached only after the taming check, so an untamed horse given the item
            // is always tamed, never bred; an age of 0 means an adult that is not on its breeding
            // cooldown.
            consumeOne(player, stack);
            this.setInLove(player);
            return InteractionResult.SUCCESS;
        }

        // Only the owner reaches the saddle and armor cases; other players fall through to the
        // vanilla logic.
        if (this.isTamed() && player == this.getOwner()) {
            // Saddle
            if (stack.is(Items.SADDLE) && !this.isSaddled() && this.isSaddleable()) {
                this.equipSaddle(stack);
                consumeOne(player, stack);
                this.playSound(SoundEvents.HORSE_SADDLE, 0.5F, 1.0F);
                return InteractionResult.SUCCESS;
            }

            // Purity Charger Armor
            if (stack.is(ModItems.PURITY_CHARGER_ARMOR.get()) && !this.isWearingBodyArmor() && !this.isBaby()) {
                // copyWithCount(1) takes a one-item copy before the player's stack shrinks, so
                // from a stack of several one piece is fitted and the rest stay in hand.
                this.setBodyArmorItem(stack.copyWithCount(1));
                consumeOne(player, stack);
                this.playSound(SoundEvents.HORSE_ARMOR, 0.5F, 1.0F);
                return InteractionResult.SUCCESS;
            }
        }

        // Any interaction not handled above goes to the vanilla horse logic.
        return super.mobInteract(player, hand);
    }

    /**
     * Used by the breeding, saddle and armor cases; creative players keep their item.
     */
    private static void consumeOne(Player player, ItemStack stack) {
        if (!player.getAbilities().instabuild) {
            stack.shrink(1);
        }
    }

    @Override
    public boolean isFood(@NonNull ItemStack stack) {
        // This is the only accepted food, so breeding uses the same item as taming.
        return stack.is(ModItems.PURITY_SHARD.get());
    }

    @Override
    public @Nullable PurityChargerEntity getBreedOffspring(@NonNull ServerLevel level, @NonNull AgeableMob partner) {
        // create may yield null, which the nullable return passes on; partner is unused, so
        // nothing from the parents is carried over here.
        return ModEntities.PURITY_CHARGER.get().create(level, EntitySpawnReason.BREEDING);
    }

    @Override
    protected SoundEvent getAmbientSound() {
        return SoundEvents.HORSE_AMBIENT;
    }

    @Override
    protected @NonNull SoundEvent getHurtSound(@NonNull DamageSource damageSource) {
        return SoundEvents.HORSE_HURT;
    }

    @Override
    protected @NonNull SoundEvent getDeathSound() {
        return SoundEvents.HORSE_DEATH;
    }
}
