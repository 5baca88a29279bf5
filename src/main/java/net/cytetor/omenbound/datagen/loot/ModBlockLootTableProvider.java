/*
 * Builds block loot tables for data generation. Most blocks drop themselves, the two portals get
 * empty tables, potted saplings return the pot and the sapling, and each leaves block drops itself
 * or its family's sapling. getKnownBlocks tells the base class which blocks to check against the
 * tables added in generate. As a result, every entry in the mod's block register needs a table
 * here, or generation fails. createMultipleOreDrops builds a silk-touch/fortune ore table and
 * reads the registries stored from the constructor.
 */
package net.cytetor.omenbound.datagen.loot;

import java.util.Set;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.loot.BlockLootSubProvider;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.ApplyBonusCount;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.UniformGenerator;
import net.cytetor.omenbound.block.ModBlocks;

import org.jspecify.annotations.NonNull;

public class ModBlockLootTableProvider extends BlockLootSubProvider {

    public ModBlockLootTableProvider(HolderLookup.Provider registries) {
        // The empty set means no block's drops are exempt from explosion decay. Enabling every
        // feature flag keeps feature-gated blocks in scope. The base class stores the registries,
        // which are read back later as this.registries.
        super(Set.of(), FeatureFlags.REGISTRY.allFlags(), registries);
    }

    @Override
    protected void generate() {

        // --------------------------------------------------
        // Cursed Surface Blocks (self-drop)
        // --------------------------------------------------
        dropSelf(ModBlocks.OMEN_STONE.get());
        // Each dropSelf table yields one of the block's own item under a survives-explosion
        // condition, so a block destroyed by an explosion may drop nothing.
        dropSelf(ModBlocks.RAW_OMEN_STONE.get());
        dropSelf(ModBlocks.OMEN_BRICKS.get());
        dropSelf(ModBlocks.CRACKED_OMEN_BRICKS.get());
        dropSelf(ModBlocks.OMEN_CHISELED_BRICKS.get());
        dropSelf(ModBlocks.OMEN_CARVED.get());

        dropSelf(ModBlocks.CURSED_GRAY_GRASS.get());
        dropSelf(ModBlocks.CURSED_GRAY_DIRT.get());
        dropSelf(ModBlocks.CURSED_WASTE_SOIL.get());
        dropSelf(ModBlocks.CRACKED_CURSED_WASTE_SOIL.get());
        dropSelf(ModBlocks.ROTFEN_MUCK.get());
        dropSelf(ModBlocks.ROTFEN_GRASS.get());

        dropSelf(ModBlocks.CURSED_DEAD_BUSH.get());

        dropSelf(ModBlocks.ASHEN_SOIL.get());
        dropSelf(ModBlocks.SCORCHED_RAIDSTONE.get());
        dropSelf(ModBlocks.ASHEN_BASALT.get());
        dropSelf(ModBlocks.ASHEN_DRY_GRASS.get());

        dropSelf(ModBlocks.VOID_SOIL.get());
        dropSelf(ModBlocks.VOIDSTONE.get());
        dropSelf(ModBlocks.VOID_FUNGUS.get());

        dropSelf(ModBlocks.STORMSCAR_STONE.get());
        dropSelf(ModBlocks.CRACKED_STORMSCAR_STONE.get());
        dropSelf(ModBlocks.STORMSCAR_GRAVEL.get());
        dropSelf(ModBlocks.STORM_SHRUB.get());

        dropSelf(ModBlocks.OMENHEART_SOIL.get());
        dropSelf(ModBlocks.CRACKED_OMENHEART_SOIL.get());
        dropSelf(ModBlocks.OMENHEART_STONE.get());
        dropSelf(ModBlocks.OMEN_ROOTS.get());

        dropSelf(ModBlocks.OMEN_GATE_ALTAR.get());

        // Portals drop nothing
        add(ModBlocks.WOODLAND_WASTES_PORTAL.get(), noDrop());
        // noDrop still registers a table, only an empty one. That satisfies the completeness check
        // over getKnownBlocks while giving no items.
        add(ModBlocks.HALLOWED_DOMINION_PORTAL.get(), noDrop());

        // --- Omenwood Blocks ---
        dropSelf(ModBlocks.OMENWOOD_LOG.get());
        dropSelf(ModBlocks.OMENWOOD_WOOD.get());
        dropSelf(ModBlocks.STRIPPED_OMENWOOD_LOG.get());
        dropSelf(ModBlocks.STRIPPED_OMENWOOD_WOOD.get());
        dropSelf(ModBlocks.OMENWOOD_PLANKS.get());
        dropSelf(ModBlocks.OMENWOOD_SAPLING.get());
        // The potted-plant table drops both the flower pot and the sapling, so breaking the pot
        // returns both parts.
        add(ModBlocks.POTTED_OMENWOOD_SAPLING.get(), createPotFlowerItemTable(ModBlocks.OMENWOOD_SAPLING.get()));
        // With silk touch or shears, the leaves drop themselves. Otherwise the sapling rolls
        // against NORMAL_LEAVES_SAPLING_CHANCES, which rise with Fortune: for example, 1 in 20
        // with no Fortune and 1 in 10 at Fortune III. The lambda receives the leaves block itself.
        add(ModBlocks.OMENWOOD_LEAVES.get(),
                block -> createLeavesDrops(block, ModBlocks.OMENWOOD_SAPLING.get(), NORMAL_LEAVES_SAPLING_CHANCES));

        // --- Charred Omenwood Blocks ---
        dropSelf(ModBlocks.CHARRED_OMENWOOD_LOG.get());
        dropSelf(ModBlocks.CHARRED_OMENWOOD_WOOD.get());
        dropSelf(ModBlocks.STRIPPED_CHARRED_OMENWOOD_LOG.get());
        dropSelf(ModBlocks.STRIPPED_CHARRED_OMENWOOD_WOOD.get());
        dropSelf(ModBlocks.CHARRED_OMENWOOD_PLANKS.get());
        dropSelf(ModBlocks.CHARRED_OMENWOOD_SAPLING.get());
        add(ModBlocks.POTTED_CHARRED_OMENWOOD_SAPLING.get(), createPotFlowerItemTable(ModBlocks.CHARRED_OMENWOOD_SAPLING.get()));
        // The ashen leaves are paired with the charred omenwood sapling, so a leaf block's name
        // and its sapling family need not match.
        add(ModBlocks.ASHEN_OMENWOOD_LEAVES.get(),
                block -> createLeavesDrops(block, ModBlocks.CHARRED_OMENWOOD_SAPLING.get(), NORMAL_LEAVES_SAPLING_CHANCES));

        // --- Voidwood Blocks ---
        dropSelf(ModBlocks.VOIDWOOD_LOG.get());
        dropSelf(ModBlocks.VOIDWOOD_WOOD.get());
        dropSelf(ModBlocks.STRIPPED_VOIDWOOD_LOG.get());
        dropSelf(ModBlocks.STRIPPED_VOIDWOOD_WOOD.get());
        dropSelf(ModBlocks.VOIDWOOD_PLANKS.get());
        dropSelf(ModBlocks.VOIDWOOD_SAPLING.get());
        add(ModBlocks.POTTED_VOIDWOOD_SAPLING.get(), createPotFlowerItemTable(ModBlocks.VOIDWOOD_SAPLING.get()));
        add(ModBlocks.VOIDWOOD_LEAVES.get(),
                block -> createLeavesDrops(block, ModBlocks.VOIDWOOD_SAPLING.get(), NORMAL_LEAVES_SAPLING_CHANCES));

        // --- Purity Blocks ---
        dropSelf(ModBlocks.PURITY_STONE.get());
        dropSelf(ModBlocks.SANCTIFIED_GRASS_BLOCK.get());
        dropSelf(ModBlocks.SANCTIFIED_SOIL.get());

        // --- Puritywood Blocks ---
        dropSelf(ModBlocks.PURITYWOOD_LOG.get());
        dropSelf(ModBlocks.PURITYWOOD_WOOD.get());
        dropSelf(ModBlocks.STRIPPED_PURITYWOOD_LOG.get());
        dropSelf(ModBlocks.STRIPPED_PURITYWOOD_WOOD.get());
        dropSelf(ModBlocks.PURITYWOOD_PLANKS.get());
        dropSelf(ModBlocks.PURITYWOOD_SAPLING.get());
        add(ModBlocks.POTTED_PURITYWOOD_SAPLING.get(), createPotFlowerItemTable(ModBlocks.PURITYWOOD_SAPLING.get()));
        add(ModBlocks.PURITYWOOD_LEAVES.get(),
                block -> createLeavesDrops(block, ModBlocks.PURITYWOOD_SAPLING.get(), NORMAL_LEAVES_SAPLING_CHANCES));
    }

