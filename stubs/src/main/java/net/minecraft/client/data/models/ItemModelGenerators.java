// Stand-in for Minecraft's ItemModelGenerators: writes item models (models/item/*.json) and item definitions (items/*.json).
package net.minecraft.client.data.models;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import net.minecraft.client.data.models.model.ItemModelUtils;
import net.minecraft.client.data.models.model.ModelInstance;
import net.minecraft.client.data.models.model.ModelLocationUtils;
import net.minecraft.client.data.models.model.ModelTemplate;
import net.minecraft.client.data.models.model.ModelTemplates;
import net.minecraft.client.data.models.model.TextureMapping;
import net.minecraft.client.data.models.model.TextureSlot;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.equipment.EquipmentAsset;
import net.minecraft.world.level.block.Block;

public class ItemModelGenerators {
    public static final Identifier TRIM_PREFIX_HELMET = Identifier.withDefaultNamespace("trims/items/helmet_trim");
    public static final Identifier TRIM_PREFIX_CHESTPLATE = Identifier.withDefaultNamespace("trims/items/chestplate_trim");
    public static final Identifier TRIM_PREFIX_LEGGINGS = Identifier.withDefaultNamespace("trims/items/leggings_trim");
    public static final Identifier TRIM_PREFIX_BOOTS = Identifier.withDefaultNamespace("trims/items/boots_trim");
    /**
     * Plain material names only; Minecraft's list also carries per-equipment overrides that select
     * darker trim variants.
     */
    static final List<String> TRIM_MATERIALS = List.of(
            "quartz", "iron", "netherite", "redstone", "copper", "gold", "emerald", "diamond", "lapis", "amethyst", "resin");

    public final ItemModelOutput itemModelOutput;
    public final BiConsumer<Identifier, ModelInstance> modelOutput;

    public ItemModelGenerators(ItemModelOutput itemModelOutput, BiConsumer<Identifier, ModelInstance> modelOutput) {
        this.itemModelOutput = itemModelOutput;
        this.modelOutput = modelOutput;
    }

    public Identifier createFlatItemModel(Item item, ModelTemplate template) {
        return template.create(ModelLocationUtils.getModelLocation(item), TextureMapping.layer0(item), this.modelOutput);
    }

    public Identifier createFlatItemModel(Item item, String suffix, ModelTemplate template) {
        return template.create(ModelLocationUtils.getModelLocation(item, suffix),
                TextureMapping.layer0(TextureMapping.getItemTexture(item, suffix)), this.modelOutput);
    }

    public Identifier createFlatItemModelWithBlockTexture(Item item, Block block) {
        return ModelTemplates.FLAT_ITEM.create(ModelLocationUtils.getModelLocation(item),
                TextureMapping.layer0(TextureMapping.getBlockTexture(block)), this.modelOutput);
    }

    public void generateFlatItem(Item item, ModelTemplate template) {
        this.itemModelOutput.accept(item, ItemModelUtils.plainModel(this.createFlatItemModel(item, template)));
    }

    public void generateFlatItem(Item item, String suffix, ModelTemplate template) {
        this.itemModelOutput.accept(item, ItemModelUtils.plainModel(this.createFlatItemModel(item, suffix, template)));
    }

    public void declareCustomModelItem(Item item) {
        this.itemModelOutput.accept(item, ItemModelUtils.plainModel(ModelLocationUtils.getModelLocation(item)));
    }

    public void generateBow(Item item) {
        ItemModel.Unbaked base = ItemModelUtils.plainModel(this.createFlatItemModel(item, ModelTemplates.BOW));
        ItemModel.Unbaked pulling0 = ItemModelUtils.plainModel(this.createFlatItemModel(item, "_pulling_0", ModelTemplates.BOW));
        ItemModel.Unbaked pulling1 = ItemModelUtils.plainModel(this.createFlatItemModel(item, "_pulling_1", ModelTemplates.BOW));
        ItemModel.Unbaked pulling2 = ItemModelUtils.plainModel(this.createFlatItemModel(item, "_pulling_2", ModelTemplates.BOW));

        JsonObject range = new JsonObject();
        range.addProperty("type", "minecraft:range_dispatch");
        range.addProperty("property", "minecraft:use_duration");
        range.addProperty("scale", 0.05F);
        JsonArray entries = new JsonArray();
        entries.add(threshold(0.65F, pulling1));
        entries.add(threshold(0.9F, pulling2));
        range.add("entries", entries);
        range.add("fallback", ItemModelUtils.toJson(pulling0));

        this.itemModelOutput.accept(item, ItemModelUtils.conditional(
                ItemModelUtils.isUsingItem(), new ItemModelUtils.JsonModel(range), base));
    }

