package net.cytetor.omenbound.entity.client.renderer.purity_shield;

import com.google.gson.JsonObject;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.special.SpecialModelRenderer;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

/**
 * Draws the Purity Sentry shield item: the vanilla shield model with the mod's shield texture.
 * <p>
 * The texture is a sprite id of the shield atlas (e.g. {@code omenbound:entity/shield/purity_sentry_shield}),
 * i.e. the file {@code assets/omenbound/textures/entity/shield/purity_sentry_shield.png}.
 */
public class PurityShieldSpecialRenderer implements SpecialModelRenderer<ItemStack> {
    /** The id this renderer type is registered under (item model "type"). */
    public static final Identifier TYPE_ID = Identifier.fromNamespaceAndPath("omenbound", "purity_shield");

    private final ShieldModel model;
    private final Identifier texture;

    public PurityShieldSpecialRenderer(ShieldModel model, Identifier texture) {
        this.model = model;
        this.texture = texture;
    }

    public Identifier texture() {
        return this.texture;
    }

    /** The texture file of the sprite. */
    public Identifier textureLocation() {
        return Identifier.fromNamespaceAndPath(this.texture.getNamespace(), "textures/" + this.texture.getPath() + ".png");
    }

    @Override
    public void submit(ItemStack argument, PoseStack poseStack, SubmitNodeCollector collector,
                       int packedLight, int packedOverlay, boolean hasFoil) {
        poseStack.pushPose();
        poseStack.scale(1.0F, -1.0F, -1.0F);
        collector.submitModel(this.model, null, poseStack, this.model.renderType(this.textureLocation()),
                packedLight, packedOverlay, 0);
        poseStack.popPose();
    }

    @Override
    public ItemStack extractArgument(ItemStack stack) {
        return stack;
    }

    /** The data form: {"type": "omenbound:purity_shield", "texture": "<sprite id>"}. */
    public record Unbaked(Identifier texture) implements SpecialModelRenderer.Unbaked {
        public static final MapCodec<PurityShieldSpecialRenderer.Unbaked> MAP_CODEC =
                Identifier.CODEC.fieldOf("texture").xmap(PurityShieldSpecialRenderer.Unbaked::new, PurityShieldSpecialRenderer.Unbaked::texture);

        @Override
        public MapCodec<PurityShieldSpecialRenderer.Unbaked> type() {
            return MAP_CODEC;
        }

        @Override
        public JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("type", TYPE_ID.toString());
            json.addProperty("texture", this.texture.toString());
            return json;
        }

        @Override
        public SpecialModelRenderer<?> bake(EntityModelSet modelSet) {
            return new PurityShieldSpecialRenderer(new ShieldModel(modelSet.bakeLayer(ModelLayers.SHIELD)), this.texture);
        }
    }
}
