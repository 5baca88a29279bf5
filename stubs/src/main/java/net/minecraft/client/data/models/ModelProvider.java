// Stand-in for Minecraft's/NeoForge's ModelProvider: runs registerModels and writes the blockstates, item definitions and models of one mod.
package net.minecraft.client.data.models;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import com.google.gson.JsonObject;

import net.minecraft.client.data.models.blockstates.BlockModelDefinitionGenerator;
import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelInstance;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModelProvider implements DataProvider {
    protected final String modId;
    private final PackOutput.PathProvider blockStatePathProvider;
    private final PackOutput.PathProvider itemInfoPathProvider;
    private final PackOutput.PathProvider modelPathProvider;

    public ModelProvider(PackOutput output) {
        this(output, "minecraft");
    }

    public ModelProvider(PackOutput output, String modId) {
        this.modId = modId;
        this.blockStatePathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "blockstates");
        this.itemInfoPathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "items");
        this.modelPathProvider = output.createPathProvider(PackOutput.Target.RESOURCE_PACK, "models");
    }

    protected void registerModels(BlockModelGenerators blockModels, ItemModelGenerators itemModels) {
    }

    protected Identifier modLocation(String path) {
        return Identifier.fromNamespaceAndPath(this.modId, path);
    }

    protected Identifier mcLocation(String path) {
        return Identifier.withDefaultNamespace(path);
    }

    protected Stream<Block> getKnownBlocks() {
        return StreamSupport.stream(BuiltInRegistries.BLOCK.spliterator(), false)
                .filter(block -> this.modId.equals(BuiltInRegistries.BLOCK.getKey(block).getNamespace()));
    }

    protected Stream<Item> getKnownItems() {
        return StreamSupport.stream(BuiltInRegistries.ITEM.spliterator(), false)
                .filter(item -> this.modId.equals(BuiltInRegistries.ITEM.getKey(item).getNamespace()));
    }

    @Override
    public CompletableFuture<?> run(CachedOutput output) {
        Map<Block, BlockModelDefinitionGenerator> blockStates = new LinkedHashMap<>();
        Map<Item, ItemModel.Unbaked> itemInfos = new LinkedHashMap<>();
        Map<Item, Item> copies = new LinkedHashMap<>();
        Map<Identifier, ModelInstance> models = new LinkedHashMap<>();

        ItemModelOutput itemOutput = new ItemModelOutput() {
            @Override
            public void accept(Item item, ItemModel.Unbaked model) {
                if (itemInfos.putIfAbsent(item, model) != null) {
                    throw new IllegalStateException("Duplicate item model definition for " + BuiltInRegistries.ITEM.getKey(item));
                }
            }

            @Override
            public void copy(Item from, Item to) {
                copies.put(to, from);
            }
        };
        BlockModelGenerators blockModels = new BlockModelGenerators(
                generator -> {
                    if (blockStates.putIfAbsent(generator.block(), generator) != null) {
                        throw new IllegalStateException("Duplicate blockstate definition for " + BuiltInRegistries.BLOCK.getKey(generator.block()));
                    }
                },
                itemOutput,
                (id, model) -> {
                    if (models.putIfAbsent(id, model) != null) {
                        throw new IllegalStateException("Duplicate model definition for " + id);
                    }
                });
        this.registerModels(blockModels, new ItemModelGenerators(itemOutput, blockModels.modelOutput));

        List<Identifier> missingBlocks = this.getKnownBlocks()
                .filter(block -> !blockStates.containsKey(block))
                .map(BuiltInRegistries.BLOCK::getKey)
                .toList();
        if (!missingBlocks.isEmpty()) {
            throw new IllegalStateException("Missing blockstate definitions for: " + missingBlocks);
        }

        // Default item models come only from blocks that got a blockstate in this run, whereas
        // Minecraft's pass walks the items and gives one to each BlockItem still lacking a model
        // or copy.
        for (Block block : blockStates.keySet()) {
            Item item = block.asItem();
            Identifier itemId = BuiltInRegistries.ITEM.getKey(item);
            if (itemId != null && itemId.getNamespace().equals(BuiltInRegistries.BLOCK.getKey(block).getNamespace())
                    && !"air".equals(itemId.getPath()) && !itemInfos.containsKey(item) && !copies.containsKey(item)) {
                itemInfos.put(item, ItemModelUtils.plainModel(ModelLocationUtils.getModelLocation(block)));
            }
        }
        copies.forEach((to, from) -> {
            ItemModel.Unbaked model = itemInfos.get(from);
            if (model == null) {
                throw new IllegalStateException("Missing donor: " + BuiltInRegistries.ITEM.getKey(from) + " -> " + BuiltInRegistries.ITEM.getKey(to));
            }
            itemInfos.put(to, model);
        });

        List<Identifier> missingItems = this.getKnownItems()
                .filter(item -> !itemInfos.containsKey(item))
                .map(BuiltInRegistries.ITEM::getKey)
                .toList();
        if (!missingItems.isEmpty()) {
            throw new IllegalStateException("Missing item model definitions for: " + missingItems);
        }

        List<CompletableFuture<?>> saves = new ArrayList<>();
        blockStates.forEach((block, generator) -> saves.add(DataProvider.saveStable(
                output, generator.toJson(), this.blockStatePathProvider.json(BuiltInRegistries.BLOCK.getKey(block)))));
        itemInfos.forEach((item, model) -> {
            JsonObject json = new JsonObject();
            json.add("model", ItemModelUtils.toJson(model));
            saves.add(DataProvider.saveStable(output, json, this.itemInfoPathProvider.json(BuiltInRegistries.ITEM.getKey(item))));
        });
        models.forEach((id, model) -> saves.add(DataProvider.saveStable(output, model.get(), this.modelPathProvider.json(id))));
        return CompletableFuture.allOf(saves.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Model Definitions - " + this.modId;
    }
}
