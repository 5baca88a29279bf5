/*
 * Runs during a data run: one listener builds every provider and hands it to the generator. Each
 * provider that reads registries gets the same asynchronous lookup from the event. The loot table
 * provider splits its work between a block and an entity sub-provider, each with its own context
 * set. The datapack provider serializes the worldgen entries that BUILDER creates through the
 * mod's bootstrap methods.
 */
package net.cytetor.omenbound.datagen;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.minecraft.data.loot.LootTableProvider;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.cytetor.omenbound.Omenbound;
import net.cytetor.omenbound.datagen.loot.ModBlockLootTableProvider;
import net.cytetor.omenbound.datagen.loot.ModEntityLootTableProvider;
import net.cytetor.omenbound.worldgen.ModBiomeModifiers;
import net.cytetor.omenbound.worldgen.ModConfiguredFeatures;
import net.cytetor.omenbound.worldgen.ModPlacedFeatures;
import net.cytetor.omenbound.worldgen.biome.ModBiomes;

/**
 * Adds every data provider of the mod when a data run gathers them: tags, models, advancements, loot tables
 * and the datapack registry entries (configured and placed features, biomes, biome modifiers).
 */
@EventBusSubscriber(modid = Omenbound.MOD_ID)
public class DataGenerators {

    /**
     * Maps each datapack registry to the bootstrap method that fills it;
     * DatapackBuiltinEntriesProvider runs these callbacks and writes the resulting entries out as
     * JSON.
     */
    public static final RegistrySetBuilder BUILDER = new RegistrySetBuilder()
            .add(Registries.CONFIGURED_FEATURE, ModConfiguredFeatures::bootstrap)
            .add(Registries.PLACED_FEATURE, ModPlacedFeatures::bootstrap)
            .add(Registries.BIOME, ModBiomes::bootstrap)
            .add(NeoForgeRegistries.Keys.BIOME_MODIFIERS, ModBiomeModifiers::bootstrap);

    @SubscribeEvent
    public static void gatherData(GatherDataEvent.Client event) {
        DataGenerator generator = event.getGenerator();
        PackOutput packOutput = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // The true flag makes the provider run in this data run; the tag providers wait on the
        // lookup before writing.
        generator.addProvider(true, new ModBlockTagProvider(packOutput, lookupProvider));
        generator.addProvider(true, new ModItemTagProvider(packOutput, lookupProvider));
        generator.addProvider(true, new ModEntityTypeTagProvider(packOutput, lookupProvider));

        generator.addProvider(true, new ModModelProvider(packOutput));
        generator.addProvider(true, new ModAdvancementsProvider(packOutput, lookupProvider));

        // The empty set names no required tables, so validation does not demand any particular
        // table. Each sub-provider is built through its constructor reference and checked against
        // the matching loot context set.
        generator.addProvider(true, new LootTableProvider(packOutput, Collections.emptySet(),
                List.of(
                        new LootTableProvider.SubProviderEntry(ModBlockLootTableProvider::new, LootContextParamSets.BLOCK),
                        new LootTableProvider.SubProviderEntry(ModEntityLootTableProvider::new, LootContextParamSets.ENTITY)
                ), lookupProvider));

        // Set.of(MOD_ID) limits output to entries in the mod's namespace, so vanilla entries
        // visible through the lookup are not exported.
        generator.addProvider(true, new DatapackBuiltinEntriesProvider(packOutput, lookupProvider, BUILDER,
                Set.of(Omenbound.MOD_ID)));
    }
}
