// Stand-in for Minecraft's Raider: a patrolling monster that can belong to a raid wave.
package net.minecraft.world.entity.raid;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.PatrollingMonster;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

public abstract class Raider extends PatrollingMonster {
    /**
     * Never set here, so getCurrentRaid gives null and canJoinRaid false.
     */
    private @Nullable Raid raid;
    private int wave;
    private boolean canJoinRaid;

    protected Raider(EntityType<? extends Raider> type, Level level) {
        super(type, level);
    }

    public abstract void applyRaidBuffs(ServerLevel level, int wave, boolean isCaptain);

    public @Nullable Raid getCurrentRaid() {
        return raid;
    }

    public boolean canJoinRaid() {
        return canJoinRaid;
    }
}
