/*
 * Locks a bow behind a purity rank and tunes its arrows to the shooter's rank. Starting a draw
 * (use) and releasing it (releaseUsing) are both refused on the server for a player who fails
 * canUsePurityBow, with a chat message naming the required rank. When an arrow is fired,
 * shootProjectile scales its power by the shooter's rank and writes bonus damage, glow and
 * weakness values into the arrow's persistent data before the normal bow shot runs.
 */
package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.purity.PurityPathHelper;
import net.cytetor.omenbound.purity.PurityRank;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class PurityBowItem extends BowItem {

    public PurityBowItem(Properties properties) {
        super(properties);
    }

    public PurityRank getRequiredPurityRank() {
        return PurityRank.WARDEN_OF_LIGHT;
    }

    public String getPurityItemName() {
        return "Purity Bow";
    }

    @Override
    public @NonNull InteractionResult use(@NonNull Level level, @NonNull Player player, @NonNull InteractionHand hand) {
        // Only a ServerPlayer is checked, so the check is skipped on the client and the server
        // alone decides. A failing player gets FAIL and the bow is not drawn.
        if (player instanceof ServerPlayer serverPlayer
                && !canUsePurityBow(serverPlayer)) {
            serverPlayer.sendSystemMessage(Component.literal(
                    getPurityItemName() + " refuses your command. Required rank: "
                            + getRequiredPurityRank().getDisplayName() + "."
            ));
            return InteractionResult.FAIL;
        }

        return super.use(level, player, hand);
    }

    @Override
    public boolean releaseUsing(
            @NonNull ItemStack stack,
            @NonNull Level level,
            @NonNull LivingEntity entity,
            int remainingUseDuration
    ) {
        // The rank check is repeated at release, so a player who lost the required rank mid-draw
        // still cannot fire; returning false skips the shot.
        if (entity instanceof ServerPlayer player
                && !canUsePurityBow(player)) {
            player.sendSystemMessage(Component.literal(
                    getPurityItemName() + " refuses your command. Required rank: "
                            + getRequiredPurityRank().getDisplayName() + "."
            ));
            return false;
        }

        return super.releaseUsing(stack, level, entity, remainingUseDuration);
    }




    @Override
    protected void shootProjectile(
            @NonNull LivingEntity shooter,
            @NonNull Projectile projectileEntity,
            int index,
            float power,
            float uncertainty,
            float angle,
            @Nullable LivingEntity targetOverride
    ) {
        // Example: a HERALD_OF_PURITY shooter drawing at power 3.0 launches at 3.0 × 1.27 = 3.81.
        // Projectiles that are not arrows get only this speed change.
        float purityPower = power * getPurityArrowVelocityMultiplier(shooter);

        if (projectileEntity instanceof AbstractArrow arrow) {
            CompoundTag tag = arrow.getPersistentData();
            tag.putBoolean("omenbound.purity_arrow", true);

            // A missing key reads as 0 through the Optional, and the new bonus is added to any
            // stored value, so tagging the same arrow twice stacks (0.5 + 2.0 = 2.5).
            float existingBonus = tag.getFloat("omenbound.purity_arrow_bonus_damage").orElse(0.0F);
            tag.putFloat("omenbound.purity_arrow_bonus_damage", existingBonus + getBowBonusDamage(shooter));

            int existingGlow = tag.getInt("omenbound.purity_arrow_glow_duration").orElse(0);
            // Glow and weakness keep the larger of the stored and new durations instead of adding
            // them, so repeated tagging never pushes them past the bigger value.
            tag.putInt("omenbound.purity_arrow_glow_duration", Math.max(existingGlow, getBowGlowDuration(shooter)));

            int existingWeakness = tag.getInt("omenbound.purity_arrow_weakness_duration").orElse(0);
            tag.putInt("omenbound.purity_arrow_weakness_duration", Math.max(existingWeakness, getBowWeaknessDuration(shooter)));
        }

        super.shootProjectile(
                shooter,
                projectileEntity,
                index,
                purityPower,
                uncertainty,
                angle,
                targetOverride
        );
    }

    private static float getBowBonusDamage(LivingEntity shooter) {
        // Non-server shooters, and players with no purity rank, fall back to the lowest tier of
        // 0.5.
        if (!(shooter instanceof ServerPlayer player)) {
            return 0.5F;
        }

        PurityRank rank = PurityPathHelper.getPurityRank(player);

        if (rank == null) {
            return 0.5F;
        }

        return switch (rank) {
            case PURITYBOUND,CLEANSED_SOUL -> 0.5F;
            case WARDEN_OF_LIGHT -> 0.75F;
            case SANCTIFIED -> 1.0F;
            case DAWNBEARER -> 1.25F;
            case SERAPHIC_VESSEL -> 1.5F;
            case HERALD_OF_PURITY -> 2.0F;
        };
    }



    /**
     * Every ServerPlayer gets 120 ticks regardless of rank; other shooters get 100.
     */
    private static int getBowGlowDuration(LivingEntity shooter) {
        if (!(shooter instanceof ServerPlayer)) {
            return 100;
        }

        return 120;
    }

    private static int getBowWeaknessDuration(LivingEntity shooter) {
        if (!(shooter instanceof ServerPlayer)) {
            return 60;
        }

        return 80;
    }

    private boolean canUsePurityBow(ServerPlayer player) {
        // Both conditions must hold: the player is puritybound and holds a rank at or above
        // getRequiredPurityRank. A null rank fails.
        if (!PurityPathHelper.isPuritybound(player)) {
            return false;
        }

        PurityRank rank = PurityPathHelper.getPurityRank(player);
        return rank != null && rank.isAtLeast(getRequiredPurityRank());
    }

    /**
     * Returns 1.0, meaning unchanged speed, for non-server shooters, players without a rank and
     * the two lowest ranks; higher ranks scale up to 1.27.
     */
    private static float getPurityArrowVelocityMultiplier(LivingEntity shooter) {
        if (!(shooter instanceof ServerPlayer player)) {
            return 1.0F;
        }

        PurityRank rank = PurityPathHelper.getPurityRank(player);

        if (rank == null) {
            return 1.0F;
        }

        return switch (rank) {
            case PURITYBOUND,CLEANSED_SOUL -> 1.0F;
            case WARDEN_OF_LIGHT -> 1.1F;
            case SANCTIFIED -> 1.14F;
            case DAWNBEARER -> 1.18F;
            case SERAPHIC_VESSEL -> 1.22F;
            case HERALD_OF_PURITY -> 1.27F;
        };
    }
}
