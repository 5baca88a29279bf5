// Stand-in for Minecraft's EquipmentLayerRenderer: draws equipment (armor, saddles) over a model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.Model;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

public class EquipmentLayerRenderer {
    public <S> void renderLayers(EquipmentClientInfo.LayerType layerType, Model<? super S> model, S state, ItemStack stack,
                                 PoseStack poseStack, SubmitNodeCollector collector, int packedLight, int outlineColor) {
        // Path comes from the layer type only; Minecraft resolves the item's equipment asset, with
        // dye, trim and foil.
        Identifier texture = Identifier.fromNamespaceAndPath("minecraft", "textures/entity/equipment/" + layerType.getSerializedName() + ".png");
        collector.submitModel(model, state, poseStack, RenderTypes.armorCutoutNoCull(texture), packedLight, OverlayTexture.NO_OVERLAY, outlineColor);
    }
}
