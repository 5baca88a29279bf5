// Stand-in for NeoForge's DeferredHolder: a holder named before its registry entry exists; bound when RegisterEvent fills the registry.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
    protected final ResourceKey<R> key;
    private T value;

    protected DeferredHolder(ResourceKey<R> key) {
        this.key = key;
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, Identifier id) {
        return create(ResourceKey.create(registryKey, id));
    }

    public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) {
        return new DeferredHolder<>(key);
    }

    void bind(T registered) {
        this.value = registered;
    }

    @SuppressWarnings("unchecked")
    private T resolve() {
        if (value == null) {
            Registry<R> registry = BuiltInRegistries.byKey(key.registryKey());
            if (registry != null) {
                value = (T) registry.getValue(key);
            }
        }
        return value;
    }

    /**
     * An unbound value throws IllegalStateException in this stub, unlike NeoForge, which throws
     * NullPointerException with the same message.
     */
    @Override
    public T get() {
        T v = resolve();
        if (v == null) {
            throw new IllegalStateException("Trying to access unbound value: " + key);
        }
        return v;
    }

    @Override
    public R value() {
        return get();
    }

    @Override
    public boolean isBound() {
        return resolve() != null;
    }

    public Identifier getId() {
        return key.location();
    }

    public ResourceKey<R> getKey() {
        return key;
    }

    @Override
    public boolean is(Identifier id) {
        return key.location().equals(id);
    }

    @Override
    public boolean is(ResourceKey<R> other) {
        return key.equals(other);
    }

    @Override
    public boolean is(TagKey<R> tag) {
        return tag.registry().location().equals(key.registry()) && tag.contains(key.location());
    }

    @Override
    public Optional<ResourceKey<R>> unwrapKey() {
        return Optional.of(key);
    }

    @Override
    public boolean equals(Object o) {
        return this == o || (o instanceof Holder<?> h && h.unwrapKey().map(key::equals).orElse(false));
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "DeferredHolder{" + key + "}";
    }
}
