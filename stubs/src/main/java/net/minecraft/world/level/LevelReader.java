// Stand-in for Minecraft's LevelReader: reads a level (blocks, sky).
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;

public interface LevelReader extends BlockGetter {
    boolean canSeeSky(BlockPos pos);

    boolean isClientSide();
}
