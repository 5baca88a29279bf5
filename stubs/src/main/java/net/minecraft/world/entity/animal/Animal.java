// Stand-in for Minecraft's Animal: an ageable mob with the food it eats, love mode, and a child from two parents in love.
package net.minecraft.world.entity.animal;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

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

    public boolean canFallInLove() {
        return inLove <= 0;
    }

    public void setInLove(@Nullable Player player) {
        // The player argument is ignored in this stub; Minecraft also records that player as the
        // cause of the love.
        this.inLove = 600;
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public boolean canMate(Animal partner) {
        return partner != this && partner.getClass() == getClass() && isInLove() && partner.isInLove();
    }

    /**
     * Unlike Minecraft, no breeding experience or statistics are given.
     */
    public void spawnChildFromBreeding(ServerLevel level, Animal partner) {
        AgeableMob child = getBreedOffspring(level, partner);
        if (child == null) {
            return;
        }
        setAge(6000);
        partner.setAge(6000);
        inLove = 0;
        partner.inLove = 0;
        child.setAge(-24000);
        child.snapTo(getX(), getY(), getZ(), 0.0F, 0.0F);
        level.addFreshEntity(child);
    }

    @Override
    public void aiStep() {
        super.aiStep();
        if (getAge() != 0) {
            inLove = 0;
        }
        if (inLove > 0) {
            inLove--;
        }
    }
}
