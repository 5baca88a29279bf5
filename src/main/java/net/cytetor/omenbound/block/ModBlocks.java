/*
 * Declares every block of the mod as a deferred registry entry, and for most of them a block item
 * of the same name in the mod's item register. Each entry pairs a registry name with a factory
 * that takes fresh block properties and returns the block. Nothing is built until block
 * registration fires, after register has handed BLOCKS to the mod bus. The private helpers hold
 * the property sets shared by logs and by portals, and the sapling entries take tree growers that
 * point at configured feature keys. Entries made through BLOCKS directly (the altar, both portals
 * and the potted saplings) get no item from this class.
 */
package net.cytetor.omenbound.block;

import java.util.Optional;
import java.util.function.Function;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BushBlock;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.RotatedPillarBlock;
import net.minecraft.world.level.block.SaplingBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.grower.TreeGrower;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.cytetor.omenbound.Omenbound;
import net.cytetor.omenbound.block.custom.HallowedDominionPortalBlock;
import net.cytetor.omenbound.block.custom.OmenGateAltarBlock;
import net.cytetor.omenbound.block.custom.WoodlandWastesPortalBlock;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.worldgen.ModConfiguredFeatures;

public class ModBlocks {
    /**
     * Every entry's id uses Omenbound.MOD_ID as namespace and the string passed at registration as
     * path.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks(Omenbound.MOD_ID);

    /**
     * Grows the omenwood sapling into the regular tree feature only: the first empty optional
     * leaves out a 2x2 mega-tree variant, and the last leaves out the variant used near flowers.
     * Only the feature key is held here; the configured feature itself is looked up from the
     * registry when a sapling actually grows.
     */
    private static final TreeGrower OMENWOOD_TREE = new TreeGrower("omenbound:omenwood",
            Optional.empty(), Optional.of(ModConfiguredFeatures.OMENWOOD_KEY), Optional.empty());
    /**
     * Same layout as the omenwood grower but with the charred feature key. The name string must
     * stay unique, since growers are serialized and looked up by it.
     */
    private static final TreeGrower CHARRED_OMENWOOD_TREE = new TreeGrower("omenbound:charred_omenwood",
            Optional.empty(), Optional.of(ModConfiguredFeatures.CHARRED_OMENWOOD_KEY), Optional.empty());
    private static final TreeGrower VOIDWOOD_TREE = new TreeGrower("omenbound:voidwood",
            Optional.empty(), Optional.of(ModConfiguredFeatures.VOIDWOOD_KEY), Optional.empty());
    private static final TreeGrower PURITYWOOD_TREE = new TreeGrower("omenbound:puritywood",
            Optional.empty(), Optional.of(ModConfiguredFeatures.PURITYWOOD_KEY), Optional.empty());

    // --- Gates and portals (declared first: ModItems registers the items of the altar and the Woodland Wastes portal)
    public static final DeferredBlock<Block> OMEN_GATE_ALTAR = BLOCKS.registerBlock("omen_gate_altar",
            p -> new OmenGateAltarBlock(p.strength(5.0F, 1200.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)
                    .lightLevel(state -> state.getValue(OmenGateAltarBlock.ACTIVE) ? 10 : 0)));
    /**
     * Built through BLOCKS rather than the helper, so this class creates no block item for it. Its
     * properties come from portal, which makes it walk-through, unbreakable by mining and lit at
     * level 11.
     */
    public static final DeferredBlock<Block> WOODLAND_WASTES_PORTAL = BLOCKS.registerBlock("woodland_wastes_portal",
            p -> new WoodlandWastesPortalBlock(portal(p)));
    /**
     * Shares the portal properties with the Woodland Wastes portal and likewise gets no item from
     * this class.
     */
    public static final DeferredBlock<Block> HALLOWED_DOMINION_PORTAL = BLOCKS.registerBlock("hallowed_dominion_portal",
            p -> new HallowedDominionPortalBlock(portal(p)));

