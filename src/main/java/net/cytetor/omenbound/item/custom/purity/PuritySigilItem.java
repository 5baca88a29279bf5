/*
 * Item that begins purification for the player using it. The server asks PurityPathHelper whether
 * it may begin and uses up one sigil only on success; a refusal leaves the stack untouched.
 */
package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.purity.PurityPathHelper;

import org.jspecify.annotations.NonNull;

/**
 * The Purity Sigil begins purification; one sigil is used up when it begins.
 * PurityPathHelper tells the player why it cannot begin otherwise.
 */
public class PuritySigilItem extends Item {
    public PuritySigilItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NonNull InteractionResult use(@NonNull Level level, @NonNull Player player, @NonNull InteractionHand hand) {
        // The client and non-server players just report success. The real decision happens on the
        // server, so the client never uses up a sigil.
        if (level.isClientSide() || !(player instanceof ServerPlayer serverPlayer)) {
            return InteractionResult.SUCCESS;
        }

        ItemStack stack = player.getItemInHand(hand);

        if (!PurityPathHelper.tryBeginPurification(serverPlayer)) {
            // The helper already refused, so the sigil is kept and the use fails.
            return InteractionResult.FAIL;
        }

        // Removed only after purification has begun. A stack of several loses one per successful
        // use.
        stack.shrink(1);
        return InteractionResult.SUCCESS;
    }
}
