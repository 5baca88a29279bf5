// Stand-in for Minecraft's LootTableProvider: runs the loot sub-providers and writes data/<ns>/loot_table/<path>.json.
package net.minecraft.data.loot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.function.Function;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.context.ContextKeySet;
import net.minecraft.world.level.storage.loot.LootTable;

public class LootTableProvider implements DataProvider {
    private final PackOutput.PathProvider pathProvider;
    private final Set<ResourceKey<LootTable>> requiredTables;
    private final List<SubProviderEntry> subProviders;
    private final CompletableFuture<HolderLookup.Provider> registries;

    public LootTableProvider(PackOutput output, Set<ResourceKey<LootTable>> requiredTables,
            List<SubProviderEntry> subProviders, CompletableFuture<HolderLookup.Provider> registries) {
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, "loot_table");
        this.requiredTables = requiredTables;
        this.subProviders = List.copyOf(subProviders);
        this.registries = registries;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        return this.registries.thenCompose(lookup -> {
            Map<Identifier, LootTable> tables = new LinkedHashMap<>();
            for (SubProviderEntry entry : this.subProviders) {
                entry.provider().apply(lookup).generate((key, builder) -> {
                    Identifier id = key.identifier();
                    LootTable table = builder.setRandomSequence(id).setParamSet(entry.paramSet()).build();
                    if (tables.put(id, table) != null) {
                        throw new IllegalStateException("Duplicate loot table " + id);
                    }
                });
            }
            // Minecraft reports missing required tables through a validation context, together
            // with every table's reference and parameter problems, then fails once. This checks
            // only that required tables exist and throws at the first one missing.
            for (ResourceKey<LootTable> required : this.requiredTables) {
                if (!tables.containsKey(required.identifier())) {
                    throw new IllegalStateException("Missing required loot table " + required.identifier());
                }
            }
            List<CompletableFuture<?>> writes = new ArrayList<>();
            tables.forEach((id, table) -> writes.add(DataProvider.saveStable(output, table.toJson(), this.pathProvider.json(id))));
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Loot Tables";
    }

    public record SubProviderEntry(Function<HolderLookup.Provider, LootTableSubProvider> provider, ContextKeySet paramSet) {
    }
}
