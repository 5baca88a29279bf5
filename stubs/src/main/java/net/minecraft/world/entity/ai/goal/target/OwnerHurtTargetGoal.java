// Stand-in for Minecraft's OwnerHurtTargetGoal: a tame animal that is not sitting targets whatever its owner last hurt, when it wants to attack it.
package net.minecraft.world.entity.ai.goal.target;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import org.jspecify.annotations.Nullable;

public class OwnerHurtTargetGoal extends OwnerHurtByTargetGoal {

    public OwnerHurtTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal);
    }

    @Override
    protected @Nullable LivingEntity foeOf(LivingEntity owner) {
        return owner.getLastHurtMob() instanceof LivingEntity hurt ? hurt : null;
    }

    @Override
    protected int timestampOf(LivingEntity owner) {
        return owner.getLastHurtMobTimestamp();
    }
}
