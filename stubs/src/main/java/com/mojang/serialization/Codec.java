// Stand-in for Mojang's DataFixerUpper Codec, kept plain: a value converts to and from a tag-like Java value
package com.mojang.serialization;

import java.util.function.Function;

/**
 * Decoding a wrong type here throws, for example a ClassCastException or an
 * IllegalArgumentException, and intRange throws when out of range. DataFixerUpper codecs work
 * through DynamicOps and report such failures as a DataResult error.
 */
public interface Codec<A> {
    Codec<Boolean> BOOL = of(b -> b, v -> v instanceof Boolean b ? b : ((Number) v).intValue() != 0);
    Codec<Byte> BYTE = of(b -> b, v -> ((Number) v).byteValue());
    Codec<Short> SHORT = of(s -> s, v -> ((Number) v).shortValue());
    Codec<Integer> INT = of(i -> i, v -> ((Number) v).intValue());
    Codec<Long> LONG = of(l -> l, v -> ((Number) v).longValue());
    Codec<Float> FLOAT = of(f -> f, v -> ((Number) v).floatValue());
    Codec<Double> DOUBLE = of(d -> d, v -> ((Number) v).doubleValue());
    Codec<String> STRING = of(s -> s, v -> {
        if (v instanceof String s) {
            return s;
        }
        throw new IllegalArgumentException("Not a string: " + v);
    });

    Object encodeValue(A value);

    A decodeValue(Object value);

    static <A> Codec<A> of(Function<? super A, ?> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public Object encodeValue(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decodeValue(Object value) {
                return decoder.apply(value);
            }
        };
    }

    static <A> Codec<A> unit(A value) {
        return of(a -> new java.util.LinkedHashMap<>(), v -> value);
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.xmap(i -> {
            if (i < min || i > max) {
                throw new IllegalArgumentException("Value " + i + " outside of range [" + min + ":" + max + "]");
            }
            return i;
        }, i -> i);
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        Codec<A> self = this;
        return of(s -> self.encodeValue(from.apply(s)), v -> to.apply(self.decodeValue(v)));
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of(this, name);
    }
}
