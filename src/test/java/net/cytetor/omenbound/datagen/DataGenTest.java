/*
 * Runs the full data generation once into a temporary folder and then inspects the JSON it wrote.
 * It checks tags, blockstates and item models for every omenbound block and item, which sapling
 * each kind of leaves drops, and the counts of advancements and worldgen files. It checks that
 * each biome modifier points at a placed feature that was written, and that the committed
 * generated resources match the run file by file. It also checks that registering one item model
 * twice is refused. A recursive walk of the surface rules finds the top block each biome gets.
 */
package net.cytetor.omenbound.datagen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.worldgen.biome.ModSurfaceRules;
import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class DataGenTest {
    /**
     * Static so that one folder is shared with the static BeforeAll and all tests.
     */
    @TempDir
    static Path out;

    @BeforeAll
    static void runData() {
        // Every data provider registered on the mod bus writes into out before the first test
        // reads it.
        GatherDataEvent.runAll(HostLauncher.start(Dist.CLIENT).modBus(), out);
    }

    @Test
    void writesTagsAndModelsForEveryBlockAndItem() throws IOException {
        assertTrue(read(out.resolve("data/minecraft/tags/block/mineable/axe.json")).contains("\"omenbound:omenwood_log\""));
        // Every block and item in the omenbound namespace must have a file under assets/omenbound.
        assertWritten(BuiltInRegistries.BLOCK.keySet(), "blockstates/");
        assertWritten(BuiltInRegistries.ITEM.keySet(), "items/");
    }

    @Test
    void leavesDropTheirSapling() throws IOException {
        // Keys are leaf names and values are sapling names. Ashen omenwood leaves drop the charred
        // omenwood sapling. The compact quoting shows the JSON is written without spaces.
        for (var e : Map.of("omenwood", "omenwood", "ashen_omenwood", "charred_omenwood", "voidwood", "voidwood",
                "puritywood", "puritywood").entrySet()) {
            assertTrue(read(out.resolve("data/omenbound/loot_table/blocks/" + e.getKey() + "_leaves.json"))
                    .contains("\"name\":\"omenbound:" + e.getValue() + "_sapling\""), e.getKey());
        }
    }

    @Test
    void writesAdvancementsAndWorldgen() throws IOException {
        Path mod = out.resolve("data/omenbound");
        // These counts are exact, so adding or dropping a generated file means updating them.
        assertEquals(13, files(mod.resolve("advancement/omenbound")).size());
        assertEquals(8, files(mod.resolve("worldgen/biome")).size());
        Set<String> modifiers = files(mod.resolve("neoforge/biome_modifier"));
        assertEquals(12, modifiers.size());
        Set<String> placed = files(mod.resolve("worldgen/placed_feature"));
        assertEquals(13, placed.size());
        for (String modifier : modifiers) {
            // With (?s), the dot also matches line breaks. The greedy lead keeps the last
            // single-string features value. If none matches, the text is left whole and the lookup
            // below fails with the modifier's name.
            String feature = read(mod.resolve("neoforge/biome_modifier/" + modifier)).replaceAll("(?s).*\"features\":\"omenbound:(\\w+)\".*", "$1");
            assertTrue(placed.contains(feature + ".json"), modifier);
        }
        String fields = read(mod.resolve("worldgen/biome/sanctified_fields.json"));
        assertTrue(fields.contains("omenbound:puritywood_tree_placed"));
        // Splitting on the marker gives one more piece than there are occurrences, so 10 means ten
        // omenbound purity_ type entries in the biome file.
        assertEquals(10, fields.split("\"type\":\"omenbound:purity_").length - 1);
    }

    @Test
    void duplicateItemModelIsRejected() {
        // A one-off provider that builds the Omen bow's item model twice, with two different
        // generators.
        ModelProvider twice = new ModelProvider(new PackOutput(out), "t4") {
            @Override
            protected void registerModels(BlockModelGenerators blocks, ItemModelGenerators items) {
                items.createFlatItemModel(ModItems.OMEN_BOW.get(), ModelTemplates.BOW);
                items.generateBow(ModItems.OMEN_BOW.get());
            }
        };
        // The failure must be an IllegalStateException whose message names the duplicated model.
        assertTrue(assertThrows(IllegalStateException.class, () -> twice.run(CachedOutput.NO_CACHE))
                .getMessage().contains("omenbound:item/omen_bow"));
    }

    @Test
    void surfaceRulesGiveEachBiomeItsTopBlock() {
        SurfaceRules.RuleSource rules = ModSurfaceRules.makeWoodlandWastesDimensionRules();
        // Maps each biome to the path of the block its surface should show.
        Map.of("cursed_woodland", "cursed_gray_grass", "woodland_wastes", "cursed_waste_soil", "rotfen_mire", "rotfen_muck",
                "ashen_raidlands", "ashen_soil", "voidgrove", "void_soil", "stormscar_peaks", "stormscar_gravel",
                "omenheart_hollow", "omenheart_soil", "sanctified_fields", "sanctified_grass_block").forEach((biome, top) ->
                assertEquals(top, BuiltInRegistries.BLOCK.getKey(topOf(rules, biome).getBlock()).getPath(), biome));
    }

    @Test
    void committedGeneratedResourcesMatchTheRun() throws IOException {
        // Resolved from the working directory, so the test must run from the project root.
        Path committed = Path.of("src/generated/resources");
        Set<String> written = files(out);
        // Both sides must hold the same files first, then each file must have identical contents.
        assertEquals(files(committed), written);
        for (String f : written) {
            assertEquals(read(committed.resolve(f)), read(out.resolve(f)), f);
        }
    }

    /**
     * Returns the first block the rules would place for the biome, or null. A sequence yields its
     * first child result that is not null. A biome test is entered only if its list holds the
     * biome. Depth checks that add surface depth, the below-surface layers, are skipped. Other
     * conditions are treated as passing.
     */
    private static BlockState topOf(SurfaceRules.RuleSource rule, String biome) {
        return switch (rule) {
            case SurfaceRules.BlockRuleSource block -> block.resultState();
            case SurfaceRules.SequenceRuleSource seq -> seq.sequence().stream().map(r -> topOf(r, biome))
                    .filter(s -> s != null).findFirst().orElse(null);
            case SurfaceRules.TestRuleSource test -> switch (test.ifTrue()) {
                case SurfaceRules.BiomeConditionSource b -> b.biomeIs().stream().anyMatch(k -> k.identifier().getPath().equals(biome))
                        ? topOf(test.thenRun(), biome) : null;
                case SurfaceRules.StoneDepthCheck depth -> depth.addSurfaceDepth() ? null : topOf(test.thenRun(), biome);
                default -> topOf(test.thenRun(), biome);
            };
            default -> null;
        };
    }

    /**
     * Looks for one JSON file per omenbound id under assets/omenbound/ in the given folder.
     */
    private static void assertWritten(Set<Identifier> ids, String dir) {
        ids.stream().filter(id -> id.getNamespace().equals("omenbound")).forEach(id ->
                assertTrue(Files.exists(out.resolve("assets/omenbound/" + dir + id.getPath() + ".json")), id.toString()));
    }

    /**
     * Paths relative to root, as strings, so two trees can be compared. try-with-resources closes
     * the directory walk.
     */
    private static Set<String> files(Path root) throws IOException {
        try (Stream<Path> walk = Files.walk(root)) {
            return walk.filter(Files::isRegularFile).map(p -> root.relativize(p).toString()).collect(Collectors.toSet());
        }
    }

    /**
     * Reads the whole file as UTF-8 text.
     */
    private static String read(Path file) throws IOException {
        return Files.readString(file);
    }
}
