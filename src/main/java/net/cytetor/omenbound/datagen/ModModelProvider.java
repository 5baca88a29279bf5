/*
 * Generates the mod's block state, block model and item model files under the omenbound namespace
 * during data generation. The generator calls registerModels once with the two vanilla generator
 * collections. Most entries are one-line calls into those collections, which derive texture paths
 * from each block's or item's registry name. Some cases go through private helpers: the
 * property-driven gate altar and the two portals, cross-shaped plants, grass-like top/side/bottom
 * cubes and the special-rendered shield. These helpers build their models and then push a block
 * state or item model to the same outputs. Helpers that hand-build texture paths use
 * blockMaterial, which names a texture under the mod namespace directly instead of deriving it
 * from a block.
 */
package net.cytetor.omenbound.datagen;

import java.util.Optional;

import net.minecraft.client.data.models.BlockModelGenerators;
import net.minecraft.client.data.models.ItemModelGenerators;
import net.minecraft.client.data.models.ModelProvider;
import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.blockstates.PropertyDispatch;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.data.models.model.TexturedModel;
import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.special.ShieldSpecialRenderer;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.core.Direction;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.cytetor.omenbound.block.ModBlocks;
import net.cytetor.omenbound.block.custom.HallowedDominionPortalBlock;
import net.cytetor.omenbound.block.custom.OmenGateAltarBlock;
import net.cytetor.omenbound.block.custom.WoodlandWastesPortalBlock;
import net.cytetor.omenbound.entity.client.renderer.purity_shield.PurityShieldSpecialRenderer;
import net.cytetor.omenbound.item.ModArmorMaterials;
import net.cytetor.omenbound.item.ModItems;

import org.jspecify.annotations.NonNull;

/**
 * A subclass of the NeoForge model provider that keeps no per-instance state; everything it
 * produces goes through the outputs exposed on the two generator objects handed to registerModels.
 */
public class ModModelProvider extends ModelProvider {

    public ModModelProvider(PackOutput output) {
        // Generated files are written under this namespace, while paths derived from a block's or
        // item's registry name carry that registry name's own namespace, so the two agree only
        // while the registries use the same one.
        super(output, "omenbound");
    }

