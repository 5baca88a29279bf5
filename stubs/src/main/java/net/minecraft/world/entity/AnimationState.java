// Stand-in for Minecraft's AnimationState: whether an entity animation runs and since which tick.
package net.minecraft.world.entity;

public class AnimationState {
    private static final int STOPPED = Integer.MIN_VALUE;
    private int startTick = STOPPED;

    public void start(int tickCount) {
        startTick = tickCount;
    }

    public void stop() {
        startTick = STOPPED;
    }

    public boolean isStarted() {
        return startTick != STOPPED;
    }

    public void copyFrom(AnimationState other) {
        startTick = other.startTick;
    }

    public int getStartTick() {
        return startTick;
    }

    public long getTimeInMillis(float ageInTicks) {
        return isStarted() ? (long) ((ageInTicks - startTick) * 50.0F) : 0L;
    }
}
