// Stand-in for Minecraft's KeyframeAnimation: an AnimationDefinition bound to model parts; sets their pose.
package net.minecraft.client.animation;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.AnimationState;

public class KeyframeAnimation {
    private final AnimationDefinition definition;
    private final List<Entry> entries;

    private KeyframeAnimation(AnimationDefinition definition, List<Entry> entries) {
        this.definition = definition;
        this.entries = entries;
    }

    static KeyframeAnimation bake(ModelPart root, AnimationDefinition definition) {
        Function<String, ModelPart> lookup = root.createPartLookup();
        List<Entry> entries = new ArrayList<>();
        definition.boneAnimations().forEach((bone, channels) -> {
            ModelPart part = lookup.apply(bone);
            if (part == null) {
                throw new IllegalArgumentException("Cannot animate " + bone + ", which does not exist in model");
            }
            for (AnimationChannel channel : channels) {
                entries.add(new Entry(part, channel.target(), channel.keyframes()));
            }
        });
        return new KeyframeAnimation(definition, List.copyOf(entries));
    }

    public AnimationDefinition definition() {
        return this.definition;
    }

    public void apply(AnimationState state, float ageInTicks) {
        this.apply(state, ageInTicks, 1.0F);
    }

    public void apply(AnimationState state, float ageInTicks, float speedMultiplier) {
        if (state.isStarted()) {
            this.apply((long) (state.getTimeInMillis(ageInTicks) * speedMultiplier), 1.0F);
        }
    }

    public void applyWalk(float walkAnimationPos, float walkAnimationSpeed, float timeMultiplier, float speedMultiplier) {
        long millis = (long) (walkAnimationPos * 50.0F * timeMultiplier);
        float scale = Math.min(walkAnimationSpeed * speedMultiplier, 1.0F);
        this.apply(millis, scale);
    }

    public void apply(long millis, float scale) {
        float seconds = this.elapsedSeconds(millis);
        float[] scratch = new float[3];
        for (Entry entry : this.entries) {
            entry.apply(seconds, scale, scratch);
        }
    }

    private float elapsedSeconds(long millis) {
        float seconds = millis / 1000.0F;
        float length = this.definition.lengthInSeconds();
        // For a looping animation of zero length the raw seconds are kept here, whereas
        // Minecraft's version takes the remainder unchecked, which for a float length of 0 gives
        // NaN.
        return this.definition.looping() && length > 0.0F ? seconds % length : seconds;
    }

    private record Entry(ModelPart part, AnimationChannel.Target target, Keyframe[] keyframes) {
        void apply(float seconds, float scale, float[] out) {
            if (this.keyframes.length == 0) {
                return;
            }
            int next = 0;
            while (next < this.keyframes.length && this.keyframes[next].timestamp() <= seconds) {
                next++;
            }
            int from = Math.max(0, next - 1);
            int to = Math.min(this.keyframes.length - 1, next);
            Keyframe a = this.keyframes[from];
            Keyframe b = this.keyframes[to];
            float span = b.timestamp() - a.timestamp();
            float alpha = span > 0.0F ? Math.max(0.0F, Math.min(1.0F, (seconds - a.timestamp()) / span)) : 0.0F;
            b.interpolation().apply(out, alpha, this.keyframes, from, to, scale);
            this.target.apply(this.part, out);
        }
    }
}
