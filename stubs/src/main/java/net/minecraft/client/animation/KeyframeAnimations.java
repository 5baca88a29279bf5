// Stand-in for Minecraft's KeyframeAnimations: the vector factories keyframes use.
package net.minecraft.client.animation;

/**
 * Vectors are plain float arrays here, where Minecraft returns JOML vectors. posVec negates y in
 * both.
 */
public final class KeyframeAnimations {
    private KeyframeAnimations() {
    }

    public static float[] posVec(float x, float y, float z) {
        return new float[] {x, -y, z};
    }

    public static float[] degreeVec(float xDegrees, float yDegrees, float zDegrees) {
        float k = (float) (Math.PI / 180.0);
        return new float[] {xDegrees * k, yDegrees * k, zDegrees * k};
    }
}
