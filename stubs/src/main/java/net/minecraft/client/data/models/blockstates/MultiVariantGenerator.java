// Stand-in for Minecraft's MultiVariantGenerator: a "variants" blockstate definition for one block.
package net.minecraft.client.data.models.blockstates;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonObject;

import net.minecraft.client.data.models.MultiVariant;
import net.minecraft.world.level.block.Block;

public class MultiVariantGenerator implements BlockModelDefinitionGenerator {
    private final Block block;
    private final Map<String, MultiVariant> variants;

    private MultiVariantGenerator(Block block, Map<String, MultiVariant> variants) {
        this.block = block;
        this.variants = variants;
    }

    public static Empty dispatch(Block block) {
        return new Empty(block);
    }

    public static MultiVariantGenerator dispatch(Block block, MultiVariant variant) {
        Map<String, MultiVariant> map = new LinkedHashMap<>();
        map.put("", variant);
        return new MultiVariantGenerator(block, map);
    }

    public static MultiVariantGenerator ofVariants(Block block, Map<String, MultiVariant> variants) {
        return new MultiVariantGenerator(block, new LinkedHashMap<>(variants));
    }

    @Override
    public Block block() {
        return this.block;
    }

    @Override
    public JsonObject toJson() {
        JsonObject variantsJson = new JsonObject();
        this.variants.forEach((key, variant) -> variantsJson.add(key, variant.toJson()));
        JsonObject json = new JsonObject();
        json.add("variants", variantsJson);
        return json;
    }

    public static class Empty {
        private final Block block;

        Empty(Block block) {
            this.block = block;
        }

        public MultiVariantGenerator with(PropertyDispatch<MultiVariant> dispatch) {
            return new MultiVariantGenerator(this.block, new LinkedHashMap<>(dispatch.getEntries()));
        }
    }
}
