// Stand-in for Minecraft's GoalSelector: goals by priority; each tick stops those that cannot continue, starts usable ones, ticks the running ones.
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

    public GoalSelector() {
    }

    public void addGoal(int priority, Goal goal) {
        Entry entry = new Entry(priority, goal);
        int index = goals.size();
        while (index > 0 && goals.get(index - 1).priority > priority) {
            index--;
        }
        goals.add(index, entry);
    }

    public void tick() {
        for (Entry entry : new ArrayList<>(goals)) {
            if (entry.running && !entry.goal.canContinueToUse()) {
                stopEntry(entry);
            }
        }
        for (Entry entry : new ArrayList<>(goals)) {
            if (entry.running || !goals.contains(entry) || !flagsFreeFor(entry) || !entry.goal.canUse()) {
                continue;
            }
            for (Goal.Flag flag : entry.goal.getFlags()) {
                Entry holder = lockedFlags.get(flag);
                if (holder != null && holder.running) {
                    stopEntry(holder);
                }
                lockedFlags.put(flag, entry);
            }
            entry.running = true;
            entry.goal.start();
        }
        // Every running goal is ticked on each call. requiresUpdateEveryTick is not consulted, and
        // Minecraft's control-flag disabling does not exist here.
        for (Entry entry : new ArrayList<>(goals)) {
            if (entry.running) {
                entry.goal.tick();
            }
        }
    }

    private boolean flagsFreeFor(Entry entry) {
        for (Goal.Flag flag : entry.goal.getFlags()) {
            Entry holder = lockedFlags.get(flag);
            if (holder != null && holder.running
                    && (holder.priority <= entry.priority || !holder.goal.isInterruptable())) {
                return false;
            }
        }
        return true;
    }

    private void stopEntry(Entry entry) {
        entry.running = false;
        entry.goal.stop();
        lockedFlags.values().removeIf(holder -> holder == entry);
    }

    private static final class Entry {
        final int priority;
        final Goal goal;
        boolean running;

        Entry(int priority, Goal goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }
}
