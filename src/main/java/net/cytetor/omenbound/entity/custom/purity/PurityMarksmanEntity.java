/*
 * Defines a Purity Hunter variant that holds the Purity Bow. It adds a higher-priority bow goal on
 * top of the inherited melee and targeting goals. Each shot makes a new Purity Arrow aimed with a
 * slight upward arc and adds it to the world.
 */
package net.cytetor.omenbound.entity.custom.purity;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.entity.ai.PurityAlignedEntity;
import net.cytetor.omenbound.item.ModItems;

import org.jspecify.annotations.NonNull;

/**
 * Purity archer.
 *
 * Design:
 * - Holds the Purity Bow and shoots Purity Arrows at its target from range.
 * - Targets like a Purity Hunter.
 */
public class PurityMarksmanEntity extends PurityHunterEntity implements PurityAlignedEntity, RangedAttackMob {

    public PurityMarksmanEntity(EntityType<? extends PurityMarksmanEntity> entityType, Level level) {
        // Equipping in the constructor means the Hunter's spawn gear sees a full main hand and
        // gives no sword.
        super(entityType, level);
        equipPurityMarksmanGear();
    }

    public static AttributeSupplier.@NonNull Builder createAttributes() {
        // Follow range 36 is the longest of these Purity mobs, matching its ranged role.
        return Monster.createMonsterAttributes()
                .add(Attributes.MAX_HEALTH, 24.0D)
                .add(Attributes.ARMOR, 2.0D)
                .add(Attributes.ATTACK_DAMAGE, 3.0D)
                .add(Attributes.MOVEMENT_SPEED, 0.27D)
                .add(Attributes.FOLLOW_RANGE, 36.0D);
    }

    @Override
    protected void registerGoals() {
        super.registerGoals();

        // Shooting comes before the inherited melee attack.
        this.goalSelector.addGoal(1, new RangedBowAttackGoal<>(this, 1.0D, 20, 15.0F));
    }

    private void equipPurityMarksmanGear() {
        this.setItemSlot(EquipmentSlot.MAINHAND, new ItemStack(ModItems.PURITY_BOW.get()));
        this.setDropChance(EquipmentSlot.MAINHAND, 0.0F);
    }

    @Override
    public void performRangedAttack(@NonNull LivingEntity target, float velocity) {
        ItemStack weapon = this.getMainHandItem();
        // A new arrow stack is made for every shot, so the Marksman never runs out and carries no
        // ammo.
        ItemStack ammo = new ItemStack(ModItems.PURITY_ARROW.get());

        // If the Purity Arrow item is not an ArrowItem, a plain Arrow is fired with that stack
        // instead.
        AbstractArrow arrow = ammo.getItem() instanceof ArrowItem arrowItem
                ? arrowItem.createArrow(this.level(), ammo, this, weapon)
                : new Arrow(this.level(), this, ammo, weapon);

        double dx = target.getX() - this.getX();
        // Aims at one third of the target's height, measured from where the arrow starts.
        double dy = target.getY(0.3333D) - arrow.getY();
        double dz = target.getZ() - this.getZ();
        double horizontal = Math.sqrt(dx * dx + dz * dz);

        // Adds 0.2 upward per horizontal block to offset the drop, so a target 10 blocks away gets
        // 2 extra. The speed is 1.6 times the draw strength, and 6 is the spread.
        arrow.shoot(dx, dy + horizontal * 0.2D, dz, 1.6F * velocity, 6.0F);

        // The pitch is 1 over a random number between 0.8 and 1.2, about 0.83 to 1.25.
        this.playSound(SoundEvents.SKELETON_SHOOT, 1.0F, 1.0F / (this.getRandom().nextFloat() * 0.4F + 0.8F));
        this.level().addFreshEntity(arrow);
    }
}
