// Stand-in for Minecraft's AdvancementProvider: runs its sub-providers and writes data/<ns>/advancement/<path>.json.
package net.minecraft.data.advancements;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;

public class AdvancementProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final List<AdvancementSubProvider> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public AdvancementProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
            List<AdvancementSubProvider> subProviders) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "advancement");
        this.subProviders = List.copyOf(subProviders);
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return this.registries.thenCompose(lookup -> {
            Set<Identifier> seen = new HashSet<>();
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (AdvancementSubProvider sub : this.subProviders) {
                sub.generate(lookup, (AdvancementHolder holder) -> {
                    if (!seen.add(holder.id())) {
                        throw new IllegalStateException("Duplicate advancement " + holder.id());
                    }
                    // Serialises through the advancement's own toJson() without the registry
                    // lookup, whereas Minecraft encodes each advancement with its codec and the
                    // lookup's registry ops.
                    writes.add(DataProvider.saveStable(output, holder.value().toJson(), this.pathProvider.json(holder.id())));
                });
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Advancements";
    }
}
