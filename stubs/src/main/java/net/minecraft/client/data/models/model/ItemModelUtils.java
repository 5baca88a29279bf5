// Stand-in for Minecraft's ItemModelUtils: builds the item model definitions written to assets/<ns>/items/<name>.json.
package net.minecraft.client.data.models.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.mojang.math.Transformation;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.renderer.item.properties.conditional.ConditionalItemModelProperty;
import net.minecraft.client.renderer.item.properties.conditional.IsUsingItem;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;

public final class ItemModelUtils {
    private ItemModelUtils() {
    }

    /** {@code {"type": "minecraft:model", "model": <id>}}. */
    public static ItemModel.Unbaked plainModel(Identifier model) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:model");
        json.addProperty("model", model.toString());
        return new JsonModel(json);
    }

    /** A plain model tinted with one constant colour (as leaves' items are). */
    public static ItemModel.Unbaked constantTintedModel(Identifier model, int tint) {
        JsonObject json = toJson(plainModel(model));
        JsonObject tintJson = new JsonObject();
        tintJson.addProperty("type", "minecraft:constant");
        tintJson.addProperty("value", tint);
        JsonArray tints = new JsonArray();
        tints.add(tintJson);
        json.add("tints", tints);
        return new JsonModel(json);
    }

    public static ConditionalItemModelProperty isUsingItem() {
        return new IsUsingItem();
    }

    /** {@code {"type": "minecraft:condition", "property": ..., "on_true": ..., "on_false": ...}}. */
    public static ItemModel.Unbaked conditional(ConditionalItemModelProperty property, ItemModel.Unbaked onTrue, ItemModel.Unbaked onFalse) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:condition");
        json.addProperty("property", property.typeId().toString());
        json.add("on_true", toJson(onTrue));
        json.add("on_false", toJson(onFalse));
        return new JsonModel(json);
    }

    /** As the three-argument form; the display transformation is accepted and not written. */
    public static ItemModel.Unbaked conditional(Transformation transformation, ConditionalItemModelProperty property,
                                                ItemModel.Unbaked onTrue, ItemModel.Unbaked onFalse) {
        return conditional(property, onTrue, onFalse);
    }

    /** {@code {"type": "minecraft:special", "base": <id>, "model": <the special model's JSON>}}. */
    public static ItemModel.Unbaked specialModel(Identifier base, SpecialModelRenderer.Unbaked specialModel) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:special");
        json.addProperty("base", base.toString());
        json.add("model", specialModel.toJson());
        return new JsonModel(json);
    }

    /** The JSON of a definition made here; anything else is written as {"type": "<class name>"}. */
    public static JsonObject toJson(ItemModel.Unbaked model) {
        if (model instanceof JsonModel jsonModel) {
            return jsonModel.json().deepCopy();
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", model.getClass().getName());
        return json;
    }

    /** An item model definition held as its JSON. */
    public record JsonModel(JsonObject json) implements ItemModel.Unbaked {
    }
}
