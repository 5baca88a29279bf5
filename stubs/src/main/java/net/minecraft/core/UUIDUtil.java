// Stand-in for Minecraft's UUIDUtil: the UUID codec (four ints, as the game stores it) and conversions.
package net.minecraft.core;

import java.util.UUID;

import com.mojang.serialization.Codec;

public final class UUIDUtil {
    public static final Codec<UUID> CODEC = Codec.of(
            uuid -> uuidToIntArray(uuid),
            value -> {
                if (value instanceof int[] a && a.length == 4) {
                    return uuidFromIntArray(a);
                }
                // Minecraft's CODEC reads only four-int arrays; this one also accepts a UUID
                // string.
                if (value instanceof String s) {
                    return UUID.fromString(s);
                }
                throw new IllegalArgumentException("Not a UUID: " + value);
            });

    private UUIDUtil() {
    }

    public static int[] uuidToIntArray(UUID uuid) {
        long most = uuid.getMostSignificantBits();
        long least = uuid.getLeastSignificantBits();
        return new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least};
    }

    public static UUID uuidFromIntArray(int[] a) {
        return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
    }
}
