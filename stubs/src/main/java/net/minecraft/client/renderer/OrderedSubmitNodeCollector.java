// Stand-in for Minecraft's OrderedSubmitNodeCollector: where renderers submit models, items and custom geometry.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.world.item.ItemStack;

/**
 * Minecraft's interface also submits shadows, name tags, text and more.
 */
public interface OrderedSubmitNodeCollector {
    <S> void submitModel(Model<? super S> model, S state, PoseStack poseStack, RenderType renderType,
                         int packedLight, int packedOverlay, int outlineColor);

    void submitCustomGeometry(PoseStack poseStack, RenderType renderType, SubmitNodeCollector.CustomGeometryRenderer renderer);

    void submitItem(PoseStack poseStack, ItemStack stack, int packedLight, int packedOverlay, int outlineColor);
}
