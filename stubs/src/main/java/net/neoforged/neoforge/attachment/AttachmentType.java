// Stand-in for NeoForge's AttachmentType: how to create, save and copy one kind of data attached to an entity.
package net.neoforged.neoforge.attachment;

import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

public final class AttachmentType<T> {
    private final Function<AttachmentHolder, T> defaultValue;
    private final IAttachmentSerializer<T> serializer;
    private final boolean copyOnDeath;

    private AttachmentType(Builder<T> builder) {
        this.defaultValue = builder.defaultValue;
        this.serializer = builder.serializer;
        this.copyOnDeath = builder.copyOnDeath;
    }

    public static <T> Builder<T> builder(Supplier<T> defaultValue) {
        return new Builder<>(holder -> defaultValue.get());
    }

    public static <T> Builder<T> builder(Function<AttachmentHolder, T> defaultValue) {
        return new Builder<>(defaultValue);
    }

    public static <S extends ValueIOSerializable> Builder<S> serializable(Supplier<S> defaultValue) {
        return serializable(holder -> defaultValue.get());
    }

    public static <S extends ValueIOSerializable> Builder<S> serializable(Function<AttachmentHolder, S> defaultValue) {
        return new Builder<>(defaultValue).serialize(new IAttachmentSerializer<S>() {
            @Override
            public S read(AttachmentHolder holder, ValueInput input) {
                S value = defaultValue.apply(holder);
                value.deserialize(input);
                return value;
            }

            @Override
            public boolean write(S attachment, ValueOutput output) {
                attachment.serialize(output);
                return true;
            }
        });
    }

    public T createDefault(AttachmentHolder holder) {
        return defaultValue.apply(holder);
    }

    public IAttachmentSerializer<T> serializer() {
        return serializer;
    }

    public boolean copyOnDeath() {
        return copyOnDeath;
    }

    /**
     * This stub's Builder offers only serialize and copyOnDeath, while NeoForge's also has options
     * such as copyHandler and sync.
     */
    public static class Builder<T> {
        private final Function<AttachmentHolder, T> defaultValue;
        private IAttachmentSerializer<T> serializer;
        private boolean copyOnDeath;

        private Builder(Function<AttachmentHolder, T> defaultValue) {
            this.defaultValue = defaultValue;
        }

        public Builder<T> serialize(IAttachmentSerializer<T> serializer) {
            this.serializer = serializer;
            return this;
        }

        public Builder<T> copyOnDeath() {
            if (serializer == null) {
                throw new IllegalStateException("copyOnDeath requires a serializer");
            }
            this.copyOnDeath = true;
            return this;
        }

        public AttachmentType<T> build() {
            return new AttachmentType<>(this);
        }
    }
}
