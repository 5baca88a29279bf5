// Stand-in for Minecraft's BushBlock: a small plant with no collision (bushes, grass tufts, roots).
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class BushBlock extends VegetationBlock {
    public BushBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
