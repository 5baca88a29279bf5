/*
 * Ordered ranks, each with the minimum purity points it needs and a display name. Ranks compare by
 * declaration order, and fromPoints picks the highest rank whose threshold the points meet.
 */
package net.cytetor.omenbound.purity;

public enum PurityRank {
    PURITYBOUND(0, "Puritybound"),
    CLEANSED_SOUL(30, "Cleansed Soul"),
    WARDEN_OF_LIGHT(80, "Warden of Light"),
    SANCTIFIED(150, "Sanctified"),
    DAWNBEARER(250, "Dawnbearer"),
    SERAPHIC_VESSEL(400, "Seraphic Vessel"),
    HERALD_OF_PURITY(600, "Herald of Purity");

    private final int requiredPoints;
    private final String displayName;

    PurityRank(int requiredPoints, String displayName) {
        this.requiredPoints = requiredPoints;
        this.displayName = displayName;
    }

    public boolean isAtLeast(PurityRank requiredRank) {
        return this.ordinal() >= requiredRank.ordinal();
    }

    public int getRequiredPoints() {
        return requiredPoints;
    }

    public String getDisplayName() {
        return displayName;
    }

    /**
     * Relies on thresholds rising with declaration order, because the loop keeps the last rank
     * met. So 95 points ends on WARDEN_OF_LIGHT, and any negative value falls back to PURITYBOUND.
     */
    public static PurityRank fromPoints(int points) {
        PurityRank result = PURITYBOUND;
        for (PurityRank rank : values()) {
            if (points >= rank.requiredPoints) {
                result = rank;
            }
        }
        return result;
    }

    /**
     * Returns null for HERALD_OF_PURITY, the last rank, which is how callers detect the top rank.
     */
    public PurityRank getNextRank() {
        int nextOrdinal = this.ordinal() + 1;
        if (nextOrdinal >= values().length) {
            return null;
        }
        return values()[nextOrdinal];
    }
}
