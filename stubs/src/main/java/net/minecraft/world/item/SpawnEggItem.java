// Stand-in for Minecraft's SpawnEggItem: used on a block or in the air it spawns and finalizes its entity type in the level.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;

public class SpawnEggItem extends Item {
    public SpawnEggItem(Item.Properties properties) {
        super(properties);
    }

    public EntityType<?> getType(ItemStack stack) {
        return getSpawnEggType();
    }

    /**
     * Clicking a spawner spawns a mob beside it here, unlike Minecraft, where the egg sets the
     * spawner's mob.
     */
    @Override
    public InteractionResult useOn(UseOnContext context) {
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        float yRot = context.getPlayer() == null ? 0.0F : context.getPlayer().getYRot() + 180.0F;
        return spawn(context.getLevel(), context.getPlayer(), context.getItemInHand(),
                pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot);
    }

    /**
     * Spawns two blocks ahead of the player in the direction they face, whatever they look at;
     * Minecraft's egg used in the air only spawns on a fluid source block the player looks at, and
     * otherwise passes.
     */
    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        double yaw = Math.toRadians(player.getYRot());
        return spawn(level, player, player.getItemInHand(hand),
                player.getX() - Math.sin(yaw) * 2.0, player.getY(), player.getZ() + Math.cos(yaw) * 2.0,
                player.getYRot() + 180.0F);
    }

    private InteractionResult spawn(Level level, Player player, ItemStack stack, double x, double y, double z, float yRot) {
        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }
        EntityType<?> type = getType(stack);
        Entity entity = type == null ? null : type.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        if (entity == null) {
            return InteractionResult.FAIL;
        }
        entity.snapTo(x, y, z, yRot, 0.0F);
        if (entity instanceof Mob mob && level instanceof ServerLevel serverLevel) {
            mob.finalizeSpawn(serverLevel, serverLevel.getCurrentDifficultyAt(mob.blockPosition()),
                    EntitySpawnReason.SPAWN_ITEM_USE, null);
        }
        if (!level.addFreshEntity(entity)) {
            return InteractionResult.FAIL;
        }
        if (player == null || !player.isCreative()) {
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
