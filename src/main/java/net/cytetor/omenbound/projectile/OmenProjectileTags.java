/*
 * Holds two string constants used as projectile tag names, and the private constructor keeps the
 * class from being instantiated.
 */
package net.cytetor.omenbound.projectile;

public final class OmenProjectileTags {
    public static final String OMEN_ARROW = "OmenboundOmenArrow";
    public static final String OMEN_PREMIUM_ARROW = "OmenboundPremiumOmenArrow";

    private OmenProjectileTags() {
    }
}
