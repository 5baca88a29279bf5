// Stand-in for Minecraft's ModelTemplate: a parent model plus the texture slots it needs; create() writes a model from it.
package net.minecraft.client.data.models.model;

import java.util.List;
import java.util.Optional;
import java.util.function.BiConsumer;

import com.google.gson.JsonObject;

import net.minecraft.client.resources.model.sprite.Material;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

public class ModelTemplate {
    private final Optional<Identifier> model;
    private final Optional<String> suffix;
    private final List<TextureSlot> requiredSlots;

    public ModelTemplate(Optional<Identifier> model, Optional<String> suffix, TextureSlot... requiredSlots) {
        this.model = model;
        this.suffix = suffix;
        this.requiredSlots = List.of(requiredSlots);
    }

    public Optional<Identifier> getParent() {
        return this.model;
    }

    public Identifier create(Block block, TextureMapping mapping, BiConsumer<Identifier, ModelInstance> output) {
        return this.create(ModelLocationUtils.getModelLocation(block, this.suffix.orElse("")), mapping, output);
    }

    public Identifier createWithSuffix(Block block, String suffix, TextureMapping mapping, BiConsumer<Identifier, ModelInstance> output) {
        return this.create(ModelLocationUtils.getModelLocation(block, suffix + this.suffix.orElse("")), mapping, output);
    }

    public Identifier create(Item item, TextureMapping mapping, BiConsumer<Identifier, ModelInstance> output) {
        return this.create(ModelLocationUtils.getModelLocation(item, this.suffix.orElse("")), mapping, output);
    }

    public Identifier createWithSuffix(Item item, String suffix, TextureMapping mapping, BiConsumer<Identifier, ModelInstance> output) {
        return this.create(ModelLocationUtils.getModelLocation(item, suffix + this.suffix.orElse("")), mapping, output);
    }

    /**
     * Only the template's required slots are written here, while Minecraft's template also writes
     * any slots the mapping forces.
     */
    public Identifier create(Identifier modelId, TextureMapping mapping, BiConsumer<Identifier, ModelInstance> output) {
        JsonObject textures = new JsonObject();
        for (TextureSlot slot : this.requiredSlots) {
            Material material = mapping.get(slot);
            if (material == null) {
                throw new IllegalStateException("Missing texture for slot " + slot.getId() + " in model " + modelId);
            }
            textures.addProperty(slot.getId(), material.texture().toString());
        }
        Optional<Identifier> parent = this.model;
        output.accept(modelId, () -> {
            JsonObject json = new JsonObject();
            parent.ifPresent(p -> json.addProperty("parent", p.toString()));
            if (!textures.isEmpty()) {
                json.add("textures", textures.deepCopy());
            }
            return json;
        });
        return modelId;
    }
}
