// Stand-in for Minecraft's TagsProvider: collects tag entries in addTags and writes data/<ns>/tags/<kind>/<path>.json.
package net.minecraft.data.tags;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
    protected final PackOutput.PathProvider pathProvider;
    protected final ResourceKey<? extends Registry<T>> registryKey;
    protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
    protected final String modId;
    private final Map<Identifier, RawTag> builders = new LinkedHashMap<>();

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
            CompletableFuture<HolderLookup.Provider> lookupProvider, String modId) {
        this.registryKey = registryKey;
        this.lookupProvider = lookupProvider;
        this.modId = modId;
        this.pathProvider = output.createPathProvider(PackOutput.Target.DATA_PACK, tagsDirPath(registryKey));
    }

    protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
            CompletableFuture<HolderLookup.Provider> lookupProvider) {
        this(output, registryKey, lookupProvider, "minecraft");
    }

    public static String tagsDirPath(ResourceKey<? extends Registry<?>> registryKey) {
        Identifier id = registryKey.identifier();
        String kind = "minecraft".equals(id.getNamespace()) ? id.getPath() : id.getNamespace() + "/" + id.getPath();
        return "tags/" + kind;
    }

    protected abstract void addTags(HolderLookup.Provider registries);

    protected RawTag getOrCreateRawBuilder(TagKey<T> tag) {
        return this.builders.computeIfAbsent(tag.location(), id -> new RawTag());
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        // Minecraft checks that each required element and referenced tag exists and fails the run
        // otherwise. This writes every collected entry without that check.
        return this.lookupProvider.thenCompose(registries -> {
            this.builders.clear();
            this.addTags(registries);
            List<CompletableFuture<?>> writes = new ArrayList<>();
            for (Map.Entry<Identifier, RawTag> entry : this.builders.entrySet()) {
                Path path = this.pathProvider.json(entry.getKey());
                writes.add(DataProvider.saveStable(output, entry.getValue().toJson(), path));
            }
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    @Override
    public String getName() {
        return "Tags for " + this.registryKey.identifier() + " mod id " + this.modId;
    }

    public static final class RawTag {
        private final List<String> values = new ArrayList<>();
        private final List<Boolean> required = new ArrayList<>();
        private final List<String> removed = new ArrayList<>();
        private boolean replace;

        /**
         * Minecraft's TagBuilder appends every entry, duplicates included. Here a value already
         * present is dropped and keeps its first required flag. For example, add("a", true) then
         * add("a", false) still writes "a" as a plain required string.
         */
        public void add(String value, boolean isRequired) {
            if (!this.values.contains(value)) {
                this.values.add(value);
                this.required.add(isRequired);
            }
        }

        public void remove(String value) {
            if (!this.removed.contains(value)) {
                this.removed.add(value);
            }
        }

        public void setReplace(boolean replace) {
            this.replace = replace;
        }

        public List<String> values() {
            return List.copyOf(this.values);
        }

        public List<String> removed() {
            return List.copyOf(this.removed);
        }

        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            if (this.replace) {
                json.addProperty("replace", true);
            }
            JsonArray array = new JsonArray();
            for (int i = 0; i < this.values.size(); i++) {
                if (this.required.get(i)) {
                    array.add(new JsonPrimitive(this.values.get(i)));
                } else {
                    JsonObject optional = new JsonObject();
                    optional.addProperty("id", this.values.get(i));
                    optional.addProperty("required", false);
                    array.add(optional);
                }
            }
            json.add("values", array);
            if (!this.removed.isEmpty()) {
                JsonArray remove = new JsonArray();
                this.removed.forEach(remove::add);
                json.add("remove", remove);
            }
            return json;
        }
    }
}