    public void generateSpear(Item item) {
        ItemModel.Unbaked inHand = ItemModelUtils.plainModel(this.createFlatItemModel(item, "_in_hand", ModelTemplates.SPEAR_IN_HAND));
        ItemModel.Unbaked flat = ItemModelUtils.plainModel(this.createFlatItemModel(item, ModelTemplates.FLAT_ITEM));

        JsonObject select = new JsonObject();
        select.addProperty("type", "minecraft:select");
        select.addProperty("property", "minecraft:display_context");
        JsonArray when = new JsonArray();
        for (String context : List.of("gui", "ground", "fixed", "on_shelf")) {
            when.add(context);
        }
        JsonObject guiCase = new JsonObject();
        guiCase.add("when", when);
        guiCase.add("model", ItemModelUtils.toJson(flat));
        JsonArray cases = new JsonArray();
        cases.add(guiCase);
        select.add("cases", cases);
        select.add("fallback", ItemModelUtils.toJson(inHand));
        this.itemModelOutput.accept(item, new ItemModelUtils.JsonModel(select));
    }

    /**
     * equipmentAsset is not used here; Minecraft's version uses it to pick a darker trim texture
     * when the trim matches the armor's own material, such as an iron trim on iron armor, so those
     * models differ.
     */
    public void generateTrimmableItem(Item item, ResourceKey<EquipmentAsset> equipmentAsset, Identifier trimPrefix, boolean dyeable) {
        Identifier baseModel = ModelLocationUtils.getModelLocation(item);
        Material layer0 = TextureMapping.getItemTexture(item);
        ModelTemplate template = dyeable ? ModelTemplates.TWO_LAYERED_ITEM : ModelTemplates.FLAT_ITEM;
        ModelTemplate trimTemplate = dyeable
                ? new ModelTemplate(ModelTemplates.FLAT_ITEM.getParent(), Optional.empty(),
                        TextureSlot.LAYER0, TextureSlot.LAYER1, TextureSlot.LAYER2)
                : ModelTemplates.TWO_LAYERED_ITEM;
        if (dyeable) {
            template.create(baseModel, new TextureMapping().put(TextureSlot.LAYER0, layer0)
                    .put(TextureSlot.LAYER1, TextureMapping.getItemTexture(item, "_overlay")), this.modelOutput);
        } else {
            template.create(baseModel, TextureMapping.layer0(layer0), this.modelOutput);
        }

        JsonArray cases = new JsonArray();
        for (String material : TRIM_MATERIALS) {
            Identifier trimModel = ModelLocationUtils.getModelLocation(item, "_" + material + "_trim");
            Material trimTexture = new Material(Identifier.fromNamespaceAndPath(
                    trimPrefix.getNamespace(), trimPrefix.getPath() + "_" + material), false);
            TextureMapping mapping = new TextureMapping().put(TextureSlot.LAYER0, layer0);
            if (dyeable) {
                mapping.put(TextureSlot.LAYER1, TextureMapping.getItemTexture(item, "_overlay")).put(TextureSlot.LAYER2, trimTexture);
            } else {
                mapping.put(TextureSlot.LAYER1, trimTexture);
            }
            trimTemplate.create(trimModel, mapping, this.modelOutput);
            JsonObject trimCase = new JsonObject();
            trimCase.addProperty("when", "minecraft:" + material);
            trimCase.add("model", withDyeTint(ItemModelUtils.toJson(ItemModelUtils.plainModel(trimModel)), dyeable));
            cases.add(trimCase);
        }

        JsonObject select = new JsonObject();
        select.addProperty("type", "minecraft:select");
        select.addProperty("property", "minecraft:trim_material");
        select.add("cases", cases);
        select.add("fallback", withDyeTint(ItemModelUtils.toJson(ItemModelUtils.plainModel(baseModel)), dyeable));
        this.itemModelOutput.accept(item, new ItemModelUtils.JsonModel(select));
    }

    private static JsonObject withDyeTint(JsonObject model, boolean dyeable) {
        if (dyeable) {
            JsonObject dye = new JsonObject();
            dye.addProperty("type", "minecraft:dye");
            dye.addProperty("default", -6265536);
            JsonArray tints = new JsonArray();
            tints.add(dye);
            model.add("tints", tints);
        }
        return model;
    }

    private static JsonObject threshold(float threshold, ItemModel.Unbaked model) {
        JsonObject json = new JsonObject();
        json.addProperty("threshold", threshold);
        json.add("model", ItemModelUtils.toJson(model));
        return json;
    }
}
