/*
 * Stores one player's Purity path state: whether they are Puritybound or purifying, the
 * purification countdown, accumulated purity points and cooldowns in ticks for each perk.
 * Purification runs as beginPurification, then repeated tickPurification calls until the timer
 * reaches zero, then finishPurification, which sets the bound flag and ensures at least one point.
 * Points convert to whole power units and to a PurityRank, which exists only while the player is
 * bound. Cooldowns live in a map keyed by perk id and are saved as one encoded string alongside
 * the other fields.
 */
package net.cytetor.omenbound.purity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

public class PurityPathData implements ValueIOSerializable {
    public static final String PERK_CLEANSE = "cleanse";
    public static final String PERK_WARD = "ward";
    public static final String PERK_RESOLVE = "resolve";

    /**
     * Points needed for one unit of purity power, so 10 points give 2 whole power with 2 points
     * left over.
     */
    public static final int POINTS_PER_PURITY_POWER = 4;
    private boolean puritybound;
    private boolean purifying;
    private int purificationTimer;
    private int purityPoints;
    /**
     * Only positive cooldowns are kept here, because setCooldown, tickAllCooldowns and
     * decodePerkCooldowns all drop values at or below zero. An absent key therefore means the perk
     * is ready.
     */
    private final Map<String, Integer> perkCooldowns = new HashMap<>();

    public boolean isPuritybound() {
        return puritybound;
    }

    public void setPuritybound(boolean puritybound) {
        this.puritybound = puritybound;
    }

    public boolean isPurifying() {
        return purifying;
    }

    public void setPurifying(boolean purifying) {
        this.purifying = purifying;
    }

    public int getPurificationTimer() {
        return purificationTimer;
    }

    public void setPurificationTimer(int purificationTimer) {
        this.purificationTimer = Math.max(0, purificationTimer);
    }

    /**
     * Clears the bound flag and starts the countdown. The duration is raised to at least 1, so a
     * zero or negative value still needs one tick before isPurificationReadyToFinish turns true.
     */
    public void beginPurification(int durationTicks) {
        this.puritybound = false;
        this.purifying = true;
        this.purificationTimer = Math.max(1, durationTicks);
    }

    /**
     * Counts down only while purifying and stops at zero, so extra calls after the timer runs out
     * leave it at zero.
     */
    public void tickPurification() {
        if (!purifying) {
            return;
        }

        if (purificationTimer > 0) {
            purificationTimer--;
        }
    }

    public boolean isPurificationReadyToFinish() {
        return purifying && purificationTimer <= 0;
    }

    /**
     * Marks the player bound and ends the countdown. Empty points are raised to 1, which still
     * maps to the lowest rank because PURITYBOUND needs 0.
     */
    public void finishPurification() {
        this.puritybound = true;
        this.purifying = false;
        this.purificationTimer = 0;

        if (purityPoints <= 0) {
            purityPoints = 1;
        }
    }

    /**
     * Resets every field, points and cooldowns included, to the state of a player with no Purity
     * progress.
     */
    public void clear() {
        this.puritybound = false;
        this.purifying = false;
        this.purificationTimer = 0;
        this.purityPoints = 0;
        this.perkCooldowns.clear();
    }

    /**
     * Reaches the same end state as finishPurification without needing a countdown to have run.
     */
    public void forceSetPuritybound() {
        this.puritybound = true;
        this.purifying = false;
        this.purificationTimer = 0;

        if (purityPoints <= 0) {
            purityPoints = 1;
        }
    }

    /**
     * Returns an unmodifiable snapshot, so callers cannot change cooldowns through the returned
     * map.
     */
    public Map<String, Integer> getPerkCooldowns() {
        return Map.copyOf(perkCooldowns);
    }

    public int getCooldown(String perkId) {
        return perkCooldowns.getOrDefault(perkId, 0);
    }

    public void setCooldown(String perkId, int ticks) {
        if (ticks <= 0) {
            perkCooldowns.remove(perkId);
            return;
        }

        perkCooldowns.put(perkId, ticks);
    }

    /**
     * Lowers one perk's cooldown by a tick and returns false without any change when the perk has
     * none. A cooldown of 1 is removed rather than stored as 0.
     */
    public boolean tickCooldown(String perkId) {
        int cooldown = getCooldown(perkId);
        if (cooldown <= 0) {
            return false;
        }

        setCooldown(perkId, cooldown - 1);
        return true;
    }

    public boolean hasCooldown(String perkId) {
        return getCooldown(perkId) > 0;
    }

    /**
     * Lowers every cooldown at once and rebuilds the map so entries that reach zero are dropped.
     * For example, {cleanse=1, ward=5} becomes {ward=4}. Returns true whenever any cooldown
     * existed before the call.
     */
    public boolean tickAllCooldowns() {
        if (perkCooldowns.isEmpty()) {
            return false;
        }

        Map<String, Integer> updatedCooldowns = new HashMap<>();

        for (Map.Entry<String, Integer> entry : perkCooldowns.entrySet()) {
            int newCooldown = entry.getValue() - 1;
            if (newCooldown > 0) {
                updatedCooldowns.put(entry.getKey(), newCooldown);
            }
        }

        perkCooldowns.clear();
        perkCooldowns.putAll(updatedCooldowns);
        return true;
    }

