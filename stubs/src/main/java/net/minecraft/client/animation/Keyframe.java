// Stand-in for Minecraft's Keyframe: a target vector at a time (seconds) with its interpolation.
package net.minecraft.client.animation;

/** target is {x, y, z} (JOML's Vector3f is not on the class path); see KeyframeAnimations for the factories. */
public record Keyframe(float timestamp, float[] target, AnimationChannel.Interpolation interpolation) {
}
