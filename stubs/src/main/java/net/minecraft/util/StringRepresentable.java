// Stand-in for Minecraft's StringRepresentable: an enum's serialized name, and a codec by that name.
package net.minecraft.util;

import java.util.function.Supplier;

import com.mojang.serialization.Codec;

public interface StringRepresentable {
    String getSerializedName();

    static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
        return new EnumCodec<>(values.get());
    }

    class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
        private final E[] values;

        public EnumCodec(E[] values) {
            this.values = values;
        }

        public E byName(String name) {
            for (E e : values) {
                if (e.getSerializedName().equals(name)) {
                    return e;
                }
            }
            return null;
        }

        public E byName(String name, E fallback) {
            E e = byName(name);
            return e != null ? e : fallback;
        }

        @Override
        public Object encodeValue(E value) {
            return value.getSerializedName();
        }

        /**
         * An unknown name or a value that is not a string throws here, whereas the game's enum
         * codec returns an error DataResult.
         */
        @Override
        public E decodeValue(Object value) {
            E e = value instanceof String s ? byName(s) : null;
            if (e == null) {
                throw new IllegalArgumentException("Unknown element name: " + value);
            }
            return e;
        }
    }
}
