// Stand-in for Minecraft's NeutralMob: a mob that gets angry at whoever hurts it, for a while.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import org.jspecify.annotations.Nullable;

public interface NeutralMob {
    int getRemainingPersistentAngerTime();

    void setRemainingPersistentAngerTime(int ticks);

    @Nullable
    UUID getPersistentAngerTarget();

    void setPersistentAngerTarget(@Nullable UUID target);

    void startPersistentAngerTimer();

    default boolean isAngry() {
        return getRemainingPersistentAngerTime() > 0;
    }

    default void addPersistentAngerSaveData(ValueOutput output) {
        output.putInt("AngerTime", getRemainingPersistentAngerTime());
        UUID target = getPersistentAngerTarget();
        if (target != null) {
            output.putString("AngryAt", target.toString());
        }
    }

    /**
     * The level argument is ignored here; Minecraft's version uses the level to look up the saved
     * target entity and make the mob target it.
     */
    default void readPersistentAngerSaveData(Level level, ValueInput input) {
        setRemainingPersistentAngerTime(input.getIntOr("AngerTime", 0));
        String angryAt = input.getStringOr("AngryAt", "");
        setPersistentAngerTarget(angryAt.isEmpty() ? null : UUID.fromString(angryAt));
    }
}
