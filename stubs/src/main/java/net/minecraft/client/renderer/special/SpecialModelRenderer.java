// Stand-in for Minecraft's SpecialModelRenderer: code-drawn item models (shields, chests...) and their data form.
package net.minecraft.client.renderer.special;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.world.item.ItemStack;

public interface SpecialModelRenderer<T> {
    void submit(T argument, PoseStack poseStack, SubmitNodeCollector collector, int packedLight, int packedOverlay, boolean hasFoil);

    T extractArgument(ItemStack stack);

    interface Unbaked {
        SpecialModelRenderer<?> bake(EntityModelSet modelSet);

        MapCodec<? extends Unbaked> type();

        default JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", String.valueOf(SpecialModelRenderers.getId(this.type())));
            return json;
        }
    }
}