    public int getCleanseCooldown() {
        return getCooldown(PERK_CLEANSE);
    }

    public void setCleanseCooldown(int cleanseCooldown) {
        setCooldown(PERK_CLEANSE, cleanseCooldown);
    }

    public boolean tickCleanseCooldown() {
        return tickCooldown(PERK_CLEANSE);
    }

    public int getWardCooldown() {
        return getCooldown(PERK_WARD);
    }

    public void setWardCooldown(int wardCooldown) {
        setCooldown(PERK_WARD, wardCooldown);
    }

    public boolean tickWardCooldown() {
        return tickCooldown(PERK_WARD);
    }

    public int getPurityPoints() {
        return purityPoints;
    }

    public int getWholePurityPower() {
        return purityPoints / POINTS_PER_PURITY_POWER;
    }

    public int getPurityPowerRemainderPoints() {
        return purityPoints % POINTS_PER_PURITY_POWER;
    }
    /**
     * Amounts of zero or below are ignored, so this method never lowers points.
     */
    public void addPurityPoints(int points) {
        if (points <= 0) {
            return;
        }

        purityPoints += points;
    }

    public void setPurityPoints(int points) {
        this.purityPoints = Math.max(0, points);
    }

    /**
     * Null means not bound, even when points remain stored, so callers must handle null.
     */
    public PurityRank getPurityRank() {
        if (!puritybound) {
            return null;
        }

        return PurityRank.fromPoints(purityPoints);
    }

    /**
     * With 95 points the rank is WARDEN_OF_LIGHT, and the next rank SANCTIFIED needs 150, so this
     * returns 55. It returns 0 when the player is unbound or already at the top rank.
     */
    public int getPointsUntilNextRank() {
        PurityRank currentRank = getPurityRank();

        if (currentRank == null) {
            return 0;
        }

        PurityRank nextRank = currentRank.getNextRank();

        if (nextRank == null) {
            return 0;
        }

        return Math.max(0, nextRank.getRequiredPoints() - purityPoints);
    }

    @Override
    public void serialize(ValueOutput output) {
        output.putBoolean("puritybound", puritybound);
        output.putBoolean("purifying", purifying);
        output.putInt("purification_timer", purificationTimer);
        output.putInt("purity_points", purityPoints);
        // Cooldowns are written as one string because the map has no fixed set of keys.
        output.putString("perk_cooldowns", encodePerkCooldowns());
    }

    @Override
    public void deserialize(ValueInput input) {
        // Missing keys fall back to an unbound, idle state with no points.
        puritybound = input.getBooleanOr("puritybound", false);
        purifying = input.getBooleanOr("purifying", false);
        purificationTimer = input.getIntOr("purification_timer", 0);
        purityPoints = input.getIntOr("purity_points", 0);

        // The map is emptied first so cooldowns from earlier state do not survive a load.
        perkCooldowns.clear();
        decodePerkCooldowns(input.getStringOr("perk_cooldowns", ""));
    }

    // Stored as "perkId=ticks" pairs separated by ';'
    private String encodePerkCooldowns() {
        if (perkCooldowns.isEmpty()) {
            return "";
        }

        StringBuilder builder = new StringBuilder();

        // Entry order follows HashMap iteration, so cleanse=600 and ward=12 can encode as
        // "cleanse=600;ward=12" or the reverse.
        for (Map.Entry<String, Integer> entry : perkCooldowns.entrySet()) {
            if (entry.getValue() <= 0) {
                continue;
            }

            // The separator goes before every entry except the first, so no trailing ';' is
            // written.
            if (!builder.isEmpty()) {
                builder.append(";");
            }

            builder.append(entry.getKey())
                    .append("=")
                    .append(entry.getValue());
        }

        return builder.toString();
    }

    /**
     * Reads the format written by encodePerkCooldowns and skips any piece it cannot use. "ward"
     * has no '=', "ward=abc" is not a number and "ward=0" is not positive, so none of these is
     * stored.
     */
    private void decodePerkCooldowns(String encodedCooldowns) {
        if (encodedCooldowns == null || encodedCooldowns.isBlank()) {
            return;
        }

        String[] entries = encodedCooldowns.split(";");

        for (String entry : entries) {
            // A limit of 2 splits only at the first '=', so "ward=1=2" leaves "1=2" as the number
            // part, which then fails to parse and is skipped.
            String[] parts = entry.split("=", 2);

            if (parts.length != 2) {
                continue;
            }

            String perkId = parts[0];

            try {
                int cooldown = Integer.parseInt(parts[1]);

                if (cooldown > 0) {
                    perkCooldowns.put(perkId, cooldown);
                }
            } catch (NumberFormatException ignored) {
            }
        }
    }
}
