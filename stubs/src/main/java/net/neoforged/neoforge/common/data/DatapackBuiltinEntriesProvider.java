// Stand-in for NeoForge's DatapackBuiltinEntriesProvider: runs the RegistrySetBuilder bootstraps and writes each entry
package net.neoforged.neoforge.common.data;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.RecordComponent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderGetter;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class DatapackBuiltinEntriesProvider implements DataProvider {
    private final PackOutput output;
    private final CompletableFuture<HolderLookup.Provider> registries;
    private final RegistrySetBuilder builder;
    private final Set<String> modIds;

    public DatapackBuiltinEntriesProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> registries,
            RegistrySetBuilder builder, Set<String> modIds) {
        this.output = output;
        this.registries = registries;
        this.builder = builder;
        this.modIds = Set.copyOf(modIds);
    }

    public static Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Holder.Reference<?>>> runBootstraps(
            RegistrySetBuilder builder) {
        Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Holder.Reference<?>>> entries = new LinkedHashMap<>();
        for (RegistrySetBuilder.RegistryStub<?> stub : builder.getEntries()) {
            runStub(stub, entries);
        }
        return entries;
    }

    private static <T> void runStub(RegistrySetBuilder.RegistryStub<T> stub,
            Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Holder.Reference<?>>> entries) {
        Map<ResourceKey<?>, Holder.Reference<?>> own = entries.computeIfAbsent(stub.key(), k -> new LinkedHashMap<>());
        stub.bootstrap().run(new Context<>(entries, own));
    }

    private static final class Context<T> implements BootstrapContext<T> {
        private final Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Holder.Reference<?>>> all;
        private final Map<ResourceKey<?>, Holder.Reference<?>> own;

        Context(Map<ResourceKey<? extends Registry<?>>, Map<ResourceKey<?>, Holder.Reference<?>>> all,
                Map<ResourceKey<?>, Holder.Reference<?>> own) {
            this.all = all;
            this.own = own;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Holder.Reference<T> register(ResourceKey<T> key, T value) {
            Holder.Reference<T> existing = (Holder.Reference<T>) this.own.get(key);
            if (existing != null && existing.isBound()) {
                throw new IllegalStateException("Duplicate registration for " + key);
            }
            Holder.Reference<T> reference = existing != null ? existing : Holder.Reference.createStandAlone(key, null);
            reference.bindValue(value);
            this.own.put(key, reference);
            return reference;
        }

        @Override
        @SuppressWarnings("unchecked")
        public <S> HolderGetter<S> lookup(ResourceKey<? extends Registry<? extends S>> registryKey) {
            Map<ResourceKey<?>, Holder.Reference<?>> registry = this.all.computeIfAbsent(
                    (ResourceKey<? extends Registry<?>>) registryKey, k -> new LinkedHashMap<>());
            // A key that is never registered stays an unbound reference and is silently left
            // unwritten, whereas Minecraft's RegistrySetBuilder fails the build when references
            // remain unbound.
            return key -> Optional.of((Holder.Reference<S>) registry.computeIfAbsent(key,
                    k -> Holder.Reference.createStandAlone((ResourceKey<S>) k, null)));
        }
    }

    @Override
    public CompletableFuture<?> run(CachedOutput cache) {
        // The resolved lookup is ignored and bootstraps run against empty maps, so a lookup into a
        // registry no bootstrap fills yields only unbound holders; NeoForge builds these entries
        // as a patch over the given registries.
        return this.registries.thenCompose(lookup -> {
            List<CompletableFuture<?>> writes = new ArrayList<>();
            runBootstraps(this.builder).forEach((registryKey, entries) -> {
                PackOutput.PathProvider paths = this.output.createPathProvider(PackOutput.Target.DATA_PACK,
                        elementsDirPath(registryKey));
                entries.forEach((key, reference) -> {
                    if (reference.isBound() && this.modIds.contains(key.identifier().getNamespace())) {
                        writes.add(DataProvider.saveStable(cache, encode(reference.value()), paths.json(key.identifier())));
                    }
                });
            });
            return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
        });
    }

    public static String elementsDirPath(ResourceKey<? extends Registry<?>> registryKey) {
        Identifier id = registryKey.identifier();
        return "minecraft".equals(id.getNamespace()) ? id.getPath() : id.getNamespace() + "/" + id.getPath();
    }

    @Override
    public String getName() {
        return "Registries";
    }

    /**
     * Values become JSON through type checks and reflection over fields and record components, not
     * through each registry's element codec as in NeoForge, so field names, omitted nulls and
     * nested shapes can differ from what the game reads.
     */
    public static JsonElement encode(Object value) {
        return encode(value, new IdentityHashMap<>(), 0);
    }

    private static JsonElement encode(Object value, Map<Object, Boolean> visiting, int depth) {
        if (value == null) {
            return JsonNull.INSTANCE;
        }
        if (value instanceof JsonElement json) {
            return json;
        }
        if (value instanceof String || value instanceof Character) {
            return new JsonPrimitive(value.toString());
        }
        if (value instanceof Number number) {
            return new JsonPrimitive(number);
        }
        if (value instanceof Boolean bool) {
            return new JsonPrimitive(bool);
        }
        if (value instanceof Optional<?> optional) {
            return optional.isPresent() ? encode(optional.get(), visiting, depth) : JsonNull.INSTANCE;
        }
        if (value instanceof java.util.OptionalInt optionalInt) {
            return optionalInt.isPresent() ? new JsonPrimitive(optionalInt.getAsInt()) : JsonNull.INSTANCE;
        }
        if (value instanceof net.minecraft.util.valueproviders.ConstantInt constant) {
            return new JsonPrimitive(constant.getValue());
        }
        if (value instanceof StringRepresentable representable) {
            return new JsonPrimitive(representable.getSerializedName());
        }
        if (value instanceof Enum<?> constant) {
            return new JsonPrimitive(constant.name().toLowerCase(java.util.Locale.ROOT));
        }
        if (value instanceof Identifier id) {
            return new JsonPrimitive(id.toString());
        }
        if (value instanceof ResourceKey<?> key) {
            return new JsonPrimitive(key.identifier().toString());
        }
        if (value instanceof TagKey<?> tag) {
            return new JsonPrimitive("#" + tag.location());
        }
        if (value instanceof HolderSet<?> set) {
            if (set.unwrapKey().isPresent()) {
                return new JsonPrimitive("#" + set.unwrapKey().get().location());
            }
            if (set.size() == 1) {
                return encode(set.get(0), visiting, depth + 1);
            }
            JsonArray array = new JsonArray();
            set.forEach(holder -> array.add(encode(holder, visiting, depth + 1)));
            return array;
        }
        if (value instanceof Holder<?> holder) {
            Optional<? extends ResourceKey<?>> key = holder.unwrapKey();
            return key.isPresent() ? new JsonPrimitive(key.get().identifier().toString())
                    : encode(holder.value(), visiting, depth + 1);
        }
        if (value instanceof Block block) {
            return new JsonPrimitive(String.valueOf(BuiltInRegistries.BLOCK.getKey(block)));
        }
        if (value instanceof Item item) {
            return new JsonPrimitive(String.valueOf(BuiltInRegistries.ITEM.getKey(item)));
        }
        if (value instanceof EntityType<?> type) {
            return new JsonPrimitive(String.valueOf(BuiltInRegistries.ENTITY_TYPE.getKey(type)));
        }
        if (value instanceof ParticleType<?> particle) {
            JsonObject json = new JsonObject();
            json.addProperty("type", String.valueOf(BuiltInRegistries.PARTICLE_TYPE.getKey(particle)));
            return json;
        }
        // Only the block id is written; Minecraft's block state codec also writes the state's
        // property values under Properties.
        if (value instanceof BlockState state) {
            JsonObject json = new JsonObject();
            json.addProperty("Name", String.valueOf(BuiltInRegistries.BLOCK.getKey(state.getBlock())));
            return json;
        }
        if (depth > 16 || visiting.containsKey(value)) {
            return new JsonPrimitive(String.valueOf(value));
        }
        visiting.put(value, Boolean.TRUE);
        try {
            Method toJson = findMethod(value.getClass(), "toJson");
            if (toJson != null && JsonElement.class.isAssignableFrom(toJson.getReturnType())) {
                return (JsonElement) toJson.invoke(value);
            }
            if (value instanceof Map<?, ?> map) {
                JsonObject json = new JsonObject();
                map.forEach((k, v) -> {
                    JsonElement keyJson = encode(k, visiting, depth + 1);
                    json.add(keyJson.isJsonPrimitive() ? keyJson.getAsString() : String.valueOf(k), encode(v, visiting, depth + 1));
                });
                return json;
            }
            if (value instanceof Collection<?> collection) {
                JsonArray array = new JsonArray();
                collection.forEach(element -> array.add(encode(element, visiting, depth + 1)));
                return array;
            }
            if (value.getClass().isArray()) {
                JsonArray array = new JsonArray();
                for (int i = 0; i < Array.getLength(value); i++) {
                    array.add(encode(Array.get(value, i), visiting, depth + 1));
                }
                return array;
            }
            JsonObject json = new JsonObject();
            Method type = findMethod(value.getClass(), "type");
            if (type != null && type.getReturnType() == String.class) {
                json.addProperty("type", (String) type.invoke(value));
            }
            if (value.getClass().isRecord()) {
                for (RecordComponent component : value.getClass().getRecordComponents()) {
                    Method accessor = component.getAccessor();
                    accessor.setAccessible(true);
                    addField(json, component.getName(), accessor.invoke(value), visiting, depth);
                }
            } else {
                for (Class<?> c = value.getClass(); c != null && c != Object.class; c = c.getSuperclass()) {
                    for (Field field : c.getDeclaredFields()) {
                        if (Modifier.isStatic(field.getModifiers()) || field.isSynthetic()) {
                            continue;
                        }
                        field.setAccessible(true);
                        addField(json, field.getName(), field.get(value), visiting, depth);
                    }
                }
            }
            return json;
        } catch (ReflectiveOperationException | RuntimeException e) {
            return new JsonPrimitive(String.valueOf(value));
        } finally {
            visiting.remove(value);
        }
    }

    private static void addField(JsonObject json, String name, Object fieldValue, Map<Object, Boolean> visiting, int depth) {
        JsonElement element = encode(fieldValue, visiting, depth + 1);
        if (!element.isJsonNull() && !json.has(snakeCase(name))) {
            json.add(snakeCase(name), element);
        }
    }

    private static Method findMethod(Class<?> type, String name) {
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            try {
                Method method = c.getDeclaredMethod(name);
                if (!Modifier.isStatic(method.getModifiers())) {
                    method.setAccessible(true);
                    return method;
                }
            } catch (NoSuchMethodException e) {
            }
        }
        return null;
    }

    private static String snakeCase(String name) {
        StringBuilder out = new StringBuilder();
        for (char ch : name.toCharArray()) {
            if (Character.isUpperCase(ch)) {
                out.append('_').append(Character.toLowerCase(ch));
            } else {
                out.append(ch);
            }
        }
        return out.toString();
    }
}
