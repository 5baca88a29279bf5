/*
 * Holds one holder's curse state: whether it is omenbound or still binding, its omen points and
 * the rank derived from them, countdowns for binding, a purity message and the surge cooldown, and
 * the current omen raid plus accumulated reputation. Each tick method advances its countdown by
 * one step, so a countdown's length is counted in calls. serialize and deserialize cover every
 * field under fixed keys, and the read defaults match the field initialisers, so missing keys load
 * as a fresh state.
 */
package net.cytetor.omenbound.omen;

import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.neoforged.neoforge.common.util.ValueIOSerializable;

public class OmenCurseData implements ValueIOSerializable {
    private boolean omenbound;
    private boolean binding;
    private int bindingTicks;
    private int omenPoints;
    private int purityMessageTicks;

    // Omen Raid state
    private boolean inOmenRaid;
    /**
     * Long.MIN_VALUE means there is no active raid center; resetCurrentOmenRaid and a missing save
     * key both restore it.
     */
    private long activeOmenRaidCenter = Long.MIN_VALUE;
    private boolean omenRaidContributed;
    private boolean omenRaidFailed;
    private int omenReputation;

    private int omenSurgeCooldownTicks;

    public static final int POINTS_PER_OMEN_POWER = 4;


    public boolean isOmenbound() {
        return omenbound;
    }

    public boolean isBinding() {
        return binding;
    }

    public int getBindingTicks() {
        return bindingTicks;
    }

    /**
     * Returns the raw point count, the same value as getOmenPoints, not the whole-power value from
     * getWholeOmenPower.
     */
    public int getOmenPower() {
        return omenPoints;
    }

    public int getOmenSurgeCooldownTicks() {
        return omenSurgeCooldownTicks;
    }

    /**
     * A surge needs the full curse, no binding in progress, and a cooldown that has run down to
     * zero or below.
     */
    public boolean canTriggerOmenSurge() {
        return omenbound && !binding && omenSurgeCooldownTicks <= 0;
    }

    public void startOmenSurgeCooldown(int ticks) {
        // Math.max lets a new cooldown extend one in progress but never shorten it: with 50 ticks
        // left, startOmenSurgeCooldown(20) keeps 50.
        omenSurgeCooldownTicks = Math.max(omenSurgeCooldownTicks, ticks);
    }

    public boolean tickOmenSurgeCooldown() {
        if (omenSurgeCooldownTicks <= 0) {
            return false;
        }

        omenSurgeCooldownTicks--;
        return true;
    }

    /**
     * Unlike finishBinding, this grants no starting point, so the holder can be omenbound at 0
     * points with rank OMENBOUND.
     */
    public void becomeOmenbound() {
        binding = false;
        bindingTicks = 0;
        omenbound = true;
    }

    public void startBinding(int ticks) {
        if (omenbound) {
            return;
        }

        binding = true;
        bindingTicks = ticks;
    }

    public void tickBinding() {
        // The countdown stops at zero, and reaching zero does not finish the binding;
        // finishBinding must be called for that.
        if (binding && bindingTicks > 0) {
            bindingTicks--;
        }
    }

    public void finishBinding() {
        binding = false;
        bindingTicks = 0;
        omenbound = true;

        // Guarantees at least one point after a completed binding, while an existing positive
        // total is kept.
        if (omenPoints <= 0) {
            omenPoints = 1;
        }
    }

    /**
     * Also resets raid state and reputation, but leaves the purity message timer running.
     */
    public void clearCurse() {
        omenbound = false;
        binding = false;
        bindingTicks = 0;
        omenPoints = 0;
        omenSurgeCooldownTicks = 0;

        resetCurrentOmenRaid();
        omenReputation = 0;
    }

    public boolean isInOmenRaid() {
        return inOmenRaid;
    }

    public long getActiveOmenRaidCenter() {
        return activeOmenRaidCenter;
    }

    /**
     * Entering a raid clears any contributed or failed flags left over from an earlier raid.
     */
    public void startOmenRaid(long raidCenter) {
        inOmenRaid = true;
        activeOmenRaidCenter = raidCenter;
        omenRaidContributed = false;
        omenRaidFailed = false;
    }

    public boolean hasOmenRaidContributed() {
        return omenRaidContributed;
    }

    public boolean hasOmenRaidFailed() {
        return omenRaidFailed;
    }

    public int getOmenReputation() {
        return omenReputation;
    }

