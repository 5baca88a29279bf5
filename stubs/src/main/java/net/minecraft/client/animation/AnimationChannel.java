// Stand-in for Minecraft's AnimationChannel: what a bone animates (position, rotation, scale) and its keyframes.
package net.minecraft.client.animation;

import net.minecraft.client.model.geom.ModelPart;

public record AnimationChannel(Target target, Keyframe... keyframes) {

    public interface Target {
        void apply(ModelPart part, float[] vec);
    }

    public interface Interpolation {
        float[] apply(float[] out, float alpha, Keyframe[] keyframes, int from, int to, float scale);
    }

    public static final class Targets {
        public static final Target POSITION = (part, v) -> {
            part.x += v[0];
            part.y += v[1];
            part.z += v[2];
        };
        public static final Target ROTATION = (part, v) -> {
            part.xRot += v[0];
            part.yRot += v[1];
            part.zRot += v[2];
        };
        public static final Target SCALE = (part, v) -> {
            part.xScale += v[0];
            part.yScale += v[1];
            part.zScale += v[2];
        };

        private Targets() {
        }
    }

    public static final class Interpolations {
        public static final Interpolation LINEAR = (out, alpha, frames, from, to, scale) -> {
            float[] a = frames[from].target();
            float[] b = frames[to].target();
            for (int i = 0; i < 3; i++) {
                out[i] = (a[i] + (b[i] - a[i]) * alpha) * scale;
            }
            return out;
        };
        public static final Interpolation CATMULLROM = (out, alpha, frames, from, to, scale) -> {
            float[] p0 = frames[Math.max(0, from - 1)].target();
            float[] p1 = frames[from].target();
            float[] p2 = frames[to].target();
            float[] p3 = frames[Math.min(frames.length - 1, to + 1)].target();
            float t2 = alpha * alpha;
            float t3 = t2 * alpha;
            for (int i = 0; i < 3; i++) {
                out[i] = 0.5F * (2.0F * p1[i] + (p2[i] - p0[i]) * alpha
                        + (2.0F * p0[i] - 5.0F * p1[i] + 4.0F * p2[i] - p3[i]) * t2
                        + (3.0F * p1[i] - p0[i] - 3.0F * p2[i] + p3[i]) * t3) * scale;
            }
            return out;
        };

        private Interpolations() {
        }
    }
}
