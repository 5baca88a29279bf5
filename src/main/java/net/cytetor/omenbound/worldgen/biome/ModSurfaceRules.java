/*
 * Builds the Woodland Wastes surface rule as a sequence of per-biome rules, where each rule gives
 * blocks only inside its own biome. SurfaceRules.sequence takes the first rule that yields a
 * block, so the eight entries never compete. A position in none of these biomes gets nothing from
 * this rule.
 */
package net.cytetor.omenbound.worldgen.biome;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.levelgen.SurfaceRules;
import net.cytetor.omenbound.block.ModBlocks;

/**
 * Surface rules of the Woodland Wastes dimension: each of the mod's biomes gets its own top block (on the
 * floor, above water) and the block under it.
 */
public class ModSurfaceRules {

    public static SurfaceRules.RuleSource makeWoodlandWastesDimensionRules() {
        return SurfaceRules.sequence(
                biomeSurface(ModBiomes.CURSED_WOODLAND, ModBlocks.CURSED_GRAY_GRASS.get(), ModBlocks.CURSED_GRAY_DIRT.get()),
                biomeSurface(ModBiomes.WOODLAND_WASTES, ModBlocks.CURSED_WASTE_SOIL.get(), ModBlocks.CURSED_GRAY_DIRT.get()),
                biomeSurface(ModBiomes.ROTFEN_MIRE, ModBlocks.ROTFEN_MUCK.get(), ModBlocks.CURSED_GRAY_DIRT.get()),
                biomeSurface(ModBiomes.ASHEN_RAIDLANDS, ModBlocks.ASHEN_SOIL.get(), ModBlocks.ASHEN_BASALT.get()),
                biomeSurface(ModBiomes.VOIDGROVE, ModBlocks.VOID_SOIL.get(), ModBlocks.VOIDSTONE.get()),
                biomeSurface(ModBiomes.STORMSCAR_PEAKS, ModBlocks.STORMSCAR_GRAVEL.get(), ModBlocks.STORMSCAR_STONE.get()),
                biomeSurface(ModBiomes.OMENHEART_HOLLOW, ModBlocks.OMENHEART_SOIL.get(), ModBlocks.OMENHEART_STONE.get()),
                biomeSurface(ModBiomes.SANCTIFIED_FIELDS, ModBlocks.SANCTIFIED_GRASS_BLOCK.get(), ModBlocks.SANCTIFIED_SOIL.get())
        );
    }

    private static SurfaceRules.RuleSource biomeSurface(ResourceKey<Biome> biome, Block top, Block under) {
        // Above water the top block is used; where the water check with offset -1 fails, the under
        // block is used, so a submerged floor shows dirt or stone rather than grass.
        SurfaceRules.RuleSource topRule = SurfaceRules.sequence(
                SurfaceRules.ifTrue(SurfaceRules.waterBlockCheck(-1, 0), SurfaceRules.state(top.defaultBlockState())),
                SurfaceRules.state(under.defaultBlockState()));

        // Only the floor block and the layer UNDER_FLOOR covers are replaced. For example, a dry
        // Voidgrove floor gets void soil with voidstone beneath, and a drowned one gets voidstone
        // on top too.
        return SurfaceRules.ifTrue(SurfaceRules.isBiome(biome), SurfaceRules.sequence(
                SurfaceRules.ifTrue(SurfaceRules.ON_FLOOR, topRule),
                SurfaceRules.ifTrue(SurfaceRules.UNDER_FLOOR, SurfaceRules.state(under.defaultBlockState()))));
    }
}
