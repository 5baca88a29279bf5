// Stand-in for Minecraft's EntityLootSubProvider: entity loot tables (entities/<name>).
package net.minecraft.data.loot;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.stream.Stream;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.flag.FeatureFlagSet;
import net.minecraft.world.level.storage.loot.LootTable;

public abstract class EntityLootSubProvider implements LootTableSubProvider {
    protected final HolderLookup.Provider registries;
    protected final FeatureFlagSet allowed;
    protected final FeatureFlagSet required;
    private final Map<EntityType<?>, LootTable.Builder> map = new LinkedHashMap<>();

    protected EntityLootSubProvider(FeatureFlagSet enabledFeatures, HolderLookup.Provider registries) {
        this(enabledFeatures, enabledFeatures, registries);
    }

    protected EntityLootSubProvider(FeatureFlagSet required, FeatureFlagSet allowed, HolderLookup.Provider registries) {
        this.required = required;
        this.allowed = allowed;
        this.registries = registries;
    }

    public abstract void generate();

    /**
     * Minecraft streams every registered entity type here. This streams only the types given a
     * table, so the check in generate sees no other type unless a subclass overrides this.
     */
    protected Stream<EntityType<?>> getKnownEntityTypes() {
        return this.map.keySet().stream();
    }

    @Override
    public void generate(BiConsumer<ResourceKey<LootTable>, LootTable.Builder> output) {
        this.map.clear();
        this.generate();
        this.getKnownEntityTypes().forEach(type -> {
            if (!this.map.containsKey(type)) {
                // Minecraft throws IllegalStateException for a missing entity table. This only
                // prints a warning.
                System.err.println("[datagen] Missing loot table for entity " + BuiltInRegistries.ENTITY_TYPE.getKey(type));
            }
        });
        this.map.forEach((type, builder) -> output.accept(lootTableKey(type), builder));
        this.map.clear();
    }

    protected static ResourceKey<LootTable> lootTableKey(EntityType<?> type) {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(type);
        return ResourceKey.create(Registries.LOOT_TABLE,
                Identifier.fromNamespaceAndPath(id.getNamespace(), "entities/" + id.getPath()));
    }

    protected void add(EntityType<?> type, LootTable.Builder builder) {
        if (this.map.put(type, builder) != null) {
            throw new IllegalStateException("Duplicate loot table for entity " + BuiltInRegistries.ENTITY_TYPE.getKey(type));
        }
    }
}
