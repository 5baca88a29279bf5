// Stand-in for Minecraft's ServerLevel: the server's level, with entities by UUID, raids, villages and structure lookups.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.raid.Raid;
import net.minecraft.world.entity.raid.Raids;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.levelgen.structure.Structure;
import org.jspecify.annotations.Nullable;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private final MinecraftServer server;
    private final Raids raids;
    private final List<Village> villages = new ArrayList<>();
    private final Map<TagKey<Structure>, BlockPos> structures = new HashMap<>();

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
        this.raids = new Raids(this);
    }

    public MinecraftServer getServer() {
        return server;
    }

    @Override
    public ServerLevel getLevel() {
        return this;
    }

    @Override
    @SuppressWarnings("unchecked")
    public List<ServerPlayer> players() {
        return (List<ServerPlayer>) (List<?>) getAllEntities().stream().filter(e -> e instanceof ServerPlayer).toList();
    }

    public @Nullable Entity getEntity(UUID uuid) {
        for (Entity entity : getAllEntities()) {
            if (entity.getUUID().equals(uuid)) {
                return entity;
            }
        }
        return null;
    }

    public Raids getRaids() {
        return raids;
    }

    public @Nullable Raid getRaidAt(BlockPos pos) {
        return raids.getNearbyRaid(pos, 9216);
    }

    public void setVillage(BlockPos center, int radius) {
        villages.add(new Village(center.immutable(), radius));
    }

    /**
     * A position counts only if it lies inside a registered circle, edge included: center (0,0,0)
     * with radius 10 takes (6,0,8) at distSqr 100.
     */
    public boolean isVillage(BlockPos pos) {
        for (Village village : villages) {
            if (village.center().distSqr(pos) <= (double) village.radius() * village.radius()) {
                return true;
            }
        }
        return false;
    }

    public void setStructure(TagKey<Structure> tag, @Nullable BlockPos pos) {
        if (pos == null) {
            structures.remove(tag);
        } else {
            structures.put(tag, pos.immutable());
        }
    }

    public @Nullable BlockPos findNearestMapStructure(TagKey<Structure> tag, BlockPos from, int searchRadius,
            boolean skipKnownStructures) {
        BlockPos pos = structures.get(tag);
        if (pos == null) {
            return null;
        }
        // Only the one registered position is tried, and only if both x and z lie within
        // searchRadius times 16 blocks; skipKnownStructures is ignored.
        int maxBlocks = searchRadius * 16;
        return Math.abs(pos.getX() - from.getX()) <= maxBlocks && Math.abs(pos.getZ() - from.getZ()) <= maxBlocks ? pos : null;
    }

    public <T extends ParticleOptions> int sendParticles(T particle, double x, double y, double z, int count,
            double xDist, double yDist, double zDist, double speed) {
        return players().size();
    }

    public <T extends ParticleOptions> int sendParticles(T particle, boolean overrideLimiter, boolean alwaysShow,
            double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
        return players().size();
    }

    private record Village(BlockPos center, int radius) {
    }
}
