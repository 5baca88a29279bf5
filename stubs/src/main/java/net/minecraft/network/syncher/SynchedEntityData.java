// Stand-in for Minecraft's SynchedEntityData: an entity's synched values by accessor id, defined once through the Builder.
package net.minecraft.network.syncher;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class SynchedEntityData {
    private static final Map<Class<?>, Integer> NEXT_ID = new HashMap<>();

    private final SyncedDataHolder holder;
    private final Map<Integer, Object> values;

    private SynchedEntityData(SyncedDataHolder holder, Map<Integer, Object> values) {
        this.holder = holder;
        this.values = values;
    }

    /**
     * Ids are handed out with no upper limit, whereas the game throws once an id passes 254.
     */
    public static <T> EntityDataAccessor<T> defineId(Class<? extends SyncedDataHolder> owner, EntityDataSerializer<T> serializer) {
        synchronized (NEXT_ID) {
            int id = nextId(owner);
            NEXT_ID.put(owner, id + 1);
            return serializer.createAccessor(id);
        }
    }

    private static int nextId(Class<?> c) {
        Integer n = NEXT_ID.get(c);
        if (n != null) {
            return n;
        }
        Class<?> parent = c.getSuperclass();
        return parent == null || !SyncedDataHolder.class.isAssignableFrom(parent) ? 0 : nextId(parent);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(EntityDataAccessor<T> accessor) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.id() + " for " + holder);
        }
        return (T) values.get(accessor.id());
    }

    public <T> void set(EntityDataAccessor<T> accessor, T value) {
        set(accessor, value, false);
    }

    /**
     * This stub only stores the value and notifies the holder; the game also marks the entry and
     * the whole data dirty so that the change is sent to clients.
     */
    public <T> void set(EntityDataAccessor<T> accessor, T value, boolean force) {
        if (!values.containsKey(accessor.id())) {
            throw new IllegalArgumentException("Unknown data id " + accessor.id() + " for " + holder);
        }
        if (force || !Objects.equals(values.get(accessor.id()), value)) {
            values.put(accessor.id(), value);
            holder.onSyncedDataUpdated(accessor);
        }
    }

    public boolean has(EntityDataAccessor<?> accessor) {
        return values.containsKey(accessor.id());
    }

    public static class Builder {
        private final SyncedDataHolder holder;
        private final Map<Integer, Object> values = new HashMap<>();

        public Builder(SyncedDataHolder holder) {
            this.holder = holder;
        }

        public <T> Builder define(EntityDataAccessor<T> accessor, T value) {
            if (values.containsKey(accessor.id())) {
                throw new IllegalArgumentException("Duplicate id value for " + accessor.id() + "!");
            }
            values.put(accessor.id(), value);
            return this;
        }

        public SynchedEntityData build() {
            return new SynchedEntityData(holder, values);
        }
    }
}
