// Stand-in for Minecraft's TagKey: a registry plus a tag id; membership is read from the tag JSON files on the classpath.
package net.minecraft.tags;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public record TagKey<T>(ResourceKey<? extends Registry<T>> registry, Identifier location) {
    private static final Map<TagKey<?>, Set<Identifier>> RESOLVED = new ConcurrentHashMap<>();

    public static <T> TagKey<T> create(ResourceKey<? extends Registry<T>> registry, Identifier location) {
        return new TagKey<>(registry, location);
    }

    public boolean isFor(ResourceKey<? extends Registry<?>> registryKey) {
        return registry.equals(registryKey);
    }

    @SuppressWarnings("unchecked")
    public <E> Optional<TagKey<E>> cast(ResourceKey<? extends Registry<E>> registryKey) {
        return isFor(registryKey) ? Optional.of((TagKey<E>) this) : Optional.empty();
    }

    /**
     * Membership is read from every tag JSON file on the classpath for this registry and id, then
     * cached in a static map for as long as the class stays loaded. In the game, tags are bound to
     * registry holders and are rebound when data packs reload.
     */
    public boolean contains(Identifier id) {
        return values().contains(id);
    }

    public Set<Identifier> values() {
        return RESOLVED.computeIfAbsent(this, k -> {
            Set<Identifier> out = new LinkedHashSet<>();
            resolve(this, out, new HashSet<>());
            return java.util.Collections.unmodifiableSet(out);
        });
    }

    private static void resolve(TagKey<?> tag, Set<Identifier> out, Set<Identifier> seen) {
        if (!seen.add(tag.location())) {
            return;
        }
        String path = "data/" + tag.location().getNamespace() + "/" + Registries.tagsDirPath(tag.registry()) + "/"
                + tag.location().getPath() + ".json";
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (loader == null) {
            loader = TagKey.class.getClassLoader();
        }
        try {
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                try (InputStream in = url.openStream()) {
                    JsonObject json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
                    if (json.has("replace") && json.get("replace").getAsBoolean()) {
                        out.clear();
                    }
                    JsonArray values = json.has("values") ? json.getAsJsonArray("values") : new JsonArray();
                    for (JsonElement e : values) {
                        // Here an object entry is always added by its id, even when it is marked
                        // with "required": false. A referenced tag that has no file adds nothing
                        // here, where the game refuses to load a tag that has missing references.
                        String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
                        if (entry.startsWith("#")) {
                            resolve(new TagKey<>(tag.registry(), Identifier.parse(entry.substring(1))), out, seen);
                        } else {
                            out.add(Identifier.parse(entry));
                        }
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            throw new IllegalStateException("Could not read tag " + path, e);
        }
    }

    @Override
    public String toString() {
        return "TagKey[" + registry.location() + " / " + location + "]";
    }
}
