package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ArrowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.cytetor.omenbound.purity.PurityRank;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

/**
 * Special light arrows used by the Purity Bow.
 * <p>
 * This class tags the real arrow at the moment the arrow is created;
 * the tagged values are read elsewhere when the arrow hits.
 */
public class PurityArrowItem extends ArrowItem {

    /**
     * These keys are saved with the arrow entity and read on hit elsewhere. Renaming one leaves
     * arrows already in the world without their value.
     */
    public static final String TAG_PURITY_ARROW = "omenbound.purity_arrow";
    public static final String TAG_BONUS_DAMAGE = "omenbound.purity_arrow_bonus_damage";
    public static final String TAG_GLOW_DURATION = "omenbound.purity_arrow_glow_duration";
    public static final String TAG_WEAKNESS_DURATION = "omenbound.purity_arrow_weakness_duration";
    public static final String TAG_FROM_PURITY_BOW = "omenbound.from_purity_bow";

    /**
     * Creates the Purity Arrow item with its item properties.
     */
    public PurityArrowItem(Properties properties) {
        super(properties);
    }

    /**
     * Creates the real projectile and tags it as a Purity Arrow.
     * <p>
     * The rank-based bonuses are stored in the arrow's persistent data.
     */
    @Override
    public @NonNull AbstractArrow createArrow(
            @NonNull Level level,
            @NonNull ItemStack ammoStack,
            @NonNull LivingEntity shooter,
            @Nullable ItemStack weaponStack
    ) {
        // The base arrow is built first; only persistent data is added on top of it.
        AbstractArrow arrow = super.createArrow(level, ammoStack, shooter, weaponStack);

        CompoundTag arrowData = arrow.getPersistentData();

        arrowData.putBoolean(TAG_PURITY_ARROW, true);

        /*
         * Marks whether the arrow came from the Purity Bow.
         * Defaults to false here.
         */
        arrowData.putBoolean(TAG_FROM_PURITY_BOW, false);

        // Values are fixed from the shooter's rank at creation. A later rank change does not alter
        // arrows already fired.
        arrowData.putFloat(TAG_BONUS_DAMAGE, getPurityArrowBonusDamage(shooter));
        arrowData.putInt(TAG_GLOW_DURATION, getPurityArrowGlowDuration(shooter));
        arrowData.putInt(TAG_WEAKNESS_DURATION, getPurityArrowWeaknessDuration(shooter));

        return arrow;
    }

    /**
     * Purity Arrows hit harder as the player advances in Purity rank.
     */
    private static float getPurityArrowBonusDamage(LivingEntity shooter) {
        // Non-player shooters get the lowest tier, the same as a missing rank or the two lowest
        // ranks.
        if (!(shooter instanceof ServerPlayer player)) {
            return 1.0F;
        }

        PurityRank rank = PurityPathHelper.getPurityRank(player);

        if (rank == null) {
            return 1.0F;
        }

        // Each rank above CLEANSED_SOUL adds 0.5 damage, 20 glow ticks and 20 weakness ticks.
        // SANCTIFIED gives 2.0, 120 and 80. With no default, a new PurityRank constant must be
        // added to all three switches.
        return switch (rank) {
            case PURITYBOUND,
                 CLEANSED_SOUL -> 1.0F;
            case WARDEN_OF_LIGHT -> 1.5F;
            case SANCTIFIED -> 2.0F;
            case DAWNBEARER -> 2.5F;
            case SERAPHIC_VESSEL -> 3.0F;
            case HERALD_OF_PURITY -> 3.5F;
        };
    }

    /**
     * Glow duration grows with the shooter's Purity rank.
     */
    private static int getPurityArrowGlowDuration(LivingEntity shooter) {
        if (!(shooter instanceof ServerPlayer player)) {
            return 20 * 4;
        }

        PurityRank rank = PurityPathHelper.getPurityRank(player);

        if (rank == null) {
            return 20 * 4;
        }

        return switch (rank) {
            case PURITYBOUND,
                 CLEANSED_SOUL -> 20 * 4;
            case WARDEN_OF_LIGHT -> 20 * 5;
            case SANCTIFIED -> 20 * 6;
            case DAWNBEARER -> 20 * 7;
            case SERAPHIC_VESSEL -> 20 * 8;
            case HERALD_OF_PURITY -> 20 * 9;
        };
    }

    /**
     * Weakness duration grows with the shooter's Purity rank.
     */
    private static int getPurityArrowWeaknessDuration(LivingEntity shooter) {
        if (!(shooter instanceof ServerPlayer player)) {
            return 20 * 2;
        }

        PurityRank rank = PurityPathHelper.getPurityRank(player);

        if (rank == null) {
            return 20 * 2;
        }

        return switch (rank) {
            case PURITYBOUND,
                 CLEANSED_SOUL -> 20 * 2;
            case WARDEN_OF_LIGHT -> 20 * 3;
            case SANCTIFIED -> 20 * 4;
            case DAWNBEARER -> 20 * 5;
            case SERAPHIC_VESSEL -> 20 * 6;
            case HERALD_OF_PURITY -> 20 * 7;
        };
    }
}