    // --- Stones and bricks
    public static final DeferredBlock<Block> OMEN_STONE = registerBlock("omen_stone",
            p -> new Block(p.strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));
    /**
     * Hardness 1.5 and blast resistance 6 are shared by the non-brick stones of this section.
     * requiresCorrectToolForDrops means breaking it without a suitable tool yields no drop.
     */
    public static final DeferredBlock<Block> RAW_OMEN_STONE = registerBlock("raw_omen_stone",
            p -> new Block(p.strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));
    /**
     * The brick-type blocks take hardness 2.0 instead of 1.5, so they break a little slower than
     * the plain stones, and they use the stone-brick sound.
     */
    public static final DeferredBlock<Block> OMEN_BRICKS = registerBlock("omen_bricks",
            p -> new Block(p.strength(2.0F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE_BRICKS)));
    public static final DeferredBlock<Block> CRACKED_OMEN_BRICKS = registerBlock("cracked_omen_bricks",
            p -> new Block(p.strength(2.0F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE_BRICKS)));
    public static final DeferredBlock<Block> OMEN_CARVED = registerBlock("omen_carved",
            p -> new Block(p.strength(2.0F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE_BRICKS)));
    public static final DeferredBlock<Block> OMEN_CHISELED_BRICKS = registerBlock("omen_chiseled_bricks",
            p -> new Block(p.strength(2.0F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE_BRICKS)));
    public static final DeferredBlock<Block> ASHEN_BASALT = registerBlock("ashen_basalt",
            p -> new Block(p.strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));
    public static final DeferredBlock<Block> SCORCHED_RAIDSTONE = registerBlock("scorched_raidstone",
            p -> new Block(p.strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));
    public static final DeferredBlock<Block> VOIDSTONE = registerBlock("voidstone",
            p -> new Block(p.strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));
    public static final DeferredBlock<Block> STORMSCAR_STONE = registerBlock("stormscar_stone",
            p -> new Block(p.strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));
    public static final DeferredBlock<Block> CRACKED_STORMSCAR_STONE = registerBlock("cracked_stormscar_stone",
            p -> new Block(p.strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));
    public static final DeferredBlock<Block> OMENHEART_STONE = registerBlock("omenheart_stone",
            p -> new Block(p.strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));
    public static final DeferredBlock<Block> PURITY_STONE = registerBlock("purity_stone",
            p -> new Block(p.strength(1.5F, 6.0F).requiresCorrectToolForDrops().sound(SoundType.STONE)));

    // --- Soils
    public static final DeferredBlock<Block> CURSED_GRAY_DIRT = registerBlock("cursed_gray_dirt",
            p -> new Block(p.strength(0.5F).sound(SoundType.GRAVEL)));
    /**
     * A single strength argument sets hardness and blast resistance alike, here 0.5 each. With no
     * requiresCorrectToolForDrops, any tool or none counts as correct for drops.
     */
    public static final DeferredBlock<Block> CURSED_WASTE_SOIL = registerBlock("cursed_waste_soil",
            p -> new Block(p.strength(0.5F).sound(SoundType.GRAVEL)));
    public static final DeferredBlock<Block> CRACKED_CURSED_WASTE_SOIL = registerBlock("cracked_cursed_waste_soil",
            p -> new Block(p.strength(0.5F).sound(SoundType.GRAVEL)));
    public static final DeferredBlock<Block> ASHEN_SOIL = registerBlock("ashen_soil",
            p -> new Block(p.strength(0.5F).sound(SoundType.GRAVEL)));
    public static final DeferredBlock<Block> VOID_SOIL = registerBlock("void_soil",
            p -> new Block(p.strength(0.5F).sound(SoundType.GRAVEL)));
    public static final DeferredBlock<Block> OMENHEART_SOIL = registerBlock("omenheart_soil",
            p -> new Block(p.strength(0.5F).sound(SoundType.GRAVEL)));
    public static final DeferredBlock<Block> CRACKED_OMENHEART_SOIL = registerBlock("cracked_omenheart_soil",
            p -> new Block(p.strength(0.5F).sound(SoundType.GRAVEL)));
    public static final DeferredBlock<Block> SANCTIFIED_SOIL = registerBlock("sanctified_soil",
            p -> new Block(p.strength(0.5F).sound(SoundType.GRAVEL)));
    public static final DeferredBlock<Block> CURSED_GRAY_GRASS = registerBlock("cursed_gray_grass",
            p -> new Block(p.strength(0.6F).randomTicks().sound(SoundType.GRASS)));
    public static final DeferredBlock<Block> SANCTIFIED_GRASS_BLOCK = registerBlock("sanctified_grass_block",
            p -> new Block(p.strength(0.6F).randomTicks().sound(SoundType.GRASS)));
    public static final DeferredBlock<Block> ROTFEN_MUCK = registerBlock("rotfen_muck",
            p -> new Block(p.strength(0.5F).sound(SoundType.MUD)));
    /**
     * Hardness 0.6, like the two grass blocks, slightly above the 0.5 of the other soils.
     */
    public static final DeferredBlock<Block> STORMSCAR_GRAVEL = registerBlock("stormscar_gravel",
            p -> new Block(p.strength(0.6F).sound(SoundType.GRAVEL)));

