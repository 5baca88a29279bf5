// Stand-in for Minecraft's Vex: the small flying summon of evokers, with an optional owner.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

/**
 * Registers no goals and has no wall-passing flight or limited life, unlike Minecraft's vex.
 */
public class Vex extends Monster {
    private @Nullable Mob owner;

    public Vex(EntityType<? extends Vex> type, Level level) {
        super(type, level);
        this.xpReward = XP_REWARD_MEDIUM;
    }

    public static AttributeSupplier.Builder createAttributes() {
        return createMonsterAttributes().add(Attributes.MAX_HEALTH, 14.0D).add(Attributes.ATTACK_DAMAGE, 4.0D);
    }

    public @Nullable Mob getOwner() {
        return owner;
    }

    public void setOwner(@Nullable Mob owner) {
        this.owner = owner;
    }
}
