/*
 * Generates item tags during data generation. Two custom tags get one material item each, and
 * vanilla tool, weapon, armor, ranged and log tags get this mod's matching items. Two further
 * custom tags group log and wood items by family. The constructor passes the pack output, the
 * async registry lookup and the "omenbound" namespace to NeoForge's ItemTagsProvider, which runs
 * addTags once the lookup resolves and writes a tag file for each key touched here. Each tag(...)
 * returns a builder for that key, and each add(...) appends one entry.
 */
package net.cytetor.omenbound.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.common.data.ItemTagsProvider;
import net.cytetor.omenbound.block.ModBlocks;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.tag.ModTags;

public class ModItemTagProvider extends ItemTagsProvider {

    /**
     * The lookup is a future, so the base class defers addTags until registries are available.
     */
    public ModItemTagProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider, "omenbound");
    }

    @Override
    protected void addTags(HolderLookup.Provider registries) {


        // Each repairable tag holds exactly one item. Calling get() on the deferred holder
        // resolves the registered item at generation time, so the item must already be registered.
        tag(ModTags.Items.OMEN_REPAIRABLE).add(ModItems.OMEN_ESSENCE.get());
        tag(ModTags.Items.PURITY_REPAIRABLE).add(ModItems.PURITY_INGOT.get());



        // General weapon tag
        tag(ItemTags.SWORDS)
                .add(ModItems.OMEN_SWORD.get())
                .add(ModItems.PURITY_SWORD.get())
                .add(ModItems.PURITY_MACE.get()
                );


        // Tools
        tag(ItemTags.PICKAXES)
                .add(ModItems.OMEN_PICKAXE.get())
                .add(ModItems.PURITY_PICKAXE.get())
                ;


        // Vanilla tag keys are written as additions rather than replacements, so these entries
        // merge with the vanilla contents when packs load.
        tag(ItemTags.SHOVELS)
                .add(ModItems.OMEN_SHOVEL.get())
                .add(ModItems.PURITY_SHOVEL.get())
                ;

        tag(ItemTags.AXES)
                .add(ModItems.OMEN_AXE.get())
                .add(ModItems.PURITY_AXE.get())
                ;

        tag(ItemTags.HOES)
                .add(ModItems.OMEN_HOE.get())
                .add(ModItems.PURITY_HOE.get()
                );


        // This tag has three entries: two purity spears and one omen spear.
        tag(ItemTags.SPEARS)
                .add(ModItems.PURITY_SPEAR.get())
                .add(ModItems.HERALDS_PURITY_SPEAR_RADIANT.get())
                .add(ModItems.OMEN_SPEAR.get());


        // Armor Tags
        tag(ItemTags.HEAD_ARMOR)
                .add(ModItems.OMEN_HELMET.get())
                .add(ModItems.PURITY_HELMET.get())
                ;

        // Each armor slot tag gets one omen piece and one purity piece, so the four armor tags
        // list eight items in all.
        tag(ItemTags.CHEST_ARMOR)
                .add(ModItems.OMEN_CHESTPLATE.get())
                .add(ModItems.PURITY_CHESTPLATE.get())
                ;

        tag(ItemTags.LEG_ARMOR)
                .add(ModItems.OMEN_LEGGINGS.get())
                .add(ModItems.PURITY_LEGGINGS.get())
                ;

        tag(ItemTags.FOOT_ARMOR)
                .add(ModItems.OMEN_BOOTS.get())
                .add(ModItems.PURITY_BOOTS.get())
                ;


        // Ranged weapons
        tag(ItemTags.BOW_ENCHANTABLE)
                .add(ModItems.OMEN_BOW.get())
                .add(ModItems.PURITY_BOW.get());

        // Both arrow items go into the vanilla arrow tag, where they sit next to the vanilla
        // arrows.
        tag(ItemTags.ARROWS)
                .add(ModItems.OMEN_ARROW.get())
                .add(ModItems.PURITY_ARROW.get()
                );
        tag(ItemTags.BOW_ENCHANTABLE)
                .add(ModItems.OMEN_BOW.get())
                .add(ModItems.PURITY_BOW.get()
                );



        // Planks
        tag(ItemTags.PLANKS)
                .add(ModBlocks.OMENWOOD_PLANKS.asItem())
                .add(ModBlocks.VOIDWOOD_PLANKS.asItem())
                .add(ModBlocks.CHARRED_OMENWOOD_PLANKS.asItem())
                .add(ModBlocks.PURITYWOOD_PLANKS.asItem())

                ;


        // Sixteen entries, four for each wood family (omenwood, charred omenwood, voidwood and
        // puritywood): the log, the wood and the stripped form of each.
        tag(ItemTags.LOGS_THAT_BURN)

                .add(ModBlocks.OMENWOOD_LOG.get().asItem())
                .add(ModBlocks.OMENWOOD_WOOD.get().asItem())
                .add(ModBlocks.STRIPPED_OMENWOOD_LOG.get().asItem())
                .add(ModBlocks.STRIPPED_OMENWOOD_WOOD.get().asItem())



                .add(ModBlocks.CHARRED_OMENWOOD_LOG.get().asItem())
                .add(ModBlocks.CHARRED_OMENWOOD_WOOD.get().asItem())
                .add(ModBlocks.STRIPPED_CHARRED_OMENWOOD_LOG.get().asItem())
                .add(ModBlocks.STRIPPED_CHARRED_OMENWOOD_WOOD.get().asItem())


                .add(ModBlocks.VOIDWOOD_LOG.get().asItem())
                .add(ModBlocks.VOIDWOOD_WOOD.get().asItem())
                .add(ModBlocks.STRIPPED_VOIDWOOD_LOG.get().asItem())
                .add(ModBlocks.STRIPPED_VOIDWOOD_WOOD.get().asItem())

                .add(ModBlocks.PURITYWOOD_LOG.get().asItem())
                .add(ModBlocks.PURITYWOOD_WOOD.get().asItem())
                .add(ModBlocks.STRIPPED_PURITYWOOD_LOG.get().asItem())
                .add(ModBlocks.STRIPPED_PURITYWOOD_WOOD.get().asItem())
        ;

        // This tag holds eight items: all four omenwood log and wood forms, plus only the
        // unstripped log and wood of voidwood and of charred omenwood. Calling asItem() on the
        // holder and get().asItem() both resolve to the block's registered item.
        tag(ModTags.Items.OMENWOOD_LOGS)
                .add(ModBlocks.OMENWOOD_LOG.asItem())
                .add(ModBlocks.OMENWOOD_WOOD.asItem())
                .add(ModBlocks.STRIPPED_OMENWOOD_LOG.asItem())
                .add(ModBlocks.STRIPPED_OMENWOOD_WOOD.asItem())

                .add(ModBlocks.VOIDWOOD_LOG.get().asItem())
                .add(ModBlocks.VOIDWOOD_WOOD.get().asItem())

                .add(ModBlocks.CHARRED_OMENWOOD_WOOD.get().asItem())
                .add(ModBlocks.CHARRED_OMENWOOD_LOG.asItem())

        ;


        // Only puritywood's four log and wood forms go here, so the two custom log tags share no
        // entry.
        tag(ModTags.Items.PURITYWOOD_LOGS)
                .add(ModBlocks.PURITYWOOD_LOG.asItem())
                .add(ModBlocks.PURITYWOOD_WOOD.asItem())
                .add(ModBlocks.STRIPPED_PURITYWOOD_LOG.get().asItem())
                .add(ModBlocks.STRIPPED_PURITYWOOD_WOOD.get().asItem())
        ;


    }
}
