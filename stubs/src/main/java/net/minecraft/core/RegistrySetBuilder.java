// Stand-in for Minecraft's RegistrySetBuilder: the list of data-driven registries and the bootstrap that fills each (datagen).
package net.minecraft.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.ResourceKey;

public class RegistrySetBuilder {
    private final List<RegistryStub<?>> entries = new ArrayList<>();

    public RegistrySetBuilder() {
    }

    public <T> RegistrySetBuilder add(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
        // This only records the key and bootstrap; unlike Minecraft's builder, nothing here builds
        // registries or runs a bootstrap.
        entries.add(new RegistryStub<>(key, bootstrap));
        return this;
    }

    public List<RegistryStub<?>> getEntries() {
        return Collections.unmodifiableList(entries);
    }

    @FunctionalInterface
    public interface RegistryBootstrap<T> {
        void run(BootstrapContext<T> context);
    }

    public record RegistryStub<T>(ResourceKey<? extends Registry<T>> key, RegistryBootstrap<T> bootstrap) {
    }
}
