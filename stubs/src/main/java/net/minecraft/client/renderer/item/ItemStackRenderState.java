// Stand-in for Minecraft's ItemStackRenderState: an item as prepared for drawing (the stand-in keeps the stack).
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

public class ItemStackRenderState {
    private ItemStack stack = ItemStack.EMPTY;

    public void clear() {
        this.stack = ItemStack.EMPTY;
    }

    public boolean isEmpty() {
        return this.stack.isEmpty();
    }

    public ItemStack stack() {
        return this.stack;
    }

    void setStack(ItemStack stack) {
        this.stack = stack == null ? ItemStack.EMPTY : stack;
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, int packedOverlay, int outlineColor) {
        if (!this.isEmpty()) {
            collector.submitItem(poseStack, this.stack, packedLight, packedOverlay, outlineColor);
        }
    }
}
