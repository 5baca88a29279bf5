// Stand-in for Minecraft's SurfaceRules: surface rule sources and conditions as plain records (written as JSON only).
package net.minecraft.world.level.levelgen;

import java.util.List;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.placement.CaveSurface;

public final class SurfaceRules {
    public static final ConditionSource ON_FLOOR = stoneDepthCheck(0, false, CaveSurface.FLOOR);
    public static final ConditionSource UNDER_FLOOR = stoneDepthCheck(0, true, CaveSurface.FLOOR);

    private SurfaceRules() {
    }

    /**
     * In the game, rule and condition sources are evaluated against the generation context and
     * written through codecs; here they only hold data and a type id, so nothing is evaluated.
     */
    public interface RuleSource {
        String type();
    }

    public interface ConditionSource {
        String type();
    }

    public static ConditionSource stoneDepthCheck(int offset, boolean addSurfaceDepth, CaveSurface surfaceType) {
        return new StoneDepthCheck(offset, addSurfaceDepth, 0, surfaceType);
    }

    public static ConditionSource stoneDepthCheck(int offset, boolean addSurfaceDepth, int secondaryDepthRange,
            CaveSurface surfaceType) {
        return new StoneDepthCheck(offset, addSurfaceDepth, secondaryDepthRange, surfaceType);
    }

    public static ConditionSource not(ConditionSource target) {
        return new NotConditionSource(target);
    }

    @SafeVarargs
    public static ConditionSource isBiome(ResourceKey<Biome>... biomes) {
        return isBiome(List.of(biomes));
    }

    public static ConditionSource isBiome(List<ResourceKey<Biome>> biomes) {
        return new BiomeConditionSource(List.copyOf(biomes));
    }

    public static ConditionSource waterBlockCheck(int offset, int surfaceDepthMultiplier) {
        return new WaterConditionSource(offset, surfaceDepthMultiplier, false);
    }

    public static ConditionSource steep() {
        return Steep.INSTANCE;
    }

    public static RuleSource ifTrue(ConditionSource ifTrue, RuleSource thenRun) {
        return new TestRuleSource(ifTrue, thenRun);
    }

    public static RuleSource sequence(RuleSource... rules) {
        if (rules.length == 0) {
            throw new IllegalArgumentException("Need at least 1 rule for a sequence");
        }
        return new SequenceRuleSource(List.of(rules));
    }

    public static RuleSource state(BlockState resultState) {
        return new BlockRuleSource(resultState);
    }

    public record StoneDepthCheck(int offset, boolean addSurfaceDepth, int secondaryDepthRange, CaveSurface surfaceType)
            implements ConditionSource {
        @Override
        public String type() {
            return "minecraft:stone_depth";
        }
    }

    public record NotConditionSource(ConditionSource target) implements ConditionSource {
        @Override
        public String type() {
            return "minecraft:not";
        }
    }

    public record BiomeConditionSource(List<ResourceKey<Biome>> biomeIs) implements ConditionSource {
        @Override
        public String type() {
            return "minecraft:biome";
        }

        /**
         * A stub helper; the game instead checks the biome at the current position during
         * generation.
         */
        public boolean test(ResourceKey<Biome> biome) {
            return this.biomeIs.contains(biome);
        }
    }

    public record WaterConditionSource(int offset, int surfaceDepthMultiplier, boolean addStoneDepth)
            implements ConditionSource {
        @Override
        public String type() {
            return "minecraft:water";
        }
    }

    /**
     * The game reaches this constant through an abovePreliminarySurface() factory, which this stub
     * lacks, so INSTANCE must be used directly.
     */
    public enum AbovePreliminarySurface implements ConditionSource {
        INSTANCE;

        @Override
        public String type() {
            return "minecraft:above_preliminary_surface";
        }
    }

    public enum Steep implements ConditionSource {
        INSTANCE;

        @Override
        public String type() {
            return "minecraft:steep";
        }
    }

    public record TestRuleSource(ConditionSource ifTrue, RuleSource thenRun) implements RuleSource {
        @Override
        public String type() {
            return "minecraft:condition";
        }
    }

    public record SequenceRuleSource(List<RuleSource> sequence) implements RuleSource {
        @Override
        public String type() {
            return "minecraft:sequence";
        }
    }

    public record BlockRuleSource(BlockState resultState) implements RuleSource {
        @Override
        public String type() {
            return "minecraft:block";
        }
    }
}
