// Stand-in for NeoForge's LivingChangeTargetEvent: a mob is about to change its target (cancel, or set another).
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.ICancellableEvent;
import org.jspecify.annotations.Nullable;

public class LivingChangeTargetEvent extends LivingEvent implements ICancellableEvent {
    private final @Nullable LivingEntity originalTarget;
    /**
     * Lacking NeoForge's setter for the new target, this always stays the original target.
     */
    private @Nullable LivingEntity newTarget;

    public LivingChangeTargetEvent(LivingEntity entity, @Nullable LivingEntity originalTarget) {
        super(entity);
        this.originalTarget = originalTarget;
        this.newTarget = originalTarget;
    }

    public @Nullable LivingEntity getNewAboutToBeSetTarget() {
        return newTarget;
    }

    public @Nullable LivingEntity getOriginalAboutToBeSetTarget() {
        return originalTarget;
    }
}
