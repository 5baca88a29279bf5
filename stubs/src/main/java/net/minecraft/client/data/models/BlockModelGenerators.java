// Stand-in for Minecraft's BlockModelGenerators: writes block models (models/block/*.json) and blockstates (blockstates/*.json).
package net.minecraft.client.data.models;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.client.data.models.blockstates.MultiVariantGenerator;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelInstance;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.data.models.model.TexturedModel;
import net.minecraft.client.renderer.block.dispatch.Variant;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class BlockModelGenerators {
    public final Consumer<BlockModelDefinitionGenerator> blockStateOutput;
    public final ItemModelOutput itemModelOutput;
    public final BiConsumer<Identifier, ModelInstance> modelOutput;

    public BlockModelGenerators(Consumer<BlockModelDefinitionGenerator> blockStateOutput, ItemModelOutput itemModelOutput,
                                BiConsumer<Identifier, ModelInstance> modelOutput) {
        this.blockStateOutput = blockStateOutput;
        this.itemModelOutput = itemModelOutput;
        this.modelOutput = modelOutput;
    }

    public static MultiVariant variant(Variant variant) {
        return new MultiVariant(List.of(new MultiVariant.Entry(variant.modelLocation(), variant.xRot(), variant.yRot(), 1)));
    }

    public static MultiVariant plainVariant(Identifier model) {
        return new MultiVariant(List.of(new MultiVariant.Entry(model)));
    }

    public static MultiVariantGenerator createSimpleBlock(Block block, MultiVariant variant) {
        return MultiVariantGenerator.dispatch(block, variant);
    }

    public static MultiVariantGenerator createAxisAlignedPillarBlock(Block block, MultiVariant vertical) {
        Map<String, MultiVariant> variants = new LinkedHashMap<>();
        variants.put("axis=x", vertical.withRotation(90, 90));
        variants.put("axis=y", vertical);
        variants.put("axis=z", vertical.withRotation(90, 0));
        return MultiVariantGenerator.ofVariants(block, variants);
    }

    public static MultiVariantGenerator createRotatedPillarWithHorizontalVariant(Block block, MultiVariant vertical, MultiVariant horizontal) {
        Map<String, MultiVariant> variants = new LinkedHashMap<>();
        variants.put("axis=x", horizontal.withRotation(90, 90));
        variants.put("axis=y", vertical);
        variants.put("axis=z", horizontal.withRotation(90, 0));
        return MultiVariantGenerator.ofVariants(block, variants);
    }

    public void registerSimpleItemModel(Item item, Identifier model) {
        this.itemModelOutput.accept(item, ItemModelUtils.plainModel(model));
    }

    public void registerSimpleItemModel(Block block, Identifier model) {
        this.registerSimpleItemModel(block.asItem(), model);
    }

    public Identifier createFlatItemModelWithBlockTexture(Item item, Block block) {
        return ModelTemplates.FLAT_ITEM.create(ModelLocationUtils.getModelLocation(item),
                TextureMapping.layer0(TextureMapping.getBlockTexture(block)), this.modelOutput);
    }

    public void createTrivialCube(Block block) {
        this.createTrivialBlock(block, TexturedModel.CUBE);
    }

    public void createTrivialBlock(Block block, TexturedModel.Provider provider) {
        this.blockStateOutput.accept(createSimpleBlock(block, plainVariant(provider.create(block, this.modelOutput))));
    }

    public void createTintedLeaves(Block block, TexturedModel.Provider provider, int tint) {
        Identifier model = provider.create(block, this.modelOutput);
        this.blockStateOutput.accept(createSimpleBlock(block, plainVariant(model)));
        this.itemModelOutput.accept(block.asItem(), ItemModelUtils.constantTintedModel(model, tint));
    }

    public void createCrossBlock(Block block, PlantType type) {
        Identifier model = type.getCross().create(block, TextureMapping.cross(block), this.modelOutput);
        this.blockStateOutput.accept(createSimpleBlock(block, plainVariant(model)));
    }

    public void createCrossBlockWithDefaultItem(Block block, PlantType type) {
        this.registerSimpleItemModel(block.asItem(), this.createFlatItemModelWithBlockTexture(block.asItem(), block));
        this.createCrossBlock(block, type);
    }

    public void createPlantPot(Block plant, Block pot, PlantType type) {
        Identifier model = type.getCrossPot().create(pot, TextureMapping.plant(plant), this.modelOutput);
        this.blockStateOutput.accept(createSimpleBlock(pot, plainVariant(model)));
    }

    public void createPlantWithDefaultItem(Block plant, Block pot, PlantType type) {
        this.createCrossBlockWithDefaultItem(plant, type);
        this.createPlantPot(plant, pot, type);
    }

    public WoodProvider woodProvider(Block logBlock) {
        return new WoodProvider(TextureMapping.logColumn(logBlock));
    }

    public enum PlantType {
        TINTED(ModelTemplates.TINTED_CROSS, ModelTemplates.TINTED_FLOWER_POT_CROSS),
        NOT_TINTED(ModelTemplates.CROSS, ModelTemplates.FLOWER_POT_CROSS);

        private final ModelTemplate blockTemplate;
        private final ModelTemplate flowerPotTemplate;

        PlantType(ModelTemplate blockTemplate, ModelTemplate flowerPotTemplate) {
            this.blockTemplate = blockTemplate;
            this.flowerPotTemplate = flowerPotTemplate;
        }

        public ModelTemplate getCross() {
            return this.blockTemplate;
        }

        public ModelTemplate getCrossPot() {
            return this.flowerPotTemplate;
        }
    }

    public class WoodProvider {
        private final TextureMapping logMapping;

        public WoodProvider(TextureMapping logMapping) {
            this.logMapping = logMapping;
        }

        public WoodProvider wood(Block wood) {
            TextureMapping mapping = this.logMapping.copy().put(TextureSlot.END, this.logMapping.get(TextureSlot.SIDE));
            Identifier model = ModelTemplates.CUBE_COLUMN.create(wood, mapping, BlockModelGenerators.this.modelOutput);
            BlockModelGenerators.this.blockStateOutput.accept(createAxisAlignedPillarBlock(wood, plainVariant(model)));
            return this;
        }

        public WoodProvider log(Block log) {
            Identifier model = ModelTemplates.CUBE_COLUMN.create(log, this.logMapping, BlockModelGenerators.this.modelOutput);
            BlockModelGenerators.this.blockStateOutput.accept(createAxisAlignedPillarBlock(log, plainVariant(model)));
            return this;
        }

        public WoodProvider logWithHorizontal(Block log) {
            Identifier vertical = ModelTemplates.CUBE_COLUMN.create(log, this.logMapping, BlockModelGenerators.this.modelOutput);
            Identifier horizontal = ModelTemplates.CUBE_COLUMN_HORIZONTAL.create(log, this.logMapping, BlockModelGenerators.this.modelOutput);
            BlockModelGenerators.this.blockStateOutput.accept(
                    createRotatedPillarWithHorizontalVariant(log, plainVariant(vertical), plainVariant(horizontal)));
            return this;
        }
    }
}
