// Stand-in for Minecraft's TreeGrower: grows a sapling into the straight trunk and blob of leaves that its configured tree feature (data JSON) names.
package net.minecraft.world.level.block.grower;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Optional;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.ConfiguredFeature;

public final class TreeGrower {
    private final String name;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree;
    private final Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers;

    public TreeGrower(String name, Optional<ResourceKey<ConfiguredFeature<?, ?>>> megaTree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> tree,
                      Optional<ResourceKey<ConfiguredFeature<?, ?>>> flowers) {
        this.name = name;
        this.megaTree = megaTree;
        this.tree = tree;
        this.flowers = flowers;
    }

    public String name() {
        return name;
    }

    public boolean growTree(ServerLevel level, BlockPos pos, BlockState state, RandomSource random) {
        // Takes the plain tree key, falling back to the mega key, and ignores flowers and random;
        // Minecraft's grower only makes a mega tree from a 2x2 square of saplings and may pick a
        // flower or secondary tree by chance.
        JsonObject config = tree.or(() -> megaTree).map(TreeGrower::readConfig).orElse(null);
        if (config == null) {
            return false;
        }
        BlockState log = stateOf(config, "trunk_provider");
        BlockState leaves = stateOf(config, "foliage_provider");
        int height = config.getAsJsonObject("trunk_placer").get("base_height").getAsInt();
        int radius = config.getAsJsonObject("foliage_placer").get("radius").getAsInt();
        BlockPos top = pos.above(height - 1);
        for (int dy = -2; dy <= 1; dy++) {
            int r = dy < 0 ? radius : radius - 1;
            for (int dx = -r; dx <= r; dx++) {
                for (int dz = -r; dz <= r; dz++) {
                    if (level.getBlockState(top.offset(dx, dy, dz)).isAir()) {
                        level.setBlock(top.offset(dx, dy, dz), leaves, Block.UPDATE_ALL);
                    }
                }
            }
        }
        // The trunk is written over whatever is there, starting at the sapling itself, with no
        // check for room, where Minecraft's tree feature fails if the space is blocked.
        for (int dy = 0; dy < height; dy++) {
            level.setBlock(pos.above(dy), log, Block.UPDATE_ALL);
        }
        return true;
    }

    private static BlockState stateOf(JsonObject config, String provider) {
        String name = config.getAsJsonObject(provider).getAsJsonObject("state").get("Name").getAsString();
        return BuiltInRegistries.BLOCK.getValue(Identifier.parse(name)).defaultBlockState();
    }

    private static JsonObject readConfig(ResourceKey<ConfiguredFeature<?, ?>> key) {
        Identifier id = key.identifier();
        String path = "data/" + id.getNamespace() + "/worldgen/configured_feature/" + id.getPath() + ".json";
        try (InputStream in = TreeGrower.class.getClassLoader().getResourceAsStream(path)) {
            return in == null ? null : JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("config");
        } catch (IOException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return name;
    }
}
