// Stand-in for Minecraft's Raids: the raids of one level; finds the nearest and creates or extends one for a player.
package net.minecraft.world.entity.raid;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import org.jspecify.annotations.Nullable;

public class Raids {
    private final ServerLevel level;
    private final List<Raid> raids = new ArrayList<>();

    public Raids(ServerLevel level) {
        this.level = level;
    }

    public @Nullable Raid getNearbyRaid(BlockPos pos, int maxDistSqr) {
        Raid nearest = null;
        double best = maxDistSqr;
        for (Raid raid : raids) {
            double distance = raid.getCenter().distSqr(pos);
            if (raid.isActive() && distance < best) {
                best = distance;
                nearest = raid;
            }
        }
        return nearest;
    }

    public @Nullable Raid createOrExtendRaid(ServerPlayer player, BlockPos pos) {
        if (player.isSpectator()) {
            return null;
        }
        // Unlike Minecraft's Raids, no raids-disabled game rule, dimension check or village-centre
        // search comes before this lookup.
        Raid raid = getNearbyRaid(pos, 9216);
        if (raid == null) {
            raid = new Raid(pos, level.getDifficulty());
            raids.add(raid);
        }
        if (!raid.isStarted() || raid.getRaidOmenLevel() < raid.getMaxRaidOmenLevel()) {
            raid.setRaidOmenLevel(Math.min(raid.getRaidOmenLevel() + 1, raid.getMaxRaidOmenLevel()));
            player.removeEffect(MobEffects.RAID_OMEN);
        }
        raid.setStarted(true);
        return raid;
    }

    public Raid addRaid(Raid raid) {
        raids.add(raid);
        return raid;
    }

    public List<Raid> getRaids() {
        return raids;
    }

    public void tick() {
        // Only removes inactive raids; Minecraft's Raids also ticks each one here.
        raids.removeIf(raid -> !raid.isActive());
    }
}
