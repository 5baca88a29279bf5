// Stand-in for Minecraft's MultiVariant: the model (or weighted models) one block state shows, as written to a blockstate file.
package net.minecraft.client.data.models;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.minecraft.resources.Identifier;

public final class MultiVariant {
    private final List<Entry> entries;

    public MultiVariant(List<Entry> entries) {
        if (entries.isEmpty()) {
            throw new IllegalArgumentException("Variant list must contain at least one element");
        }
        this.entries = List.copyOf(entries);
    }

    public List<Entry> entries() {
        return this.entries;
    }

    public MultiVariant withRotation(int xRot, int yRot) {
        List<Entry> turned = new ArrayList<>();
        for (Entry entry : this.entries) {
            turned.add(new Entry(entry.model(), xRot, yRot, entry.weight()));
        }
        return new MultiVariant(turned);
    }

    public JsonElement toJson() {
        if (this.entries.size() == 1) {
            return this.entries.get(0).toJson(false);
        }
        JsonArray array = new JsonArray();
        for (Entry entry : this.entries) {
            array.add(entry.toJson(true));
        }
        return array;
    }

    public record Entry(Identifier model, int xRot, int yRot, int weight) {
        public Entry(Identifier model) {
            this(model, 0, 0, 1);
        }

        JsonObject toJson(boolean weighted) {
            JsonObject json = new JsonObject();
            json.addProperty("model", this.model.toString());
            if (this.xRot != 0) {
                json.addProperty("x", this.xRot);
            }
            if (this.yRot != 0) {
                json.addProperty("y", this.yRot);
            }
            if (weighted && this.weight != 1) {
                json.addProperty("weight", this.weight);
            }
            return json;
        }
    }
}
