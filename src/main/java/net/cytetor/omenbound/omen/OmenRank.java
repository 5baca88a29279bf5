/*
 * Defines the ordered omen ranks, each with a minimum point total and a display name. Declaration
 * order is the ranking: isAtLeast and getNextRank use ordinals, and fromPoints relies on the
 * thresholds rising in that same order.
 */
package net.cytetor.omenbound.omen;

public enum OmenRank {
    OMENBOUND(
            0,
            "Omenbound"
    ),

    WAR_TOUCHED(
            40,
            "War-Touched"
    ),

    BLOOD_RAID(
            100,
            "Blood-Raid"
    ),

    RAIDBOUND(
            180,
            "Raidbound"
    ),

    CURSEBEARER(
            300,
            "Cursebearer"
    ),

    DREAD_HERALD(
            480,
            "Dread Herald"
    ),

    HERALD_OF_THE_OMEN(
            720,
            "Herald of the Omen"
    );

    private final int requiredPoints;
    private final String displayName;

    OmenRank(
            int requiredPoints,
            String displayName
    ) {
        this.requiredPoints = requiredPoints;
        this.displayName = displayName;
    }

    public boolean isAtLeast(OmenRank requiredRank) {
        return this.ordinal() >= requiredRank.ordinal();
    }

    public int getRequiredPoints() {
        return requiredPoints;
    }

    public String getDisplayName() {
        return displayName;
    }

    public static OmenRank fromPoints(int points) {
        OmenRank result = OMENBOUND;

        // Keeps the last rank whose threshold is met, so 250 points passes 0, 40, 100 and 180 and
        // yields RAIDBOUND; negative points stay OMENBOUND.
        for (OmenRank rank : values()) {
            if (points >= rank.requiredPoints) {
                result = rank;
            }
        }

        return result;
    }

    public OmenRank getNextRank() {
        int nextOrdinal = this.ordinal() + 1;

        // The last rank, HERALD_OF_THE_OMEN, has no successor, so null is returned for it.
        if (nextOrdinal >= values().length) {
            return null;
        }

        return values()[nextOrdinal];
    }
}
