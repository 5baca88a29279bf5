// Stand-in for Minecraft's OwnableEntity: an entity that may have an owner.
package net.minecraft.world.entity;

import org.jspecify.annotations.Nullable;

public interface OwnableEntity {
    @Nullable
    EntityReference<LivingEntity> getOwnerReference();

    @Nullable
    LivingEntity getOwner();
}
