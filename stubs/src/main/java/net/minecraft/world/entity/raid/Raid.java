// Stand-in for Minecraft's Raid: a raid at a center position with its status (waves and spawning are not simulated; a test sets the status).
package net.minecraft.world.entity.raid;

import net.minecraft.core.BlockPos;
import net.minecraft.world.Difficulty;

public class Raid {
    private BlockPos center;
    private final Difficulty difficulty;
    private boolean active = true;
    private boolean started;
    private RaidStatus status = RaidStatus.ONGOING;
    private int raidOmenLevel;

    public Raid(BlockPos center, Difficulty difficulty) {
        this.center = center;
        this.difficulty = difficulty;
    }

    public BlockPos getCenter() {
        return center;
    }

    public Difficulty getDifficulty() {
        return difficulty;
    }

    public boolean isActive() {
        return active;
    }

    public boolean isStarted() {
        return started;
    }

    public void setStarted(boolean started) {
        this.started = started;
    }

    public boolean isOver() {
        return isVictory() || isLoss();
    }

    public boolean isStopped() {
        return status == RaidStatus.STOPPED;
    }

    public boolean isVictory() {
        return status == RaidStatus.VICTORY;
    }

    public boolean isLoss() {
        return status == RaidStatus.LOSS;
    }

    public void stop() {
        this.active = false;
        this.status = RaidStatus.STOPPED;
    }

    public void setStatus(RaidStatus status) {
        this.status = status;
        if (status == RaidStatus.STOPPED) {
            this.active = false;
        }
    }

    public int getRaidOmenLevel() {
        return raidOmenLevel;
    }

    public void setRaidOmenLevel(int raidOmenLevel) {
        this.raidOmenLevel = raidOmenLevel;
    }

    public int getMaxRaidOmenLevel() {
        return 5;
    }

    public enum RaidStatus {
        ONGOING,
        VICTORY,
        LOSS,
        STOPPED
    }
}
