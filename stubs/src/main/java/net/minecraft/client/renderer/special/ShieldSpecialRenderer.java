// Stand-in for Minecraft's ShieldSpecialRenderer: draws the shield model with the default shield texture.
package net.minecraft.client.renderer.special;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Transformation;

import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class ShieldSpecialRenderer implements SpecialModelRenderer<ItemStack> {
    public static final Transformation DEFAULT_TRANSFORMATION = Transformation.identity();
    private static final Identifier BASE = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/shield_base_nopattern.png");
    private final ShieldModel model;

    public ShieldSpecialRenderer(ShieldModel model) {
        this.model = model;
    }

    /**
     * Ignores hasFoil and the stack's banner patterns, unlike Minecraft, which draws both the
     * glint and the patterns.
     */
    @Override
    public void submit(ItemStack argument, PoseStack poseStack, SubmitNodeCollector collector, int packedLight, int packedOverlay, boolean hasFoil) {
        poseStack.pushPose();
        poseStack.scale(1.0F, -1.0F, -1.0F);
        collector.submitModel(this.model, null, poseStack, RenderTypes.entitySolid(BASE), packedLight, packedOverlay, 0);
        poseStack.popPose();
    }

    @Override
    public ItemStack extractArgument(ItemStack stack) {
        return stack;
    }
}
