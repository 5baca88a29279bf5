/*
 * Defines a bow locked to RAIDBOUND and checked twice. Drawing the bow runs the normal gear check,
 * and releasing it runs a silent check with its own message, so a player who loses rank mid-draw
 * cannot fire. Before the shot, the projectile's power is multiplied by a rank-based factor and
 * then passed to the normal bow shooting. Arrow items react to this bow being the weapon when they
 * create their arrows.
 */
package net.cytetor.omenbound.item.custom;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.omen.OmenCurseHelper;
import net.cytetor.omenbound.omen.OmenGearHelper;
import net.cytetor.omenbound.omen.OmenRank;

import org.jetbrains.annotations.Nullable;
import org.jspecify.annotations.NonNull;

public class OmenBowItem extends BowItem implements OmenRankLockedItem {
    public OmenBowItem(Properties properties) {
        super(properties);
    }

    @Override
    public OmenRank getRequiredOmenRank() {
        return OmenRank.RAIDBOUND;
    }

    @Override
    public String getOmenItemName() {
        return "Omen Bow";
    }

    @Override
    public @NonNull InteractionResult use(
            @NonNull Level level,
            @NonNull Player player,
            @NonNull InteractionHand hand
    ) {
        if (player instanceof ServerPlayer serverPlayer) {
            if (!OmenGearHelper.canUseOmenGear(serverPlayer, this.getRequiredOmenRank(), this.getOmenItemName())) {
                return InteractionResult.FAIL;
            }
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
        if (entity instanceof ServerPlayer player) {
            if (!OmenGearHelper.silentlyCanUseOmenGear(player, this.getRequiredOmenRank())) {
                player.sendSystemMessage(Component.literal(
                        this.getOmenItemName() + " refuses your command. Required rank: "
                                + this.getRequiredOmenRank().getDisplayName() + "."
                ));
                // Returning false without calling the base method means no projectile is fired.
                return false;
            }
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
        // For example, at CURSEBEARER a power of 3.0 becomes 3.48 before the normal launch.
        float omenPower = power * getOmenArrowVelocityMultiplier(shooter);

        super.shootProjectile(
                shooter,
                projectileEntity,
                index,
                omenPower,
                uncertainty,
                angle,
                targetOverride
        );
    }

    /**
     * Non-server shooters and players with no rank keep a multiplier of 1.0, as do ranks below
     * RAIDBOUND.
     */
    private static float getOmenArrowVelocityMultiplier(LivingEntity shooter) {
        if (!(shooter instanceof ServerPlayer player)) {
            return 1.0F;
        }

        OmenRank rank = OmenCurseHelper.getOmenRank(player);

        if (rank == null) {
            return 1.0F;
        }

        return switch (rank) {
            case OMENBOUND, WAR_TOUCHED, BLOOD_RAID -> 1.0F;
            case RAIDBOUND -> 1.12F;
            case CURSEBEARER -> 1.16F;
            case DREAD_HERALD -> 1.20F;
            case HERALD_OF_THE_OMEN -> 1.25F;
        };
    }
}
