// Stand-in for Minecraft's TexturedModel: a model template paired with the textures for one block.
package net.minecraft.client.data.models.model;

import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public class TexturedModel {
    public static final Provider CUBE = createDefault(TextureMapping::cube, ModelTemplates.CUBE_ALL);
    public static final Provider CUBE_TOP_BOTTOM = createDefault(TextureMapping::cubeBottomTop, ModelTemplates.CUBE_BOTTOM_TOP);
    public static final Provider LEAVES = createDefault(TextureMapping::cube, ModelTemplates.LEAVES);

    private final TextureMapping mapping;
    private final ModelTemplate template;

    private TexturedModel(TextureMapping mapping, ModelTemplate template) {
        this.mapping = mapping;
        this.template = template;
    }

    public TexturedModel updateTextures(Consumer<TextureMapping> updater) {
        updater.accept(this.mapping);
        return this;
    }

    public Identifier create(Block block, BiConsumer<Identifier, ModelInstance> output) {
        return this.template.create(block, this.mapping, output);
    }

    public static TexturedModel createDefault(TextureMapping mapping, ModelTemplate template) {
        return new TexturedModel(mapping, template);
    }

    public static Provider createDefault(Function<Block, TextureMapping> mapping, ModelTemplate template) {
        return block -> new TexturedModel(mapping.apply(block), template);
    }

    @FunctionalInterface
    public interface Provider {
        TexturedModel get(Block block);

        default Identifier create(Block block, BiConsumer<Identifier, ModelInstance> output) {
            return this.get(block).create(block, output);
        }

        default Provider updateTexture(Consumer<TextureMapping> updater) {
            return block -> this.get(block).updateTextures(updater);
        }
    }
}
