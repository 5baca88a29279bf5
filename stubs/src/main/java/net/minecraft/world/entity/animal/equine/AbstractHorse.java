// Stand-in for Minecraft's AbstractHorse: a tamable, rideable animal with a saddle and body armour.
package net.minecraft.world.entity.animal.equine;

import java.util.UUID;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityReference;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.BreedGoal;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

public abstract class AbstractHorse extends Animal implements OwnableEntity {
    private boolean tamed;
    private @Nullable EntityReference<LivingEntity> owner;
    private ItemStack saddle = ItemStack.EMPTY;

    protected AbstractHorse(EntityType<? extends AbstractHorse> type, Level level) {
        super(type, level);
    }

    /**
     * Minecraft's horse base also sets jump strength, step height and fall attributes; this stub
     * sets only health and speed.
     */
    public static AttributeSupplier.Builder createBaseHorseAttributes() {
        return createAnimalAttributes()
                .add(Attributes.MAX_HEALTH, 53.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.225D);
    }

    /**
     * Minecraft's horse also has panic, tempt and follow-parent goals, which this stub does not
     * register.
     */
    @Override
    protected void registerGoals() {
        this.goalSelector.addGoal(0, new FloatGoal(this));
        this.goalSelector.addGoal(4, new BreedGoal(this, 1.0D));
        this.goalSelector.addGoal(6, new WaterAvoidingRandomStrollGoal(this, 0.7D));
        this.goalSelector.addGoal(7, new LookAtPlayerGoal(this, Player.class, 6.0F));
        this.goalSelector.addGoal(8, new RandomLookAroundGoal(this));
    }

    public boolean isTamed() {
        return tamed;
    }

    public void setTamed(boolean tamed) {
        this.tamed = tamed;
    }

    public boolean tameWithName(Player player) {
        this.owner = EntityReference.of(player);
        setTamed(true);
        return true;
    }

    @Override
    public @Nullable EntityReference<LivingEntity> getOwnerReference() {
        return owner;
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.owner = EntityReference.of(owner);
    }

    @Override
    public @Nullable LivingEntity getOwner() {
        return owner == null ? null : owner.getEntity(level(), LivingEntity.class);
    }

    public @Nullable UUID getOwnerUUID() {
        LivingEntity entity = getOwner();
        return entity == null ? null : entity.getUUID();
    }

    public boolean isSaddleable() {
        return isAlive() && !isBaby() && isTamed();
    }

    public boolean isSaddled() {
        return !saddle.isEmpty();
    }

    public void equipSaddle(ItemStack stack) {
        this.saddle = stack.copyWithCount(1);
    }

    public ItemStack getBodyArmorItem() {
        return getItemBySlot(EquipmentSlot.BODY);
    }

    public void setBodyArmorItem(ItemStack stack) {
        setItemSlot(EquipmentSlot.BODY, stack);
    }

    public boolean isWearingBodyArmor() {
        return !getBodyArmorItem().isEmpty();
    }

    @Override
    public InteractionResult mobInteract(Player player, InteractionHand hand) {
        // Minecraft lets a player mount an untamed horse, which is how taming starts; this stub
        // mounts only tamed ones.
        if (!isVehicle() && !isBaby() && isTamed()) {
            player.startRiding(this);
            return InteractionResult.SUCCESS;
        }
        return super.mobInteract(player, hand);
    }
}
