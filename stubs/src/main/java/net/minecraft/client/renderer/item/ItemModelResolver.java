// Stand-in for Minecraft's ItemModelResolver: prepares item render states from stacks.
package net.minecraft.client.renderer.item;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    public void updateForLiving(ItemStackRenderState output, ItemStack stack, LivingEntity entity) {
        output.clear();
        output.setStack(stack);
    }
}
