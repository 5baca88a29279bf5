package net.cytetor.omenbound.item.custom.purity;

import net.minecraft.world.item.Item;

/**
 * The Purity Staff: a single, durable Purity item (its model is hand-written).
 */
public class PurityStaffItem extends Item {
    public PurityStaffItem(Properties properties) {
        super(properties);
    }
}
