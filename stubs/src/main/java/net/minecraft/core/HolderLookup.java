// Stand-in for Minecraft's HolderLookup: listable holder getters and the Provider that hands them out per registry.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> extends HolderGetter<T> {
    Stream<Holder.Reference<T>> listElements();

    interface RegistryLookup<T> extends HolderLookup<T>, HolderOwner<T> {
        ResourceKey<? extends Registry<? extends T>> key();
    }

    interface Provider extends HolderGetter.Provider {
        Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys();

        @Override
        <T> Optional<? extends RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey);

        @Override
        default <T> RegistryLookup<T> lookupOrThrow(ResourceKey<? extends Registry<? extends T>> registryKey) {
            return this.<T>lookup(registryKey).orElseThrow(() -> new IllegalStateException("Registry " + registryKey.location() + " not found"));
        }

        static Provider create(Stream<? extends RegistryLookup<?>> lookups) {
            Map<ResourceKey<?>, RegistryLookup<?>> map = new LinkedHashMap<>();
            lookups.forEach(l -> map.put(l.key(), l));
            return new Provider() {
                @Override
                public Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys() {
                    return map.values().stream().map(RegistryLookup::key);
                }

                @Override
                @SuppressWarnings("unchecked")
                public <T> Optional<? extends RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                    return Optional.ofNullable((RegistryLookup<T>) map.get(registryKey));
                }
            };
        }

        static Provider builtIn() {
            Map<ResourceKey<?>, RegistryLookup<?>> extra = new LinkedHashMap<>();
            return new Provider() {
                @Override
                public Stream<ResourceKey<? extends Registry<?>>> listRegistryKeys() {
                    return BuiltInRegistries.REGISTRY.stream().map(r -> (ResourceKey<? extends Registry<?>>) r.key());
                }

                @Override
                @SuppressWarnings({"unchecked", "rawtypes"})
                public synchronized <T> Optional<? extends RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> registryKey) {
                    Registry<?> builtIn = BuiltInRegistries.REGISTRY.getValue(registryKey.location());
                    if (builtIn != null) {
                        return Optional.of((RegistryLookup<T>) builtIn);
                    }
                    // Minecraft's provider gives an empty Optional for a registry it does not
                    // hold. This one never does: a key that is not in BuiltInRegistries.REGISTRY
                    // gets a new lenient MappedRegistry, cached per key in extra.
                    return Optional.of((RegistryLookup<T>) extra.computeIfAbsent(registryKey,
                            k -> new MappedRegistry((ResourceKey) registryKey).lenient()));
                }
            };
        }
    }
}