    // --- Plants
    public static final DeferredBlock<BushBlock> ROTFEN_GRASS = registerBlock("rotfen_grass",
            p -> new BushBlock(p.noCollision().instabreak().replaceable().sound(SoundType.GRASS)));
    /**
     * Every plant here uses the same chain: no collision box, zero break time, and replaceable, so
     * placing a block into its space overwrites the plant instead of being refused.
     */
    public static final DeferredBlock<BushBlock> CURSED_DEAD_BUSH = registerBlock("cursed_dead_bush",
            p -> new BushBlock(p.noCollision().instabreak().replaceable().sound(SoundType.GRASS)));
    public static final DeferredBlock<BushBlock> ASHEN_DRY_GRASS = registerBlock("ashen_dry_grass",
            p -> new BushBlock(p.noCollision().instabreak().replaceable().sound(SoundType.GRASS)));
    public static final DeferredBlock<BushBlock> VOID_FUNGUS = registerBlock("void_fungus",
            p -> new BushBlock(p.noCollision().instabreak().replaceable().sound(SoundType.GRASS)));
    public static final DeferredBlock<BushBlock> STORM_SHRUB = registerBlock("storm_shrub",
            p -> new BushBlock(p.noCollision().instabreak().replaceable().sound(SoundType.GRASS)));
    public static final DeferredBlock<BushBlock> OMEN_ROOTS = registerBlock("omen_roots",
            p -> new BushBlock(p.noCollision().instabreak().replaceable().sound(SoundType.GRASS)));

