// Stand-in for Minecraft's EntityReference: a reference to an entity by UUID, resolved in a level.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

public final class EntityReference<T extends Entity> {
    private final UUID uuid;
    private @Nullable T entity;

    public EntityReference(UUID uuid) {
        this.uuid = uuid;
    }

    public EntityReference(T entity) {
        this.uuid = entity.getUUID();
        this.entity = entity;
    }

    public static <T extends Entity> @Nullable EntityReference<T> of(@Nullable T entity) {
        return entity == null ? null : new EntityReference<>(entity);
    }

    public UUID getUUID() {
        return uuid;
    }

    public boolean matches(Entity other) {
        return uuid.equals(other.getUUID());
    }

    @SuppressWarnings("unchecked")
    public @Nullable T getEntity(Level level, Class<T> type) {
        if (entity != null && !entity.isRemoved()) {
            return entity;
        }
        // Scans every entity in the level, whereas vanilla looks the UUID up directly.
        for (Entity candidate : level.getAllEntities()) {
            if (candidate.getUUID().equals(uuid) && type.isInstance(candidate)) {
                entity = (T) candidate;
                return entity;
            }
        }
        return null;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof EntityReference<?> other && other.uuid.equals(uuid);
    }

    @Override
    public int hashCode() {
        return uuid.hashCode();
    }
}