    /**
     * With silk touch, the block drops itself. Otherwise the count is drawn uniformly between
     * minDrops and maxDrops, the Fortune ore bonus multiplies it, and explosion decay may thin it.
     * Example with minDrops 2, maxDrops 5 and Fortune I: a base roll of 3 gets a multiplier of 1
     * or 2, giving 3 or 6 items. lookupOrThrow and getOrThrow throw if the enchantment registry or
     * Fortune is absent.
     */
    protected LootTable.Builder createMultipleOreDrops(
            Block block, Item item, float minDrops, float maxDrops) {
        HolderLookup.RegistryLookup<Enchantment> enchantments = this.registries.lookupOrThrow(Registries.ENCHANTMENT);
        return createSilkTouchDispatchTable(block,
                this.applyExplosionDecay(block, LootItem.lootTableItem(item)
                        .apply(SetItemCountFunction.setCount(UniformGenerator.between(minDrops, maxDrops)))
                        .apply(ApplyBonusCount.addOreBonusCount(enchantments.getOrThrow(Enchantments.FORTUNE)))));
    }

    @Override
    protected @NonNull Iterable<Block> getKnownBlocks() {
        // The stream is rebuilt on every iterator() call, so the base class can walk this Iterable
        // more than once. It yields every block in ModBlocks.BLOCKS, in register order.
        return ModBlocks.BLOCKS.getEntries()
                .stream()
                .map(Holder::value)
                ::iterator;
    }
}
