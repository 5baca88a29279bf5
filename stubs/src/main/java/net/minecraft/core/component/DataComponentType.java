// Stand-in for Minecraft's DataComponentType: the type of an item/entity component, with an optional codec and stream codec.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import io.netty.buffer.ByteBuf;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.StreamCodec;

public interface DataComponentType<T> {
    static <T> Builder<T> builder() {
        return new Builder<>();
    }

    Codec<T> codec();

    StreamCodec<? super ByteBuf, T> streamCodec();

    class Builder<T> {
        private Codec<T> codec;
        private StreamCodec<? super ByteBuf, T> streamCodec;

        public Builder<T> persistent(Codec<T> codec) {
            this.codec = codec;
            return this;
        }

        public Builder<T> networkSynchronized(StreamCodec<? super ByteBuf, T> streamCodec) {
            this.streamCodec = streamCodec;
            return this;
        }

        /**
         * This and ignoreSwapAnimation only return the builder; Minecraft's builder records both
         * flags.
         */
        public Builder<T> cacheEncoding() {
            return this;
        }

        public Builder<T> ignoreSwapAnimation() {
            return this;
        }

        /**
         * Unlike Minecraft, build accepts a type with neither codec set, so codec() and
         * streamCodec() can return null.
         */
        public DataComponentType<T> build() {
            Codec<T> c = codec;
            StreamCodec<? super ByteBuf, T> s = streamCodec;
            return new DataComponentType<>() {
                @Override
                public Codec<T> codec() {
                    return c;
                }

                @Override
                public StreamCodec<? super ByteBuf, T> streamCodec() {
                    return s;
                }

                @Override
                public String toString() {
                    Object id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(this);
                    return id != null ? id.toString() : "DataComponentType[unregistered]";
                }
            };
        }
    }
}
