// Stand-in for Minecraft's Animal: an ageable mob that breeds with food (love mode kept as a counter).
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Animal extends AgeableMob {
    private int inLove;

    protected Animal(EntityType<? extends Animal> type, Level level) {
        super(type, level);
    }

    public static AttributeSupplier.Builder createAnimalAttributes() {
        return createMobAttributes();
    }

    public boolean isFood(ItemStack stack) {
        return false;
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public void setInLoveTime(int ticks) {
        this.inLove = ticks;
    }

    public int getInLoveTime() {
        return inLove;
    }

    public void resetLove() {
        this.inLove = 0;
    }

    public boolean canMate(Animal partner) {
        return partner != this && partner.getClass() == getClass() && isInLove() && partner.isInLove();
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (inLove > 0) {
            inLove--;
        }
    }
}