    /**
     * Each block or item belongs in only one call here, because the vanilla collectors reject a
     * second block state or item model for the same entry and generation stops. Block calls that
     * also write item models, such as the saplings and plantBlockWithFlatItem, cover those items
     * too, so their items are not listed again among the item calls.
     */
    @Override
    protected void registerModels(@NonNull BlockModelGenerators blockModels, ItemModelGenerators itemModels) {

        // =================================================
        // ITEMS
        // =================================================

        itemModels.generateFlatItem(ModItems.OMEN_ESSENCE.get(), ModelTemplates.FLAT_ITEM);
        // FLAT_ITEM writes a generated item model whose single layer is the texture named after
        // the item, so each of these items needs a matching item texture; every other FLAT_ITEM
        // call below works the same way.
        itemModels.generateFlatItem(ModItems.RAW_OMEN_ESSENCE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.OMEN_BOTTLE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.INJECTION_OF_PURITY.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(ModItems.OMEN_WAR_HORN.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.OMEN_ARROW.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.OMENBOUND_RELIC.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.OMEN_BONE.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(ModItems.PURITY_SHARD.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_ESSENCE.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_INGOT.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_SIGIL.get(), ModelTemplates.FLAT_ITEM);
        // The staff gets no generated model. This only records it as declared so the provider does
        // not report it as missing, and its item model has to come from a resource file outside
        // this generator.
        itemModels.declareCustomModelItem(ModItems.PURITY_STAFF.get());
        itemModels.generateFlatItem(ModItems.PURITY_KEY.get(), ModelTemplates.FLAT_ITEM);

        // FLAT_HANDHELD_ITEM uses the handheld parent, which holds the sprite like a vanilla tool
        // in first and third person, unlike the FLAT_ITEM materials above.
        itemModels.generateFlatItem(ModItems.PURITY_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);

        itemModels.generateFlatItem(ModItems.PURITY_MACE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);

        // The shield goes through generatePurityShield because its look comes from a special
        // renderer rather than a sprite, and it needs a separate model while the player is
        // blocking.
        generatePurityShield(itemModels, ModItems.PURITY_SENTRY_SHIELD.get());

        // The vanilla spear routine builds these item models from each item's registry name, the
        // same way it does for vanilla spears.
        itemModels.generateSpear(ModItems.PURITY_SPEAR.get());
        itemModels.generateSpear(ModItems.HERALDS_PURITY_SPEAR_RADIANT.get());

        // generateBow also writes the pulling models and the selection between them by draw
        // progress. The bow therefore needs its base texture plus the pulling textures that
        // routine names with _pulling_0 to _pulling_2 suffixes.
        itemModels.generateBow(ModItems.PURITY_BOW.get());

        itemModels.generateFlatItem(ModItems.PURITY_ARROW.get(), ModelTemplates.FLAT_ITEM);

        // =================================================
        // OMEN TOOLS / WEAPONS
        // =================================================
        itemModels.generateFlatItem(ModItems.OMEN_AXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.OMEN_PICKAXE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.OMEN_SWORD.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.OMEN_SHOVEL.get(), ModelTemplates.FLAT_HANDHELD_ITEM);
        itemModels.generateFlatItem(ModItems.OMEN_HOE.get(), ModelTemplates.FLAT_HANDHELD_ITEM);

        itemModels.generateBow(ModItems.OMEN_BOW.get());

        itemModels.generateSpear(ModItems.OMEN_SPEAR.get());

        // =================================================
        // OMEN ARMOR
        // =================================================
        itemModels.generateTrimmableItem(
                ModItems.OMEN_HELMET.get(),
                ModArmorMaterials.OMEN_KEY,
                ItemModelGenerators.TRIM_PREFIX_HELMET,
                false
        );
        // As with the helmet call just above, each piece is tied to the armor asset key, and the
        // slot prefix picks its trim overlay. One model per trim material is written alongside the
        // plain one, together with a selection on the trim present.
        itemModels.generateTrimmableItem(
                ModItems.OMEN_CHESTPLATE.get(),
                ModArmorMaterials.OMEN_KEY,
                ItemModelGenerators.TRIM_PREFIX_CHESTPLATE,
                false
        );
        itemModels.generateTrimmableItem(
                ModItems.OMEN_LEGGINGS.get(),
                ModArmorMaterials.OMEN_KEY,
                ItemModelGenerators.TRIM_PREFIX_LEGGINGS,
                false
        );
        itemModels.generateTrimmableItem(
                ModItems.OMEN_BOOTS.get(),
                ModArmorMaterials.OMEN_KEY,
                ItemModelGenerators.TRIM_PREFIX_BOOTS,
                false
        );

        // =================================================
        // PURITY ARMOR (FULL TRIM SET)
        // =================================================
        itemModels.generateTrimmableItem(
                ModItems.PURITY_HELMET.get(),
                ModArmorMaterials.PURITY_KEY,
                ItemModelGenerators.TRIM_PREFIX_HELMET,
                false
        );
        // The Purity set follows the same four-piece pattern as the Omen set, and only the asset
        // key differs. A new piece needs both its key and its slot prefix matched.
        itemModels.generateTrimmableItem(
                ModItems.PURITY_CHESTPLATE.get(),
                ModArmorMaterials.PURITY_KEY,
                ItemModelGenerators.TRIM_PREFIX_CHESTPLATE,
                false
        );
        itemModels.generateTrimmableItem(
                ModItems.PURITY_LEGGINGS.get(),
                ModArmorMaterials.PURITY_KEY,
                ItemModelGenerators.TRIM_PREFIX_LEGGINGS,
                false
        );
        itemModels.generateTrimmableItem(
                ModItems.PURITY_BOOTS.get(),
                ModArmorMaterials.PURITY_KEY,
                ItemModelGenerators.TRIM_PREFIX_BOOTS,
                false
        );

        // This armor item has no trim handling and gets a plain flat sprite.
        itemModels.generateFlatItem(ModItems.PURITY_CHARGER_ARMOR.get(), ModelTemplates.FLAT_ITEM);

        // =================================================
        // OMEN BLOCKS (STONE / BRICKS / TERRAIN / GATE)
        // =================================================
        blockModels.createTrivialCube(ModBlocks.RAW_OMEN_STONE.get());
        // createTrivialCube writes a cube_all model using the single texture named after the
        // block, plus a one-variant block state pointing at it.
        blockModels.createTrivialCube(ModBlocks.OMEN_STONE.get());
        blockModels.createTrivialCube(ModBlocks.OMEN_BRICKS.get());
        blockModels.createTrivialCube(ModBlocks.CRACKED_OMEN_BRICKS.get());
        // The carved block uses cube_column: sides and particles take the block's own texture and
        // both ends take its _top texture. Its block state has a single unrotated variant, so it
        // always stands upright.
        omenColumnBlock(blockModels, ModBlocks.OMEN_CARVED);
        blockModels.createTrivialCube(ModBlocks.OMEN_CHISELED_BRICKS.get());

        // The altar switches between two models on its ACTIVE property; see omenGateAltar.
        omenGateAltar(blockModels, ModBlocks.OMEN_GATE_ALTAR.get());
        // The portals are cube blocks that need one block state entry per AXIS value, even though
        // both values show the same model.
        woodlandWastesPortal(blockModels, ModBlocks.WOODLAND_WASTES_PORTAL.get());

        hallowedDominionPortal(blockModels, ModBlocks.HALLOWED_DOMINION_PORTAL.get());

        // grassBlock maps separate _side, _top and _bottom textures, so these grass blocks need
        // all three files.
        grassBlock(blockModels, ModBlocks.CURSED_GRAY_GRASS.get());
        blockModels.createTrivialCube(ModBlocks.CURSED_GRAY_DIRT.get());
        blockModels.createTrivialCube(ModBlocks.CRACKED_CURSED_WASTE_SOIL.get());
        blockModels.createTrivialCube(ModBlocks.CURSED_WASTE_SOIL.get());
        blockModels.createTrivialCube(ModBlocks.ROTFEN_MUCK.get());

        // Cross-shaped plants get a block model on the vanilla cross parent and a flat item sprite
        // named after the block item.
        plantBlockWithFlatItem(blockModels, itemModels, ModBlocks.CURSED_DEAD_BUSH.get());
        plantBlockWithFlatItem(blockModels, itemModels, ModBlocks.ROTFEN_GRASS.get());

        blockModels.createTrivialCube(ModBlocks.ASHEN_SOIL.get());
        blockModels.createTrivialCube(ModBlocks.SCORCHED_RAIDSTONE.get());
        blockModels.createTrivialCube(ModBlocks.ASHEN_BASALT.get());
        plantBlockWithFlatItem(blockModels, itemModels, ModBlocks.ASHEN_DRY_GRASS.get());

        // Uses the same three-texture layout as grassBlock.
        cubeTopBottomBlock(blockModels, ModBlocks.VOID_SOIL.get());
        blockModels.createTrivialCube(ModBlocks.VOIDSTONE.get());
        plantBlockWithFlatItem(blockModels, itemModels, ModBlocks.VOID_FUNGUS.get());

        blockModels.createTrivialCube(ModBlocks.STORMSCAR_STONE.get());
        blockModels.createTrivialCube(ModBlocks.CRACKED_STORMSCAR_STONE.get());
        blockModels.createTrivialCube(ModBlocks.STORMSCAR_GRAVEL.get());
        plantBlockWithFlatItem(blockModels, itemModels, ModBlocks.STORM_SHRUB.get());

        blockModels.createTrivialCube(ModBlocks.OMENHEART_SOIL.get());
        blockModels.createTrivialCube(ModBlocks.CRACKED_OMENHEART_SOIL.get());
        blockModels.createTrivialCube(ModBlocks.OMENHEART_STONE.get());
        plantBlockWithFlatItem(blockModels, itemModels, ModBlocks.OMEN_ROOTS.get());

        // =================================================
        // PURITY BLOCKS (TERRAIN / WOOD / LEAVES)
        // =================================================
        blockModels.createTrivialCube(ModBlocks.PURITY_STONE.get());
        grassBlock(blockModels, ModBlocks.SANCTIFIED_GRASS_BLOCK.get());
        blockModels.createTrivialCube(ModBlocks.SANCTIFIED_SOIL.get());

        blockModels.createTrivialCube(ModBlocks.OMENWOOD_PLANKS.get());
        // The wood provider takes its column textures from the block passed to woodProvider. The
        // log gets a vertical and a horizontal model chosen by axis. The wood block reuses the
        // log's side texture on every face, so OMENWOOD_WOOD needs no texture of its own.
        blockModels.woodProvider(ModBlocks.OMENWOOD_LOG.get())
                .logWithHorizontal(ModBlocks.OMENWOOD_LOG.get())
                .wood(ModBlocks.OMENWOOD_WOOD.get());

        blockModels.woodProvider(ModBlocks.STRIPPED_OMENWOOD_LOG.get())
                .logWithHorizontal(ModBlocks.STRIPPED_OMENWOOD_LOG.get())
                .wood(ModBlocks.STRIPPED_OMENWOOD_WOOD.get());

        // Leaves use the vanilla leaves template, and the integer passed last is the tint applied
        // to the leaves' item model. The omenwood leaves pass a different value from the other
        // leaves in this method.
        blockModels.createTintedLeaves(ModBlocks.OMENWOOD_LEAVES.get(), TexturedModel.LEAVES, -12012255);

        // Writes the sapling's cross model, the flower pot model for the potted block and a flat
        // item model. TINTED selects the tinted cross variants, so the plant texture takes a
        // colour tint when rendered.
        blockModels.createPlantWithDefaultItem(
                ModBlocks.OMENWOOD_SAPLING.get(),
                ModBlocks.POTTED_OMENWOOD_SAPLING.get(),
                BlockModelGenerators.PlantType.TINTED
        );

        // CHARRED OMENWOOD
        blockModels.woodProvider(ModBlocks.CHARRED_OMENWOOD_LOG.get())
                .logWithHorizontal(ModBlocks.CHARRED_OMENWOOD_LOG.get())
                .wood(ModBlocks.CHARRED_OMENWOOD_WOOD.get());

        // Uses the same log/wood pairing as plain omenwood, drawing on the stripped charred log
        // textures for both blocks.
        blockModels.woodProvider(ModBlocks.STRIPPED_CHARRED_OMENWOOD_LOG.get())
                .logWithHorizontal(ModBlocks.STRIPPED_CHARRED_OMENWOOD_LOG.get())
                .wood(ModBlocks.STRIPPED_CHARRED_OMENWOOD_WOOD.get());

        blockModels.createTrivialCube(ModBlocks.CHARRED_OMENWOOD_PLANKS.get());
        blockModels.createTintedLeaves(ModBlocks.ASHEN_OMENWOOD_LEAVES.get(), TexturedModel.LEAVES, 0xFFFFFF);

        blockModels.createPlantWithDefaultItem(
                ModBlocks.CHARRED_OMENWOOD_SAPLING.get(),
                ModBlocks.POTTED_CHARRED_OMENWOOD_SAPLING.get(),
                BlockModelGenerators.PlantType.TINTED
        );

        // VOIDWOOD
        blockModels.woodProvider(ModBlocks.VOIDWOOD_LOG.get())
                .logWithHorizontal(ModBlocks.VOIDWOOD_LOG.get());

        // Each voidwood wood block gets its own woodProvider, so its column textures are looked up
        // under the wood block's own name. In the omenwood sets above, they are copied from the
        // log instead.
        blockModels.woodProvider(ModBlocks.VOIDWOOD_WOOD.get())
                .wood(ModBlocks.VOIDWOOD_WOOD.get());

        blockModels.woodProvider(ModBlocks.STRIPPED_VOIDWOOD_LOG.get())
                .logWithHorizontal(ModBlocks.STRIPPED_VOIDWOOD_LOG.get());

        blockModels.woodProvider(ModBlocks.STRIPPED_VOIDWOOD_WOOD.get())
                .wood(ModBlocks.STRIPPED_VOIDWOOD_WOOD.get());

        blockModels.createTrivialCube(ModBlocks.VOIDWOOD_PLANKS.get());
        blockModels.createTintedLeaves(ModBlocks.VOIDWOOD_LEAVES.get(), TexturedModel.LEAVES, 0xFFFFFF);

        blockModels.createPlantWithDefaultItem(
                ModBlocks.VOIDWOOD_SAPLING.get(),
                ModBlocks.POTTED_VOIDWOOD_SAPLING.get(),
                BlockModelGenerators.PlantType.TINTED
        );

        // PURITYWOOD
        blockModels.woodProvider(ModBlocks.PURITYWOOD_LOG.get())
                .logWithHorizontal(ModBlocks.PURITYWOOD_LOG.get());

        // Uses the same split as voidwood: each wood block's textures come from its own name, not
        // from the matching log.
        blockModels.woodProvider(ModBlocks.PURITYWOOD_WOOD.get())
                .wood(ModBlocks.PURITYWOOD_WOOD.get());

        blockModels.woodProvider(ModBlocks.STRIPPED_PURITYWOOD_LOG.get())
                .logWithHorizontal(ModBlocks.STRIPPED_PURITYWOOD_LOG.get());

        blockModels.woodProvider(ModBlocks.STRIPPED_PURITYWOOD_WOOD.get())
                .wood(ModBlocks.STRIPPED_PURITYWOOD_WOOD.get());

        blockModels.createTrivialCube(ModBlocks.PURITYWOOD_PLANKS.get());
        blockModels.createTintedLeaves(ModBlocks.PURITYWOOD_LEAVES.get(), TexturedModel.LEAVES, 0xFFFFFF);

        blockModels.createPlantWithDefaultItem(
                ModBlocks.PURITYWOOD_SAPLING.get(),
                ModBlocks.POTTED_PURITYWOOD_SAPLING.get(),
                BlockModelGenerators.PlantType.TINTED
        );

        // =================================================
        // SPAWN EGGS
        // =================================================

        // Omen
        itemModels.generateFlatItem(ModItems.OMEN_SENTRY_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        // These eggs, like the one just above, each need an item texture under their own name,
        // because FLAT_ITEM adds no tint layers.
        itemModels.generateFlatItem(ModItems.OMEN_WRETCH_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.ASHEN_RAIDER_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.ROTLING_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.VOIDLEECH_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.STORM_WARDEN_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.WOODLAND_STALKER_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.OMENHEART_SENTINEL_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.OMENHOUND_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.OMENBOUND_RAVAGER_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);

        // Purity
        itemModels.generateFlatItem(ModItems.PURITY_HUNTER_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        // The Purity eggs follow the same flat-sprite rule as the Omen eggs.
        itemModels.generateFlatItem(ModItems.PURITY_SENTRY_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_WARDEN_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_CLERIC_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_HOUND_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_CHARGER_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);

        itemModels.generateFlatItem(ModItems.PURITY_MARKSMAN_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_PALADIN_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_CHAMPION_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
        itemModels.generateFlatItem(ModItems.PURITY_HERALD_SPAWN_EGG.get(), ModelTemplates.FLAT_ITEM);
    }

    private static final ModelTemplate SHIELD_MODEL = new ModelTemplate(
            Optional.of(Identifier.fromNamespaceAndPath("minecraft", "item/shield")),
            Optional.empty()
    );

    private static final ModelTemplate SHIELD_BLOCKING_MODEL = new ModelTemplate(
            Optional.of(Identifier.fromNamespaceAndPath("minecraft", "item/shield_blocking")),
            Optional.empty()
    );

    private void omenStoneBlock(BlockModelGenerators blockModels, DeferredBlock<Block> block) {

        ModelTemplate omenStoneTemplate = new ModelTemplate(
                Optional.of(mcLocation("block/orientable")),
                Optional.empty(),
                TextureSlot.PARTICLE,
                TextureSlot.SIDE,
                TextureSlot.FRONT,
                TextureSlot.TOP
        );

        TexturedModel.Provider omenStoneProvider = TexturedModel.createDefault(b ->
                new TextureMapping()
                        .put(TextureSlot.PARTICLE, TextureMapping.getBlockTexture(b, "_side"))
                        .put(TextureSlot.SIDE, TextureMapping.getBlockTexture(b, "_side"))
                        .put(TextureSlot.FRONT, TextureMapping.getBlockTexture(b, "_front"))
                        .put(TextureSlot.TOP, TextureMapping.getBlockTexture(b, "_top")),
                omenStoneTemplate
        );

        blockModels.createTrivialBlock(block.get(), omenStoneProvider);
    }

    /**
     * Builds a cube_column template in place and writes it with a single-variant block state via
     * createTrivialBlock. Particles and SIDE use the block's own texture and END its _top texture.
     * For example, a block registered as example_column expects example_column and
     * example_column_top. The DeferredBlock is resolved with get only here, at generation time.
     */
    private void omenColumnBlock(BlockModelGenerators blockModels, DeferredBlock<Block> block) {

        // The template's parent is the vanilla cube_column model, and it declares the three slots
        // the mapping below fills. A declared slot missing from the mapping makes model creation
        // fail.
        ModelTemplate omenColumnTemplate = new ModelTemplate(
                Optional.of(mcLocation("block/cube_column")),
                Optional.empty(),
                TextureSlot.PARTICLE,
                TextureSlot.SIDE,
                TextureSlot.END
        );

        TexturedModel.Provider omenColumnProvider = TexturedModel.createDefault(b ->
                new TextureMapping()
                        .put(TextureSlot.PARTICLE, TextureMapping.getBlockTexture(b))
                        .put(TextureSlot.SIDE, TextureMapping.getBlockTexture(b))
                        .put(TextureSlot.END, TextureMapping.getBlockTexture(b, "_top")),
                omenColumnTemplate
        );

        blockModels.createTrivialBlock(block.get(), omenColumnProvider);
    }

    /**
     * Writes two cube_bottom_top models, one per state, and a block state that picks between them
     * on the ACTIVE boolean. For example, an altar with active=true uses
     * block/omen_gate_altar_active, whose sides, particles and top switch to the _active textures.
     * The bottom texture is shared by both models.
     */
    private void omenGateAltar(BlockModelGenerators blockModels, Block block) {

        Identifier inactiveModel = ModelTemplates.CUBE_BOTTOM_TOP.create(
                modLocation("block/omen_gate_altar"),
                new TextureMapping()
                        .put(TextureSlot.PARTICLE, blockMaterial("block/omen_gate_altar_side"))
                        .put(TextureSlot.SIDE, blockMaterial("block/omen_gate_altar_side"))
                        .put(TextureSlot.BOTTOM, blockMaterial("block/omen_gate_altar_bottom"))
                        .put(TextureSlot.TOP, blockMaterial("block/omen_gate_altar_top")),
                blockModels.modelOutput
        );

        Identifier activeModel = ModelTemplates.CUBE_BOTTOM_TOP.create(
                modLocation("block/omen_gate_altar_active"),
                new TextureMapping()
                        .put(TextureSlot.PARTICLE, blockMaterial("block/omen_gate_altar_side_active"))
                        .put(TextureSlot.SIDE, blockMaterial("block/omen_gate_altar_side_active"))
                        .put(TextureSlot.BOTTOM, blockMaterial("block/omen_gate_altar_bottom"))
                        .put(TextureSlot.TOP, blockMaterial("block/omen_gate_altar_top_active")),
                blockModels.modelOutput
        );

        // Each MultiVariant wraps one Variant with no rotation, so the altar shows the same
        // orientation however it is placed.
        MultiVariant inactiveVariant = BlockModelGenerators.variant(new Variant(inactiveModel));
        MultiVariant activeVariant = BlockModelGenerators.variant(new Variant(activeModel));

        // Both values of ACTIVE are selected, since the block state dispatch needs every property
        // value covered or generation fails.
        blockModels.blockStateOutput.accept(
                MultiVariantGenerator.dispatch(block)
                        .with(PropertyDispatch.initial(OmenGateAltarBlock.ACTIVE)
                                .select(false, inactiveVariant)
                                .select(true, activeVariant))
        );
    }

    /**
     * Writes one cube_all model with the same texture on every face and for particles. It then
     * writes a block state that sends both the X and Z values of the portal's AXIS property to
     * that one model, so the portal looks the same in either orientation.
     */
    private void woodlandWastesPortal(BlockModelGenerators blockModels, Block block) {

        Identifier model = ModelTemplates.CUBE_ALL.create(
                modLocation("block/woodland_wastes_portal"),
                new TextureMapping()
                        .put(TextureSlot.ALL, blockMaterial("block/woodland_wastes_portal"))
                        .put(TextureSlot.PARTICLE, blockMaterial("block/woodland_wastes_portal")),
                blockModels.modelOutput
        );

        MultiVariant variant = BlockModelGenerators.variant(new Variant(model));

        blockModels.blockStateOutput.accept(
                MultiVariantGenerator.dispatch(block)
                        .with(PropertyDispatch.initial(WoodlandWastesPortalBlock.AXIS)
                                .select(Direction.Axis.X, variant)
                                .select(Direction.Axis.Z, variant))
        );
    }

    /**
     * Uses the same layout as woodlandWastesPortal, with the hallowed dominion texture and that
     * block's own AXIS property.
     */
    private void hallowedDominionPortal(BlockModelGenerators blockModels, Block block) {

        Identifier model = ModelTemplates.CUBE_ALL.create(
                modLocation("block/hallowed_dominion_portal"),
                new TextureMapping()
                        .put(TextureSlot.ALL, blockMaterial("block/hallowed_dominion_portal"))
                        .put(TextureSlot.PARTICLE, blockMaterial("block/hallowed_dominion_portal")),
                blockModels.modelOutput
        );

        MultiVariant variant = BlockModelGenerators.variant(new Variant(model));

        blockModels.blockStateOutput.accept(
                MultiVariantGenerator.dispatch(block)
                        .with(PropertyDispatch.initial(HallowedDominionPortalBlock.AXIS)
                                .select(Direction.Axis.X, variant)
                                .select(Direction.Axis.Z, variant))
        );
    }

    /**
     * Starts from the vanilla cube_bottom_top textured model and overwrites its slots so the block
     * uses its own _side, _top and _bottom textures. For a block registered as example_grass, that
     * means example_grass_side, example_grass_top and example_grass_bottom, with particles taken
     * from the side.
     */
    private void grassBlock(BlockModelGenerators blockModels, Block block) {
        blockModels.createTrivialBlock(block, TexturedModel.CUBE_TOP_BOTTOM.updateTexture(mapping ->
                mapping
                        .put(TextureSlot.SIDE, TextureMapping.getBlockTexture(block, "_side"))
                        .put(TextureSlot.TOP, TextureMapping.getBlockTexture(block, "_top"))
                        .put(TextureSlot.BOTTOM, TextureMapping.getBlockTexture(block, "_bottom"))
                        .put(TextureSlot.PARTICLE, TextureMapping.getBlockTexture(block, "_side"))
        ));
    }

    /**
     * Creates a cross model at the block's usual model location, with PARTICLE and the cross slot
     * both set to the block's own texture. It writes a single-variant block state for that model
     * and gives the block item a flat sprite named after the item, so an item texture has to exist
     * alongside the block texture.
     */
    private void plantBlockWithFlatItem(BlockModelGenerators blockModels, ItemModelGenerators itemModels, Block block) {

        // A slot named cross matches the texture variable the vanilla cross parent model reads.
        TextureSlot cross = TextureSlot.create("cross");

        ModelTemplate crossTemplate = new ModelTemplate(
                Optional.of(mcLocation("block/cross")),
                Optional.empty(),
                TextureSlot.PARTICLE,
                cross
        );

        // getModelLocation(block) gives block/ followed by the registry path in the block's
        // namespace, so the block state written below points at this same file.
        Identifier model = crossTemplate.create(
                ModelLocationUtils.getModelLocation(block),
                new TextureMapping()
                        .put(TextureSlot.PARTICLE, TextureMapping.getBlockTexture(block))
                        .put(cross, TextureMapping.getBlockTexture(block)),
                blockModels.modelOutput
        );

        MultiVariant variant = BlockModelGenerators.variant(new Variant(model));
        blockModels.blockStateOutput.accept(MultiVariantGenerator.dispatch(block, variant));
        itemModels.generateFlatItem(block.asItem(), ModelTemplates.FLAT_ITEM);
    }

    /**
     * Uses the same slot mapping as grassBlock: side, top and bottom each come from their own
     * suffixed texture, and particles come from the side.
     */
    private void cubeTopBottomBlock(BlockModelGenerators blockModels, Block block) {
        blockModels.createTrivialBlock(block, TexturedModel.CUBE_TOP_BOTTOM.updateTexture(mapping ->
                mapping
                        .put(TextureSlot.SIDE, TextureMapping.getBlockTexture(block, "_side"))
                        .put(TextureSlot.TOP, TextureMapping.getBlockTexture(block, "_top"))
                        .put(TextureSlot.BOTTOM, TextureMapping.getBlockTexture(block, "_bottom"))
                        .put(TextureSlot.PARTICLE, TextureMapping.getBlockTexture(block, "_side"))
        ));
    }

    /**
     * The resting and blocking models use the same special renderer and texture; they differ only
     * in the base model location each is tied to. The conditional picks blocking while the holder
     * is using the item and normal otherwise. The vanilla shield transformation is applied to
     * both, so the shield sits in the hand like a vanilla one.
     */
    private void generatePurityShield(ItemModelGenerators itemModels, Item item) {

        ItemModel.Unbaked normal = ItemModelUtils.specialModel(
                ModelLocationUtils.getModelLocation(item),
                new PurityShieldSpecialRenderer.Unbaked(
                        Identifier.fromNamespaceAndPath("omenbound", "entity/shield/purity_sentry_shield")
                )
        );

        // Appending _blocking to the item's model location gives the raised pose its own base
        // model, separate from the resting one.
        ItemModel.Unbaked blocking = ItemModelUtils.specialModel(
                ModelLocationUtils.getModelLocation(item, "_blocking"),
                new PurityShieldSpecialRenderer.Unbaked(
                        Identifier.fromNamespaceAndPath("omenbound", "entity/shield/purity_sentry_shield")
                )
        );

        // Writing straight to itemModelOutput bypasses the flat-item routines, so this conditional
        // is the only item model the shield gets.
        itemModels.itemModelOutput.accept(
                item,
                ItemModelUtils.conditional(
                        ShieldSpecialRenderer.DEFAULT_TRANSFORMATION,
                        ItemModelUtils.isUsingItem(),
                        blocking,
                        normal
                )
        );
    }

    /**
     * Builds a texture reference under the mod namespace from an explicit path such as
     * block/omen_gate_altar_top. The altar and portal helpers use it where a texture name does not
     * follow from the block's registry name.
     */
    private Material blockMaterial(String texturePath) {
        return new Material(modLocation(texturePath), false);
    }
}
