/*
 * Draws the purity charger with the vanilla horse models and HorseRenderState. The adult and baby
 * models are baked from the standard horse layers. Two equipment layers draw body armor and a
 * saddle, and each reads its item from the render state. After the base horse renderer fills the
 * state each frame, this class stores a copy of the entity's body armor item in it. The body
 * texture depends only on whether the state is marked as a baby.
 */
package net.cytetor.omenbound.entity.client.renderer.purity_charger;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.animal.equine.BabyHorseModel;
import net.minecraft.client.model.animal.equine.EquineSaddleModel;
import net.minecraft.client.model.animal.equine.HorseModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.entity.AbstractHorseRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.layers.SimpleEquipmentLayer;
import net.minecraft.client.renderer.entity.state.HorseRenderState;
import net.minecraft.client.resources.model.EquipmentClientInfo;
import net.minecraft.resources.Identifier;
import net.cytetor.omenbound.entity.custom.purity.PurityChargerEntity;

import org.jspecify.annotations.NonNull;

public class PurityChargerRenderer extends AbstractHorseRenderer<PurityChargerEntity, HorseRenderState, HorseModel> {
    private static final Identifier ADULT_TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_charger/purity_charger.png");
    private static final Identifier BABY_TEXTURE =
            Identifier.fromNamespaceAndPath("omenbound", "textures/entity/purity_charger/purity_charger_baby.png");

    public PurityChargerRenderer(EntityRendererProvider.Context context) {
        // The adult and baby models are both handed to AbstractHorseRenderer, so one renderer
        // covers both ages.
        super(context, new HorseModel(context.bakeLayer(ModelLayers.HORSE)), new BabyHorseModel(context.bakeLayer(ModelLayers.HORSE_BABY)));
        // Draws body armor from the stack in bodyArmorItem, using a horse model baked from the
        // HORSE_ARMOR layer. No baby model is passed, so only the adult model is given for armor.
        // The last argument is 2.
        this.addLayer(
                new SimpleEquipmentLayer<>(
                        this,
                        context.getEquipmentRenderer(),
                        EquipmentClientInfo.LayerType.HORSE_BODY,
                        s -> s.bodyArmorItem,
                        new HorseModel(context.bakeLayer(ModelLayers.HORSE_ARMOR)),
                        null,
                        2
                )
        );
        // Works the same way as the armor layer, but for the saddle. The stack is read from the
        // state's saddle field and drawn with an equine saddle model baked from HORSE_SADDLE.
        this.addLayer(
                new SimpleEquipmentLayer<>(
                        this,
                        context.getEquipmentRenderer(),
                        EquipmentClientInfo.LayerType.HORSE_SADDLE,
                        s -> s.saddle,
                        new EquineSaddleModel(context.bakeLayer(ModelLayers.HORSE_SADDLE)),
                        null,
                        2
                )
        );
    }

    // Override getTextureLocation to return custom texture based on whether the horse is a baby
    @Override
    public @NonNull Identifier getTextureLocation(HorseRenderState state) {
        // For example, a baby horse state gives purity_charger_baby.png, and any other state gives
        // purity_charger.png.
        return state.isBaby ? BABY_TEXTURE : ADULT_TEXTURE;
    }

    @Override
    public @NonNull HorseRenderState createRenderState() {
        return new HorseRenderState();
    }

    @Override
    public void extractRenderState(PurityChargerEntity purityChargerEntity, HorseRenderState horseRenderState, float partialTicks) {
        // The super call runs first so the base horse fields are filled before the armor field is
        // set.
        super.extractRenderState(purityChargerEntity, horseRenderState, partialTicks);
        // copy() gives the render state its own stack, apart from the one the entity holds. The
        // armor layer above reads this field.
        horseRenderState.bodyArmorItem = purityChargerEntity.getBodyArmorItem().copy();
    }
}
