// Stand-in for Minecraft's TagValueInput: a ValueInput reading from a CompoundTag.
package net.minecraft.world.level.storage;

import java.util.Optional;
import java.util.Set;

import com.mojang.serialization.Codec;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.ProblemReporter;

public class TagValueInput implements ValueInput {
    private final CompoundTag input;

    TagValueInput(CompoundTag input) {
        this.input = input;
    }

    public static ValueInput create(CompoundTag tag) {
        return new TagValueInput(tag);
    }

    /**
     * The reporter and registries are ignored; Minecraft's version decodes with registry access
     * and passes problems to the reporter.
     */
    public static ValueInput create(ProblemReporter reporter, HolderLookup.Provider registries, CompoundTag tag) {
        return new TagValueInput(tag);
    }

    @Override
    public boolean getBooleanOr(String key, boolean fallback) {
        return input.getBooleanOr(key, fallback);
    }

    @Override
    public byte getByteOr(String key, byte fallback) {
        return input.getByteOr(key, fallback);
    }

    @Override
    public short getShortOr(String key, short fallback) {
        return input.getShortOr(key, fallback);
    }

    @Override
    public Optional<Integer> getInt(String key) {
        return input.getInt(key);
    }

    @Override
    public int getIntOr(String key, int fallback) {
        return input.getIntOr(key, fallback);
    }

    @Override
    public Optional<Long> getLong(String key) {
        return input.getLong(key);
    }

    @Override
    public long getLongOr(String key, long fallback) {
        return input.getLongOr(key, fallback);
    }

    @Override
    public float getFloatOr(String key, float fallback) {
        return input.getFloatOr(key, fallback);
    }

    @Override
    public double getDoubleOr(String key, double fallback) {
        return input.getDoubleOr(key, fallback);
    }

    @Override
    public Optional<String> getString(String key) {
        return input.getString(key);
    }

    @Override
    public String getStringOr(String key, String fallback) {
        return input.getStringOr(key, fallback);
    }

    @Override
    public Optional<int[]> getIntArray(String key) {
        return input.getIntArray(key);
    }

    @Override
    public <T> Optional<T> read(String key, Codec<T> codec) {
        Object value = input.getValue(key);
        if (value == null) {
            return Optional.empty();
        }
        // A decode failure becomes an empty result and is not reported, where Minecraft hands it
        // to the problem reporter.
        try {
            return Optional.ofNullable(codec.decodeValue(value));
        } catch (RuntimeException e) {
            return Optional.empty();
        }
    }

    @Override
    public Optional<ValueInput> child(String key) {
        return input.getCompound(key).map(TagValueInput::new);
    }

    @Override
    public ValueInput childOrEmpty(String key) {
        return new TagValueInput(input.getCompoundOrEmpty(key));
    }

    @Override
    public Set<String> keySet() {
        return input.keySet();
    }
}
