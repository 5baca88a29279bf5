// Stand-in for Minecraft's SimpleStateProvider: always the same block state.
package net.minecraft.world.level.levelgen.feature.stateproviders;

import net.minecraft.world.level.block.state.BlockState;

/**
 * type() gives an id string here, where Minecraft's returns a BlockStateProviderType.
 */
public class SimpleStateProvider extends BlockStateProvider {
    private final BlockState state;

    protected SimpleStateProvider(BlockState state) {
        this.state = state;
    }

    public BlockState state() {
        return this.state;
    }

    @Override
    protected String type() {
        return "minecraft:simple_state_provider";
    }
}
