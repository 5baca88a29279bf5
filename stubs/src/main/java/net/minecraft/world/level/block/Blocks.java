// Stand-in for Minecraft's Blocks: the vanilla blocks the mod names, registered under minecraft: ids when this class loads.
package net.minecraft.world.level.block;

import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    public static final Block AIR = register("air", Block::new,
            BlockBehaviour.Properties.of().air().noCollision().replaceable().noLootTable());
    public static final Block STONE = register("stone", Block::new,
            BlockBehaviour.Properties.of().strength(1.5F, 6.0F).requiresCorrectToolForDrops());
    public static final Block DIRT = register("dirt", Block::new,
            BlockBehaviour.Properties.of().strength(0.5F).sound(SoundType.GRAVEL));
    /**
     * A plain Block here, not Minecraft's GrassBlock, so its random ticks do nothing: it never
     * spreads or turns back into dirt.
     */
    public static final Block GRASS_BLOCK = register("grass_block", Block::new,
            BlockBehaviour.Properties.of().strength(0.6F).sound(SoundType.GRASS).randomTicks());
    public static final Block SHORT_GRASS = register("short_grass", BushBlock::new,
            BlockBehaviour.Properties.of().noCollision().instabreak().replaceable().sound(SoundType.GRASS));
    public static final Block QUARTZ_BLOCK = register("quartz_block", Block::new,
            BlockBehaviour.Properties.of().strength(0.8F).requiresCorrectToolForDrops());
    public static final Block CHISELED_QUARTZ_BLOCK = register("chiseled_quartz_block", Block::new,
            BlockBehaviour.Properties.of().strength(0.8F).requiresCorrectToolForDrops());
    public static final Block QUARTZ_PILLAR = register("quartz_pillar", RotatedPillarBlock::new,
            BlockBehaviour.Properties.of().strength(0.8F).requiresCorrectToolForDrops());
    public static final Block SMOOTH_QUARTZ = register("smooth_quartz", Block::new,
            BlockBehaviour.Properties.of().strength(2.0F, 6.0F).requiresCorrectToolForDrops());
    public static final Block FLOWER_POT = register("flower_pot", p -> new FlowerPotBlock(null, () -> AIR, p),
            BlockBehaviour.Properties.of().instabreak().noOcclusion());

    private static Block register(String name, Function<BlockBehaviour.Properties, Block> factory,
                                  BlockBehaviour.Properties properties) {
        return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), factory.apply(properties));
    }
}
