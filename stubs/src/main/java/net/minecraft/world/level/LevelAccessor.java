// Stand-in for Minecraft's LevelAccessor: a level as seen by world generation and spawning.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;

public interface LevelAccessor extends LevelReader, LevelWriter {
    Difficulty getDifficulty();

    RandomSource getRandom();

    long getGameTime();

    default DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
        return new DifficultyInstance(getDifficulty());
    }
}
