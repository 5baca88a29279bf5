/*
 * Defines the resource keys for eight biomes in the omenbound namespace and registers a built
 * Biome under each key during biome bootstrap. The keys are created once, when the class is
 * initialised, and are shared by the registration code and anything else that refers to these
 * biomes. At bootstrap, bootstrap() takes the carver and placed-feature lookups from the context.
 * It passes both to the matching ModOverworldBiomes factory for each key, then stores each result
 * in the context.
 */
package net.cytetor.omenbound.worldgen.biome;

import net.minecraft.core.registries.Registries;
import net.minecraft.data.worldgen.BootstrapContext;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;

public class ModBiomes {

    // ===== Biome Keys =========
    public static final ResourceKey<Biome> CURSED_WOODLAND = registerBiomeKey("cursed_woodland");
    public static final ResourceKey<Biome> WOODLAND_WASTES = registerBiomeKey("woodland_wastes");
    public static final ResourceKey<Biome> ROTFEN_MIRE = registerBiomeKey("rotfen_mire");
    public static final ResourceKey<Biome> ASHEN_RAIDLANDS = registerBiomeKey("ashen_raidlands");
    public static final ResourceKey<Biome> VOIDGROVE = registerBiomeKey("voidgrove");
    public static final ResourceKey<Biome> STORMSCAR_PEAKS = registerBiomeKey("stormscar_peaks");
    public static final ResourceKey<Biome> OMENHEART_HOLLOW = registerBiomeKey("omenheart_hollow");
    public static final ResourceKey<Biome> SANCTIFIED_FIELDS = registerBiomeKey("sanctified_fields");

    /**
     * Calling this static method triggers class initialisation, which creates the eight keys
     * above; the body itself adds nothing.
     */
    public static void registerBiomes() {
        // Intentionally empty.
        // Biomes are registered through bootstrap().
    }

    public static void bootstrap(BootstrapContext<Biome> context) {

       // Both lookups are fetched once and shared by all eight factories, which need them to
       // resolve every carver and placed-feature key they add.
       var carverLookup = context.lookup(Registries.CONFIGURED_CARVER);
       var featureLookup = context.lookup(Registries.PLACED_FEATURE);

       register(context, CURSED_WOODLAND, ModOverworldBiomes.cursedWoodland(featureLookup, carverLookup));
       register(context, WOODLAND_WASTES, ModOverworldBiomes.woodlandWastes(featureLookup, carverLookup));
       register(context, ROTFEN_MIRE, ModOverworldBiomes.rotfenMire(featureLookup, carverLookup));
       register(context, ASHEN_RAIDLANDS, ModOverworldBiomes.ashenRaidlands(featureLookup, carverLookup));
       register(context, VOIDGROVE, ModOverworldBiomes.voidgrove(featureLookup, carverLookup));
       register(context, STORMSCAR_PEAKS, ModOverworldBiomes.stormscarPeaks(featureLookup, carverLookup));
       register(context, OMENHEART_HOLLOW, ModOverworldBiomes.omenheartHollow(featureLookup, carverLookup));
       register(context, SANCTIFIED_FIELDS, ModOverworldBiomes.sanctifiedFields(featureLookup, carverLookup));
    }

    /**
     * Thin wrapper that pairs one key with one built biome in the bootstrap context.
     */
    private static void register(BootstrapContext<Biome> context, ResourceKey<Biome> key, Biome biome) {
        context.register(key, biome);
    }

    /**
     * Combines the fixed namespace with the given path, so "voidgrove" becomes the biome key
     * omenbound:voidgrove.
     */
    private static ResourceKey<Biome> registerBiomeKey(String name) {
        return ResourceKey.create(
                Registries.BIOME,
                Identifier.fromNamespaceAndPath("omenbound", name)
        );
    }
}
