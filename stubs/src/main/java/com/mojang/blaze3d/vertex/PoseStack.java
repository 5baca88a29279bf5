// Stand-in for Mojang's PoseStack: a stack of 4x4 transforms with real push/pop, translate, scale and rotation.
package com.mojang.blaze3d.vertex;

import java.util.ArrayDeque;
import java.util.Deque;

public class PoseStack {
    private final Deque<Pose> poses = new ArrayDeque<>();

    public PoseStack() {
        this.poses.addLast(new Pose());
    }

    public void pushPose() {
        this.poses.addLast(this.last().copy());
    }

    public void popPose() {
        if (this.poses.size() <= 1) {
            throw new IllegalStateException("Pose stack underflow");
        }
        this.poses.removeLast();
    }

    public Pose last() {
        return this.poses.getLast();
    }

    public boolean isEmpty() {
        return this.poses.size() == 1;
    }

    public int depth() {
        return this.poses.size() - 1;
    }

    public void translate(float x, float y, float z) {
        this.last().multiply(Pose.translation(x, y, z));
    }

    public void translate(double x, double y, double z) {
        this.translate((float) x, (float) y, (float) z);
    }

    public void scale(float x, float y, float z) {
        this.last().multiply(Pose.scaling(x, y, z));
    }

    public void rotateZYX(float zRad, float yRad, float xRad) {
        Pose last = this.last();
        if (zRad != 0.0F) {
            last.multiply(Pose.rotation(2, zRad));
        }
        if (yRad != 0.0F) {
            last.multiply(Pose.rotation(1, yRad));
        }
        if (xRad != 0.0F) {
            last.multiply(Pose.rotation(0, xRad));
        }
    }

    public static final class Pose {
        private float[] matrix;

        Pose() {
            this.matrix = identity();
        }

        private Pose(float[] matrix) {
            this.matrix = matrix;
        }

        public Pose copy() {
            return new Pose(this.matrix.clone());
        }

        /**
         * Gives a row-major copy, so writing to it leaves the pose unchanged, whereas Mojang's
         * pose() returns the live Matrix4f. This Pose also lacks the normal matrix that Mojang's
         * keeps and updates on scale and rotation.
         */
        public float[] pose() {
            return this.matrix.clone();
        }

        public float[] transformPosition(float x, float y, float z) {
            float[] m = this.matrix;
            return new float[] {
                    m[0] * x + m[1] * y + m[2] * z + m[3],
                    m[4] * x + m[5] * y + m[6] * z + m[7],
                    m[8] * x + m[9] * y + m[10] * z + m[11]
            };
        }

        void multiply(float[] other) {
            float[] a = this.matrix;
            float[] r = new float[16];
            for (int row = 0; row < 4; row++) {
                for (int col = 0; col < 4; col++) {
                    float sum = 0.0F;
                    for (int k = 0; k < 4; k++) {
                        sum += a[row * 4 + k] * other[k * 4 + col];
                    }
                    r[row * 4 + col] = sum;
                }
            }
            this.matrix = r;
        }

        static float[] identity() {
            return new float[] {1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1, 0, 0, 0, 0, 1};
        }

        static float[] translation(float x, float y, float z) {
            float[] m = identity();
            m[3] = x;
            m[7] = y;
            m[11] = z;
            return m;
        }

        static float[] scaling(float x, float y, float z) {
            float[] m = identity();
            m[0] = x;
            m[5] = y;
            m[10] = z;
            return m;
        }

        static float[] rotation(int axis, float angle) {
            float c = (float) Math.cos(angle);
            float s = (float) Math.sin(angle);
            float[] m = identity();
            switch (axis) {
                case 0 -> {
                    m[5] = c;
                    m[6] = -s;
                    m[9] = s;
                    m[10] = c;
                }
                case 1 -> {
                    m[0] = c;
                    m[2] = s;
                    m[8] = -s;
                    m[10] = c;
                }
                default -> {
                    m[0] = c;
                    m[1] = -s;
                    m[4] = s;
                    m[5] = c;
                }
            }
            return m;
        }
    }
}
