// Stand-in for Mojang's Transformation: a model transform; the host keeps only the identity.
package com.mojang.math;

/**
 * Holds no matrix, unlike Minecraft's Transformation.
 */
public final class Transformation {
    private static final Transformation IDENTITY = new Transformation();

    public static Transformation identity() {
        return IDENTITY;
    }

    @Override
    public String toString() {
        return "Transformation[identity]";
    }
}
