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

    public static ItemModel.Unbaked plainModel(Identifier model) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:model");
        json.addProperty("model", model.toString());
        return new JsonModel(json);
    }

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

    public static ItemModel.Unbaked conditional(ConditionalItemModelProperty property, ItemModel.Unbaked onTrue, ItemModel.Unbaked onFalse) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:condition");
        json.addProperty("property", property.typeId().toString());
        json.add("on_true", toJson(onTrue));
        json.add("on_false", toJson(onFalse));
        return new JsonModel(json);
    }

    public static ItemModel.Unbaked conditional(Transformation transformation, ConditionalItemModelProperty property,
                                                ItemModel.Unbaked onTrue, ItemModel.Unbaked onFalse) {
        // This stub ignores the transformation argument, so the JSON it writes is the same as the
        // three-argument overload's; Minecraft's ItemModelUtils keeps the transformation on the
        // conditional model it builds.
        return conditional(property, onTrue, onFalse);
    }

    public static ItemModel.Unbaked specialModel(Identifier base, SpecialModelRenderer.Unbaked specialModel) {
        JsonObject json = new JsonObject();
        json.addProperty("type", "minecraft:special");
        json.addProperty("base", base.toString());
        json.add("model", specialModel.toJson());
        return new JsonModel(json);
    }

    public static JsonObject toJson(ItemModel.Unbaked model) {
        if (model instanceof JsonModel jsonModel) {
            return jsonModel.json().deepCopy();
        }
        JsonObject json = new JsonObject();
        json.addProperty("type", model.getClass().getName());
        return json;
    }

    public record JsonModel(JsonObject json) implements ItemModel.Unbaked {
    }
}
