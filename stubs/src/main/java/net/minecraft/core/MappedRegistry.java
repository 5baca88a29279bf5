// Stand-in for Minecraft's MappedRegistry: the one registry implementation, keeping entries in registration order.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class MappedRegistry<T> implements WritableRegistry<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
    private final List<Holder.Reference<T>> byIndex = new ArrayList<>();
    private final Map<T, Integer> indexOf = new IdentityHashMap<>();
    private boolean lenient;

    public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public MappedRegistry<T> lenient() {
        this.lenient = true;
        return this;
    }

    @Override
    public synchronized Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
        if (value == null) {
            throw new IllegalArgumentException("Null value for " + entryKey);
        }
        if (byId.containsKey(entryKey.location())) {
            throw new IllegalStateException("Adding duplicate key '" + entryKey + "' to registry " + key.location());
        }
        if (byValue.containsKey(value)) {
            throw new IllegalStateException("Adding duplicate value '" + value + "' to registry " + key.location());
        }
        Holder.Reference<T> ref = Holder.Reference.bound(this, entryKey, value);
        byId.put(entryKey.location(), ref);
        byValue.put(value, ref);
        indexOf.put(value, byIndex.size());
        byIndex.add(ref);
        return ref;
    }

    @Override
    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    @Override
    public Identifier getKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? null : ref.key().location();
    }

    @Override
    public Optional<ResourceKey<T>> getResourceKey(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref == null ? Optional.empty() : Optional.of(ref.key());
    }

    @Override
    public int getId(T value) {
        Integer i = indexOf.get(value);
        return i == null ? -1 : i;
    }

    @Override
    public T byId(int id) {
        return id >= 0 && id < byIndex.size() ? byIndex.get(id).value() : null;
    }

    @Override
    public T getValue(Identifier id) {
        Holder.Reference<T> ref = id == null ? null : byId.get(id);
        return ref == null ? null : ref.value();
    }

    @Override
    public T getValue(ResourceKey<T> entryKey) {
        return entryKey == null ? null : getValue(entryKey.location());
    }

    @Override
    public Optional<Holder.Reference<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }

    @Override
    public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) {
        Holder.Reference<T> ref = byId.get(entryKey.location());
        // Minecraft gives an empty Optional for an unknown key. Once lenient() has been called,
        // this gives an unbound stand-alone Reference instead, whose value() throws until
        // bindValue is called.
        if (ref == null && lenient) {
            return Optional.of(Holder.Reference.createStandAlone(this, entryKey));
        }
        return Optional.ofNullable(ref);
    }

    @Override
    public Holder<T> wrapAsHolder(T value) {
        Holder.Reference<T> ref = byValue.get(value);
        return ref != null ? ref : Holder.direct(value);
    }

    @Override
    public Optional<Holder.Reference<T>> getAny() {
        return byIndex.isEmpty() ? Optional.empty() : Optional.of(byIndex.get(0));
    }

    @Override
    public boolean containsKey(Identifier id) {
        return byId.containsKey(id);
    }

    @Override
    public boolean containsKey(ResourceKey<T> entryKey) {
        return byId.containsKey(entryKey.location());
    }

    @Override
    public Set<Identifier> keySet() {
        return Collections.unmodifiableSet(new LinkedHashSet<>(byId.keySet()));
    }

    @Override
    public Set<ResourceKey<T>> registryKeySet() {
        Set<ResourceKey<T>> out = new LinkedHashSet<>();
        byIndex.forEach(r -> out.add(r.key()));
        return out;
    }

    @Override
    public Set<Map.Entry<ResourceKey<T>, T>> entrySet() {
        Map<ResourceKey<T>, T> out = new LinkedHashMap<>();
        byIndex.forEach(r -> out.put(r.key(), r.value()));
        return Collections.unmodifiableSet(out.entrySet());
    }

    @Override
    public int size() {
        return byIndex.size();
    }

    @Override
    public Stream<T> stream() {
        return new ArrayList<>(byIndex).stream().map(Holder.Reference::value);
    }

    @Override
    public Stream<Holder.Reference<T>> listElements() {
        return new ArrayList<>(byIndex).stream();
    }

    @Override
    public Iterator<T> iterator() {
        return stream().iterator();
    }

    @Override
    public String toString() {
        return "Registry[" + key.location() + " (" + byIndex.size() + ")]";
    }
}
