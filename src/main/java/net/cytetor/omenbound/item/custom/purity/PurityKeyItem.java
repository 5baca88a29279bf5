package net.cytetor.omenbound.item.custom.purity;

import java.util.Optional;

import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.cytetor.omenbound.block.custom.HallowedDominionPortalShape;

import org.jspecify.annotations.NonNull;

/**
 * The Purity Key lights the Hallowed Dominion portal: used on a complete quartz frame, it fills the frame with portal blocks.
 */
public class PurityKeyItem extends Item {
    public PurityKeyItem(Properties properties) {
        super(properties);
    }

    @Override
    public @NonNull InteractionResult useOn(@NonNull UseOnContext context) {
        Level level = context.getLevel();

        if (level.isClientSide()) {
            return InteractionResult.SUCCESS;
        }

        Optional<HallowedDominionPortalShape> shape = HallowedDominionPortalShape.find(level, context.getClickedPos());

        if (shape.isEmpty()) {
            return InteractionResult.PASS;
        }

        shape.get().createPortalBlocks(level);
        return InteractionResult.SUCCESS;
    }
}
