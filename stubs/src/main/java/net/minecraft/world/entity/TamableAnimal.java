// Stand-in for Minecraft's TamableAnimal: an animal a player can tame, own and order to sit.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
    private @Nullable EntityReference<LivingEntity> owner;
    private boolean tame;
    private boolean orderedToSit;

    protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) {
        super(type, level);
    }

    @Override
    public @Nullable EntityReference<LivingEntity> getOwnerReference() {
        return owner;
    }

    public void setOwnerReference(@Nullable EntityReference<LivingEntity> owner) {
        this.owner = owner;
    }

    public void setOwner(@Nullable LivingEntity owner) {
        this.owner = EntityReference.of(owner);
    }

    @Override
    public @Nullable LivingEntity getOwner() {
        return owner == null ? null : owner.getEntity(level(), LivingEntity.class);
    }

    public boolean isOwnedBy(LivingEntity entity) {
        return owner != null && owner.matches(entity);
    }

    public boolean isTame() {
        return tame;
    }

    /**
     * The second argument is ignored: unlike Minecraft, no taming side effects are applied, and
     * the flag is a plain field rather than synced entity data.
     */
    public void setTame(boolean tame, boolean applyTamingSideEffects) {
        this.tame = tame;
    }

    /**
     * Minecraft also fires the tame-animal advancement trigger for a server player.
     */
    public void tame(Player player) {
        setTame(true, true);
        setOwner(player);
    }

    public boolean isOrderedToSit() {
        return orderedToSit;
    }

    public void setOrderedToSit(boolean orderedToSit) {
        this.orderedToSit = orderedToSit;
    }

    public boolean wantsToAttack(LivingEntity target, LivingEntity owner) {
        return true;
    }

    @Override
    public boolean isAlliedTo(Entity other) {
        if (isTame()) {
            LivingEntity ownerEntity = getOwner();
            if (other == ownerEntity) {
                return true;
            }
            if (ownerEntity != null) {
                return ownerEntity.isAlliedTo(other);
            }
        }
        return super.isAlliedTo(other);
    }
}