    public void markOmenRaidContributed() {
        // Outside a raid, this method and failCurrentOmenRaid do nothing, so neither flag can be
        // set before startOmenRaid.
        if (inOmenRaid) {
            omenRaidContributed = true;
        }
    }

    public void failCurrentOmenRaid() {
        if (inOmenRaid) {
            omenRaidFailed = true;
        }
    }

    public void resetCurrentOmenRaid() {
        inOmenRaid = false;
        activeOmenRaidCenter = Long.MIN_VALUE;
        omenRaidContributed = false;
        omenRaidFailed = false;
    }

    public void addOmenReputation(int amount) {
        if (amount <= 0) {
            return;
        }

        omenReputation += amount;
    }

    public void startPurityMessageTimer(int ticks) {
        purityMessageTicks = ticks;
    }

    public boolean hasPurityMessageTimer() {
        return purityMessageTicks > 0;
    }

    public void tickPurityMessageTimer() {
        if (purityMessageTicks > 0) {
            purityMessageTicks--;
        }
    }

    /**
     * True only while the counter reads exactly 1, the last step before zero. After
     * startPurityMessageTimer(3) and two ticks it is true, and one more tick ends it.
     */
    public boolean shouldSendPurityMessage() {
        return purityMessageTicks == 1;
    }

    // Power is stored internally in points.
    // 4 Omen Points = 1 whole Omen Power.
    public int getOmenPoints() {
        return omenPoints;
    }

    public int getWholeOmenPower() {
        // Integer division and remainder split the points: 10 points give 2 whole power and 2
        // remainder points.
        return omenPoints / POINTS_PER_OMEN_POWER;
    }

    public int getOmenPowerRemainderPoints() {
        return omenPoints % POINTS_PER_OMEN_POWER;
    }

    public void addOmenPoints(int points) {
        // Zero or negative amounts are ignored; setOmenPoints is the way to lower the total, and
        // it clamps at 0.
        if (points <= 0) {
            return;
        }

        omenPoints += points;
    }

    public void setOmenPoints(int points) {
        omenPoints = Math.max(0, points);
    }

    public OmenRank getOmenRank() {
        // An unbound holder has no rank even when points are stored, so callers must handle null.
        if (!omenbound) {
            return null;
        }

        return OmenRank.fromPoints(omenPoints);
    }

    public int getPointsUntilNextRank() {
        OmenRank currentRank = getOmenRank();

        if (currentRank == null) {
            return 0;
        }

        OmenRank nextRank = currentRank.getNextRank();

        if (nextRank == null) {
            return 0;
        }

        // Example: 55 points is War-Touched (40), the next rank is Blood-Raid (100), so the result
        // is 45. It returns 0 when the holder is unbound or at the top rank.
        return Math.max(
                0,
                nextRank.getRequiredPoints() - omenPoints
        );
    }

    @Override
    public void serialize(ValueOutput output) {
        output.putBoolean("omenbound", omenbound);
        output.putBoolean("binding", binding);
        output.putInt("binding_ticks", bindingTicks);
        // The point total is saved under the omen_power key.
        output.putInt("omen_power", omenPoints);
        output.putInt("purity_message_ticks", purityMessageTicks);

        output.putBoolean("in_omen_raid", inOmenRaid);
        output.putLong("active_omen_raid_center", activeOmenRaidCenter);
        output.putBoolean("omen_raid_contributed", omenRaidContributed);
        output.putBoolean("omen_raid_failed", omenRaidFailed);
        output.putInt("omen_reputation", omenReputation);

        output.putInt("omen_surge_cooldown_ticks", omenSurgeCooldownTicks);
    }

    @Override
    public void deserialize(ValueInput input) {
        omenbound = input.getBooleanOr("omenbound", false);
        binding = input.getBooleanOr("binding", false);
        bindingTicks = input.getIntOr("binding_ticks", 0);
        omenPoints = input.getIntOr("omen_power", 0);
        purityMessageTicks = input.getIntOr("purity_message_ticks", 0);

        inOmenRaid = input.getBooleanOr("in_omen_raid", false);
        activeOmenRaidCenter = input.getLongOr(
                "active_omen_raid_center",
                Long.MIN_VALUE
        );
        omenRaidContributed = input.getBooleanOr(
                "omen_raid_contributed",
                false
        );
        omenRaidFailed = input.getBooleanOr(
                "omen_raid_failed",
                false
        );
        omenReputation = input.getIntOr("omen_reputation", 0);

        omenSurgeCooldownTicks = input.getIntOr("omen_surge_cooldown_ticks", 0);
    }
}
