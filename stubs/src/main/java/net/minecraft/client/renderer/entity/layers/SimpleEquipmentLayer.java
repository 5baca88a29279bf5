// Stand-in for Minecraft's SimpleEquipmentLayer: draws one equipment slot's item (horse armor, saddle) with its own model.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.function.Function;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.world.item.ItemStack;

public class SimpleEquipmentLayer<S extends LivingEntityRenderState, RM extends EntityModel<? super S>, EM extends EntityModel<? super S>>
        extends RenderLayer<S, RM> {
    private final EquipmentLayerRenderer equipmentRenderer;
    private final EquipmentClientInfo.LayerType layer;
    private final Function<S, ItemStack> itemGetter;
    private final EM adultModel;
    private final EM babyModel;
    private final int order;

    public SimpleEquipmentLayer(RenderLayerParent<S, RM> renderer, EquipmentLayerRenderer equipmentRenderer,
                                EquipmentClientInfo.LayerType layer, Function<S, ItemStack> itemGetter,
                                EM adultModel, EM babyModel, int order) {
        super(renderer);
        this.equipmentRenderer = equipmentRenderer;
        this.layer = layer;
        this.itemGetter = itemGetter;
        this.adultModel = adultModel;
        this.babyModel = babyModel;
        this.order = order;
    }

    public SimpleEquipmentLayer(RenderLayerParent<S, RM> renderer, EquipmentLayerRenderer equipmentRenderer,
                                EquipmentClientInfo.LayerType layer, Function<S, ItemStack> itemGetter,
                                EM adultModel, EM babyModel) {
        this(renderer, equipmentRenderer, layer, itemGetter, adultModel, babyModel, 0);
    }

    public EquipmentClientInfo.LayerType layerType() {
        return this.layer;
    }

    @Override
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int packedLight, S state, float yRot, float xRot) {
        ItemStack stack = this.itemGetter.apply(state);
        // Any non-empty stack is drawn; Minecraft's layer also requires the stack's equippable
        // component to name an equipment asset.
        if (stack == null || stack.isEmpty()) {
            return;
        }
        EM model = state.isBaby ? this.babyModel : this.adultModel;
        if (model == null) {
            return;
        }
        model.setupAnim(state);
        this.equipmentRenderer.renderLayers(this.layer, model, state, stack, poseStack, collector, packedLight, state.outlineColor);
    }
}
