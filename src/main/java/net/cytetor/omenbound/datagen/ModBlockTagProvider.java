/*
 * Declares which vanilla and mod block tags the mod's blocks join; the game reads the generated
 * tags for tool types, tool tiers, dirt, mud, flower pots and wood behaviour. The constructor
 * fixes the mod id and hands the registry lookup to the NeoForge base class, which calls addTags
 * with resolved registries and writes out each builder's entries. Tool tiers are built in two
 * layers. The per-material needs tags list blocks, and the incorrect-for tags start from a vanilla
 * tier's incorrect list and then subtract those needs tags.
 */
package net.cytetor.omenbound.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.BlockTags;
import net.neoforged.neoforge.common.data.BlockTagsProvider;
import net.cytetor.omenbound.block.ModBlocks;
import net.cytetor.omenbound.tag.ModTags;

import org.jspecify.annotations.NonNull;

/**
 * Block tag provider for the omenbound namespace; each tag call returns a builder that collects
 * the entries for one tag.
 */
public class ModBlockTagProvider extends BlockTagsProvider {
    /**
     * The string is the mod id under which the base class files this provider's data;
     * lookupProvider is the asynchronous registry lookup the base resolves before calling addTags.
     */
    public ModBlockTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "omenbound");
    }

    /**
     * Each tag call adds to a vanilla or mod tag, and the order of add calls within one tag does
     * not change how the game treats its members. The remove calls on the two incorrect-for tags
     * subtract a whole tag from the copied vanilla list. A tier using INCORRECT_FOR_OMEN_TOOL is
     * therefore barred from whatever diamond is barred from, except blocks in NEEDS_OMEN_TOOL. For
     * example, OMEN_STONE sits in NEEDS_OMEN_TOOL, so it can never end up in that incorrect list
     * through the diamond copy. PURITY_STONE gets the same treatment through NEEDS_PURITY_TOOL and
     * the iron list.
     */
    @Override
    protected void addTags(HolderLookup.@NonNull Provider registries) {

        // — Pickaxes
        tag(BlockTags.MINEABLE_WITH_PICKAXE)
                .add(ModBlocks.OMEN_STONE.get())
                .add(ModBlocks.OMEN_BRICKS.get())
                .add(ModBlocks.OMEN_CHISELED_BRICKS.get())
                .add(ModBlocks.OMEN_CARVED.get())
                .add(ModBlocks.CRACKED_OMEN_BRICKS.get())
                .add(ModBlocks.OMEN_GATE_ALTAR.get())
                .add(ModBlocks.RAW_OMEN_STONE.get())
                .add(ModBlocks.VOIDSTONE.get())
                .add(ModBlocks.STORMSCAR_STONE.get())
                .add(ModBlocks.CRACKED_STORMSCAR_STONE.get())
                .add(ModBlocks.PURITY_STONE.get())
                .add(ModBlocks.OMENHEART_STONE.get());

        // Tags are independent of one another. OMENHEART_SOIL is shovel-mineable here yet absent
        // from DIRT, while the cursed soils are in DIRT but not listed here, so each list has to
        // be edited on its own when a soil is added.
        tag(BlockTags.MINEABLE_WITH_SHOVEL)
                .add(ModBlocks.ASHEN_SOIL.get())
                .add(ModBlocks.VOID_SOIL.get())
                .add(ModBlocks.STORMSCAR_GRAVEL.get())
                .add(ModBlocks.OMENHEART_SOIL.get())
                .add(ModBlocks.SANCTIFIED_GRASS_BLOCK.get())
                .add(ModBlocks.SANCTIFIED_SOIL.get())
                .add(ModBlocks.CRACKED_OMENHEART_SOIL.get());

        // — Tiered: Requires Stone Tool
        tag(BlockTags.NEEDS_STONE_TOOL)
                .add(ModBlocks.OMEN_STONE.get())
                .add(ModBlocks.OMEN_BRICKS.get())
                .add(ModBlocks.OMEN_CHISELED_BRICKS.get())
                .add(ModBlocks.OMEN_CARVED.get())
                .add(ModBlocks.OMEN_GATE_ALTAR.get())
                .add(ModBlocks.CRACKED_OMEN_BRICKS.get())
                .add(ModBlocks.SCORCHED_RAIDSTONE.get())
                .add(ModBlocks.ASHEN_BASALT.get())
                .add(ModBlocks.RAW_OMEN_STONE.get())
                .add(ModBlocks.VOIDSTONE.get())
                .add(ModBlocks.STORMSCAR_STONE.get())
                .add(ModBlocks.PURITY_STONE.get())
                .add(ModBlocks.CRACKED_STORMSCAR_STONE.get())
                .add(ModBlocks.OMENHEART_STONE.get());

        // — Omenbound Tool
        tag(ModTags.Blocks.NEEDS_OMEN_TOOL)
                .add(ModBlocks.OMEN_STONE.get())
                .add(ModBlocks.OMEN_BRICKS.get())
                .add(ModBlocks.OMEN_GATE_ALTAR.get())
                .add(ModBlocks.OMEN_CHISELED_BRICKS.get())
                .add(ModBlocks.OMEN_CARVED.get())
                .add(ModBlocks.CRACKED_OMEN_BRICKS.get())
                .add(ModBlocks.SCORCHED_RAIDSTONE.get())
                .add(ModBlocks.ASHEN_BASALT.get())
                .add(ModBlocks.RAW_OMEN_STONE.get())
                .add(ModBlocks.VOIDSTONE.get())
                .add(ModBlocks.STORMSCAR_STONE.get())
                .add(ModBlocks.CRACKED_STORMSCAR_STONE.get());

        // — Purity Tool
        tag(ModTags.Blocks.NEEDS_PURITY_TOOL)
                .add(ModBlocks.PURITY_STONE.get());

        // — Incorrect for Omen Tools (diamond-tier restrictions, minus Omen blocks)
        tag(ModTags.Blocks.INCORRECT_FOR_OMEN_TOOL)
                .addTag(BlockTags.INCORRECT_FOR_DIAMOND_TOOL)
                .remove(ModTags.Blocks.NEEDS_OMEN_TOOL);

        // — Incorrect for Purity Tools (iron-tier restrictions, minus Purity blocks)
        tag(ModTags.Blocks.INCORRECT_FOR_PURITY_TOOL)
                .addTag(BlockTags.INCORRECT_FOR_IRON_TOOL)
                .remove(ModTags.Blocks.NEEDS_PURITY_TOOL);


        // Vanilla logic that tests this tag treats these blocks as dirt, for instance where
        // saplings and flowers may be placed. Grass-type blocks are included, as in vanilla's own
        // dirt tag.
        tag(BlockTags.DIRT)
                .add(ModBlocks.CURSED_GRAY_GRASS.get())
                .add(ModBlocks.CURSED_GRAY_DIRT.get())
                .add(ModBlocks.CURSED_WASTE_SOIL.get())
                .add(ModBlocks.CRACKED_CURSED_WASTE_SOIL.get())
                .add(ModBlocks.ROTFEN_GRASS.get())
                .add(ModBlocks.ASHEN_SOIL.get())
                .add(ModBlocks.VOID_SOIL.get())
                .add(ModBlocks.STORMSCAR_GRAVEL.get())
                .add(ModBlocks.SANCTIFIED_GRASS_BLOCK.get())
                .add(ModBlocks.SANCTIFIED_SOIL.get())
                .add(ModBlocks.STORMSCAR_GRAVEL.get());

        // Only the potted sapling blocks go into FLOWER_POTS; the loose saplings are tagged
        // separately in SAPLINGS near the end of this method.
        tag(BlockTags.FLOWER_POTS)
                .add(ModBlocks.POTTED_OMENWOOD_SAPLING.get())
                .add(ModBlocks.POTTED_CHARRED_OMENWOOD_SAPLING.get())
                .add(ModBlocks.POTTED_VOIDWOOD_SAPLING.get())
                .add(ModBlocks.POTTED_PURITYWOOD_SAPLING.get());

        // ROTFEN_MUCK is the only mod block placed in the vanilla MUD tag.
        tag(BlockTags.MUD)
                .add(ModBlocks.ROTFEN_MUCK.get());

        // Axes:
        tag(BlockTags.MINEABLE_WITH_AXE)
                .add(ModBlocks.OMENWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_OMENWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_OMENWOOD_WOOD.get())
                .add(ModBlocks.OMENWOOD_PLANKS.get())
                .add(ModBlocks.OMENWOOD_WOOD.get())
                .add(ModBlocks.CHARRED_OMENWOOD_LOG.get())
                .add(ModBlocks.CHARRED_OMENWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_CHARRED_OMENWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_CHARRED_OMENWOOD_WOOD.get())
                .add(ModBlocks.CHARRED_OMENWOOD_PLANKS.get())
                .add(ModBlocks.VOIDWOOD_LOG.get())
                .add(ModBlocks.VOIDWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_VOIDWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_VOIDWOOD_WOOD.get())
                .add(ModBlocks.VOIDWOOD_PLANKS.get())
                .add(ModBlocks.PURITYWOOD_LOG.get())
                .add(ModBlocks.PURITYWOOD_WOOD.get())
                .add(ModBlocks.PURITYWOOD_PLANKS.get())
                .add(ModBlocks.STRIPPED_PURITYWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_PURITYWOOD_WOOD.get());

        // Hoes:
        tag(BlockTags.MINEABLE_WITH_HOE)
                .add(ModBlocks.OMENWOOD_LEAVES.get())
                .add(ModBlocks.ASHEN_OMENWOOD_LEAVES.get())
                .add(ModBlocks.VOIDWOOD_LEAVES.get())
                .add(ModBlocks.PURITYWOOD_LEAVES.get())
                .add(ModBlocks.VOID_FUNGUS.get())
                .add(ModBlocks.STORM_SHRUB.get());

        // Logs that burn
        tag(BlockTags.LOGS_THAT_BURN)
                .add(ModBlocks.OMENWOOD_LOG.get())
                .add(ModBlocks.OMENWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_OMENWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_OMENWOOD_WOOD.get())
                .add(ModBlocks.CHARRED_OMENWOOD_LOG.get())
                .add(ModBlocks.CHARRED_OMENWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_CHARRED_OMENWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_CHARRED_OMENWOOD_WOOD.get())
                .add(ModBlocks.VOIDWOOD_LOG.get())
                .add(ModBlocks.VOIDWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_VOIDWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_VOIDWOOD_WOOD.get())
                .add(ModBlocks.PURITYWOOD_LOG.get())
                .add(ModBlocks.PURITYWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_PURITYWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_PURITYWOOD_WOOD.get());


        // ✅ Logs
        tag(BlockTags.LOGS)
                .add(ModBlocks.OMENWOOD_LOG.get())
                .add(ModBlocks.OMENWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_OMENWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_OMENWOOD_WOOD.get())
                .add(ModBlocks.CHARRED_OMENWOOD_LOG.get())
                .add(ModBlocks.CHARRED_OMENWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_CHARRED_OMENWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_CHARRED_OMENWOOD_WOOD.get())
                .add(ModBlocks.VOIDWOOD_LOG.get())
                .add(ModBlocks.VOIDWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_VOIDWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_VOIDWOOD_WOOD.get())
                .add(ModBlocks.PURITYWOOD_LOG.get())
                .add(ModBlocks.PURITYWOOD_WOOD.get())
                .add(ModBlocks.STRIPPED_PURITYWOOD_LOG.get())
                .add(ModBlocks.STRIPPED_PURITYWOOD_WOOD.get());

        // ✅ Leaves
        tag(BlockTags.LEAVES)
                .add(ModBlocks.OMENWOOD_LEAVES.get())
                .add(ModBlocks.ASHEN_OMENWOOD_LEAVES.get())
                .add(ModBlocks.VOIDWOOD_LEAVES.get())
                .add(ModBlocks.PURITYWOOD_LEAVES.get());

        // ✅ Saplings
        tag(BlockTags.SAPLINGS)
                .add(ModBlocks.OMENWOOD_SAPLING.get())
                .add(ModBlocks.CHARRED_OMENWOOD_SAPLING.get())
                .add(ModBlocks.VOIDWOOD_SAPLING.get())
                .add(ModBlocks.PURITYWOOD_SAPLING.get());

        // ✅ Planks
        tag(BlockTags.PLANKS)
                .add(ModBlocks.OMENWOOD_PLANKS.get())
                .add(ModBlocks.CHARRED_OMENWOOD_PLANKS.get())
                .add(ModBlocks.VOIDWOOD_PLANKS.get())
                .add(ModBlocks.PURITYWOOD_PLANKS.get());
    }
}
