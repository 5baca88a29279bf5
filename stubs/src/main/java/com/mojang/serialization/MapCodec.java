// Stand-in for Mojang's DataFixerUpper MapCodec, kept plain: a codec that reads and writes named fields.
package com.mojang.serialization;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public abstract class MapCodec<A> {
    public abstract void encodeFields(A value, Map<String, Object> out);

    public abstract A decodeFields(Map<String, Object> in);

    public Codec<A> codec() {
        MapCodec<A> self = this;
        return new Codec<>() {
            @Override
            public Object encodeValue(A value) {
                Map<String, Object> out = new LinkedHashMap<>();
                self.encodeFields(value, out);
                return out;
            }

            @Override
            @SuppressWarnings("unchecked")
            public A decodeValue(Object value) {
                return self.decodeFields((Map<String, Object>) value);
            }
        };
    }

    public <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        MapCodec<A> self = this;
        return new MapCodec<>() {
            @Override
            public void encodeFields(S value, Map<String, Object> out) {
                self.encodeFields(from.apply(value), out);
            }

            @Override
            public S decodeFields(Map<String, Object> in) {
                return to.apply(self.decodeFields(in));
            }
        };
    }

    public static <A> MapCodec<A> of(Codec<A> codec, String name) {
        return new MapCodec<>() {
            @Override
            public void encodeFields(A value, Map<String, Object> out) {
                out.put(name, codec.encodeValue(value));
            }

            @Override
            public A decodeFields(Map<String, Object> in) {
                // A missing field passes null to the inner codec, so the failure depends on that
                // codec, such as a NullPointerException for number codecs. DataFixerUpper reports
                // a missing key as an error result.
                return codec.decodeValue(in.get(name));
            }
        };
    }

    public static <A> MapCodec<A> unit(Supplier<A> value) {
        return new MapCodec<>() {
            @Override
            public void encodeFields(A v, Map<String, Object> out) {
            }

            @Override
            public A decodeFields(Map<String, Object> in) {
                return value.get();
            }
        };
    }

    public static <A> MapCodec<A> unit(A value) {
        return unit(() -> value);
    }
}
