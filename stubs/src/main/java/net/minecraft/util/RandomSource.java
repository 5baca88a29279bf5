// Stand-in for Minecraft's RandomSource: a seeded random backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

/**
 * Lacks Minecraft's forkPositional, nextIntBetweenInclusive, consumeCount and thread-safe variant;
 * every instance here wraps a plain java.util.Random.
 */
public interface RandomSource {
    static RandomSource create() {
        return new JavaRandomSource(new Random().nextLong());
    }

    static RandomSource create(long seed) {
        return new JavaRandomSource(seed);
    }

    RandomSource fork();

    void setSeed(long seed);

    int nextInt();

    int nextInt(int bound);

    default int nextInt(int origin, int bound) {
        if (origin >= bound) {
            throw new IllegalArgumentException("bound - origin is non positive");
        }
        return origin + nextInt(bound - origin);
    }

    long nextLong();

    boolean nextBoolean();

    float nextFloat();

    double nextDouble();

    double nextGaussian();

    default double triangle(double mode, double deviation) {
        return mode + deviation * (nextDouble() - nextDouble());
    }

    default float triangle(float mode, float deviation) {
        return mode + deviation * (nextFloat() - nextFloat());
    }
}

final class JavaRandomSource implements RandomSource {
    private final Random random;

    JavaRandomSource(long seed) {
        this.random = new Random(seed);
    }

    @Override
    public RandomSource fork() {
        return new JavaRandomSource(random.nextLong());
    }

    @Override
    public void setSeed(long seed) {
        random.setSeed(seed);
    }

    @Override
    public int nextInt() {
        return random.nextInt();
    }

    @Override
    public int nextInt(int bound) {
        return random.nextInt(bound);
    }

    @Override
    public long nextLong() {
        return random.nextLong();
    }

    @Override
    public boolean nextBoolean() {
        return random.nextBoolean();
    }

    @Override
    public float nextFloat() {
        return random.nextFloat();
    }

    @Override
    public double nextDouble() {
        return random.nextDouble();
    }

    @Override
    public double nextGaussian() {
        return random.nextGaussian();
    }
}