    // --- Omenwood
    public static final DeferredBlock<RotatedPillarBlock> OMENWOOD_LOG = registerBlock("omenwood_log",
            p -> new RotatedPillarBlock(log(p)));
    /**
     * Logs, wood and their stripped forms are all RotatedPillarBlocks with the log properties, so
     * each can be placed along any of the three axes.
     */
    public static final DeferredBlock<RotatedPillarBlock> OMENWOOD_WOOD = registerBlock("omenwood_wood",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> STRIPPED_OMENWOOD_LOG = registerBlock("stripped_omenwood_log",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> STRIPPED_OMENWOOD_WOOD = registerBlock("stripped_omenwood_wood",
            p -> new RotatedPillarBlock(log(p)));
    /**
     * Planks get hardness 2.0 and resistance 3.0, while logs get 2.0 for both through log.
     */
    public static final DeferredBlock<Block> OMENWOOD_PLANKS = registerBlock("omenwood_planks",
            p -> new Block(p.strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
    /**
     * noOcclusion keeps the faces of neighbouring blocks drawn behind the leaves. randomTicks is
     * what lets LeavesBlock decay leaves that end up far from any log.
     */
    public static final DeferredBlock<LeavesBlock> OMENWOOD_LEAVES = registerBlock("omenwood_leaves",
            p -> new LeavesBlock(0.01F, p.strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS).ignitedByLava()));
    /**
     * randomTicks is required here, because a sapling advances its growth stage and finally calls
     * OMENWOOD_TREE only on random ticks.
     */
    public static final DeferredBlock<SaplingBlock> OMENWOOD_SAPLING = registerBlock("omenwood_sapling",
            p -> new SaplingBlock(OMENWOOD_TREE, p.noCollision().randomTicks().instabreak().sound(SoundType.GRASS)));
    /**
     * A filled-pot block with no item. Blocks.FLOWER_POT is cast to FlowerPotBlock because the
     * constructor wants a supplier of the empty pot. The sapling's DeferredBlock is passed as the
     * content supplier, so it is resolved only after registration.
     */
    public static final DeferredBlock<FlowerPotBlock> POTTED_OMENWOOD_SAPLING = BLOCKS.registerBlock("potted_omenwood_sapling",
            p -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.FLOWER_POT, OMENWOOD_SAPLING, p.instabreak().noOcclusion()));

    // --- Charred Omenwood
    public static final DeferredBlock<RotatedPillarBlock> CHARRED_OMENWOOD_LOG = registerBlock("charred_omenwood_log",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> CHARRED_OMENWOOD_WOOD = registerBlock("charred_omenwood_wood",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> STRIPPED_CHARRED_OMENWOOD_LOG = registerBlock("stripped_charred_omenwood_log",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> STRIPPED_CHARRED_OMENWOOD_WOOD = registerBlock("stripped_charred_omenwood_wood",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<Block> CHARRED_OMENWOOD_PLANKS = registerBlock("charred_omenwood_planks",
            p -> new Block(p.strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final DeferredBlock<LeavesBlock> ASHEN_OMENWOOD_LEAVES = registerBlock("ashen_omenwood_leaves",
            p -> new LeavesBlock(0.01F, p.strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS).ignitedByLava()));
    public static final DeferredBlock<SaplingBlock> CHARRED_OMENWOOD_SAPLING = registerBlock("charred_omenwood_sapling",
            p -> new SaplingBlock(CHARRED_OMENWOOD_TREE, p.noCollision().randomTicks().instabreak().sound(SoundType.GRASS)));
    /**
     * Pots the charred sapling; like every potted block here it goes through BLOCKS and so has no
     * item.
     */
    public static final DeferredBlock<FlowerPotBlock> POTTED_CHARRED_OMENWOOD_SAPLING = BLOCKS.registerBlock("potted_charred_omenwood_sapling",
            p -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.FLOWER_POT, CHARRED_OMENWOOD_SAPLING, p.instabreak().noOcclusion()));

    // --- Voidwood
    public static final DeferredBlock<RotatedPillarBlock> VOIDWOOD_LOG = registerBlock("voidwood_log",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> VOIDWOOD_WOOD = registerBlock("voidwood_wood",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> STRIPPED_VOIDWOOD_LOG = registerBlock("stripped_voidwood_log",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> STRIPPED_VOIDWOOD_WOOD = registerBlock("stripped_voidwood_wood",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<Block> VOIDWOOD_PLANKS = registerBlock("voidwood_planks",
            p -> new Block(p.strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final DeferredBlock<LeavesBlock> VOIDWOOD_LEAVES = registerBlock("voidwood_leaves",
            p -> new LeavesBlock(0.01F, p.strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS).ignitedByLava()));
    /**
     * Grows through VOIDWOOD_TREE on random ticks, exactly as the omenwood sapling does with its
     * own grower.
     */
    public static final DeferredBlock<SaplingBlock> VOIDWOOD_SAPLING = registerBlock("voidwood_sapling",
            p -> new SaplingBlock(VOIDWOOD_TREE, p.noCollision().randomTicks().instabreak().sound(SoundType.GRASS)));
    public static final DeferredBlock<FlowerPotBlock> POTTED_VOIDWOOD_SAPLING = BLOCKS.registerBlock("potted_voidwood_sapling",
            p -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.FLOWER_POT, VOIDWOOD_SAPLING, p.instabreak().noOcclusion()));

    // --- Puritywood
    public static final DeferredBlock<RotatedPillarBlock> PURITYWOOD_LOG = registerBlock("puritywood_log",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> PURITYWOOD_WOOD = registerBlock("puritywood_wood",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> STRIPPED_PURITYWOOD_LOG = registerBlock("stripped_puritywood_log",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<RotatedPillarBlock> STRIPPED_PURITYWOOD_WOOD = registerBlock("stripped_puritywood_wood",
            p -> new RotatedPillarBlock(log(p)));
    public static final DeferredBlock<Block> PURITYWOOD_PLANKS = registerBlock("puritywood_planks",
            p -> new Block(p.strength(2.0F, 3.0F).sound(SoundType.WOOD).ignitedByLava()));
    public static final DeferredBlock<LeavesBlock> PURITYWOOD_LEAVES = registerBlock("puritywood_leaves",
            p -> new LeavesBlock(0.01F, p.strength(0.2F).randomTicks().noOcclusion().sound(SoundType.GRASS).ignitedByLava()));
    public static final DeferredBlock<SaplingBlock> PURITYWOOD_SAPLING = registerBlock("puritywood_sapling",
            p -> new SaplingBlock(PURITYWOOD_TREE, p.noCollision().randomTicks().instabreak().sound(SoundType.GRASS)));
    /**
     * Last of the four potted saplings; each pairs the same empty vanilla pot with one of this
     * class's saplings.
     */
    public static final DeferredBlock<FlowerPotBlock> POTTED_PURITYWOOD_SAPLING = BLOCKS.registerBlock("potted_puritywood_sapling",
            p -> new FlowerPotBlock(() -> (FlowerPotBlock) Blocks.FLOWER_POT, PURITYWOOD_SAPLING, p.instabreak().noOcclusion()));

    /**
     * Shared by the log, wood and stripped variants of all four woods: hardness and resistance
     * both 2.0, wood sounds, and ignitedByLava so nearby lava can set them alight.
     */
    private static BlockBehaviour.Properties log(BlockBehaviour.Properties properties) {
        return properties.strength(2.0F).sound(SoundType.WOOD).ignitedByLava();
    }

    /**
     * Negative hardness -1.0 makes the block unbreakable by mining, and resistance 3600000 makes
     * it practically immune to explosions. noLootTable means it drops nothing if removed another
     * way. The lambda returns light 11 for every state, unlike the altar's 0 or 10.
     */
    private static BlockBehaviour.Properties portal(BlockBehaviour.Properties properties) {
        return properties.noCollision().strength(-1.0F, 3600000.0F).lightLevel(state -> 11).noLootTable();
    }

    /**
     * Registers the block and a BlockItem of the same name together. Every entry meant to exist as
     * an item goes through here, and the others use BLOCKS.registerBlock directly.
     */
    private static <T extends Block> DeferredBlock<T> registerBlock(String name, Function<BlockBehaviour.Properties, T> function) {
        DeferredBlock<T> block = BLOCKS.registerBlock(name, function);
        // block.get() runs inside the item factory, during item registration, which comes after
        // block registration; calling it outside the lambda would fail because the block does not
        // exist yet. useBlockDescriptionPrefix gives the item the block's translation key.
        ModItems.ITEMS.registerItem(name, p -> new BlockItem(block.get(), p.useBlockDescriptionPrefix()));
        return block;
    }

    /**
     * Must be called with the mod event bus while the mod is being built; until then none of the
     * factories above run.
     */
    public static void register(IEventBus eventBus) {
        BLOCKS.register(eventBus);
    }
}
