// Stand-in for Minecraft's CountPlacement: tries the feature a number of times.
package net.minecraft.world.level.levelgen.placement;

import net.minecraft.util.valueproviders.ConstantInt;
import net.minecraft.util.valueproviders.IntProvider;

/**
 * Only holds the count, where Minecraft's modifier repeats the position that many times.
 */
public class CountPlacement extends PlacementModifier {
    private final IntProvider count;

    private CountPlacement(IntProvider count) {
        this.count = count;
    }

    public static CountPlacement of(IntProvider count) {
        return new CountPlacement(count);
    }

    public static CountPlacement of(int count) {
        return new CountPlacement(ConstantInt.of(count));
    }

    public IntProvider count() {
        return this.count;
    }

    @Override
    public String type() {
        return "minecraft:count";
    }
}
