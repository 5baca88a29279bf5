// Stand-in for Minecraft's OwnerHurtByTargetGoal: a tame animal that is not sitting targets whoever last hurt its owner, when it wants to attack them.
package net.minecraft.world.entity.ai.goal.target;

import java.util.EnumSet;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import org.jspecify.annotations.Nullable;

public class OwnerHurtByTargetGoal extends TargetGoal {
    private final TamableAnimal tameAnimal;
    private @Nullable LivingEntity foe;
    private int timestamp;

    public OwnerHurtByTargetGoal(TamableAnimal tameAnimal) {
        super(tameAnimal, false);
        this.tameAnimal = tameAnimal;
        this.setFlags(EnumSet.of(Flag.TARGET));
    }

    protected @Nullable LivingEntity foeOf(LivingEntity owner) {
        return owner.getLastHurtByMob();
    }

    protected int timestampOf(LivingEntity owner) {
        return owner.getLastHurtByMobTimestamp();
    }

    @Override
    public boolean canUse() {
        LivingEntity owner = tameAnimal.getOwner();
        if (!tameAnimal.isTame() || tameAnimal.isOrderedToSit() || owner == null) {
            return false;
        }
        foe = foeOf(owner);
        return foe != null && timestampOf(owner) != timestamp && foe.isAlive() && tameAnimal.canAttack(foe)
                && tameAnimal.wantsToAttack(foe, owner);
    }

    @Override
    public void start() {
        mob.setTarget(foe);
        LivingEntity owner = tameAnimal.getOwner();
        if (owner != null) {
            timestamp = timestampOf(owner);
        }
        super.start();
    }
}
