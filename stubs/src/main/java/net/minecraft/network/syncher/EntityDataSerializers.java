// Stand-in for Minecraft's EntityDataSerializers: the serializers of synched value types.
package net.minecraft.network.syncher;

import net.minecraft.nbt.CompoundTag;

/**
 * Unlike Minecraft's serializers, these have no network codec and no registered id; only copy
 * acts, returning the same value except for CompoundTag, which is deep-copied.
 */
public final class EntityDataSerializers {
    public static final EntityDataSerializer<Byte> BYTE = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Integer> INT = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Long> LONG = EntityDataSerializer.simple();
    public static final EntityDataSerializer<Float> FLOAT = EntityDataSerializer.simple();
    public static final EntityDataSerializer<String> STRING = EntityDataSerializer.simple();
    public static final EntityDataSerializer<CompoundTag> COMPOUND_TAG = new EntityDataSerializer<>() {
        @Override
        public CompoundTag copy(CompoundTag value) {
            return value.copy();
        }
    };

    private EntityDataSerializers() {
    }
}
