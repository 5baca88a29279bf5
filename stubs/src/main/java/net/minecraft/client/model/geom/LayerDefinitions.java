// Stand-in for Minecraft's LayerDefinitions: the vanilla layer definitions, baked alongside the mod's.
package net.minecraft.client.model.geom;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.ShieldModel;
import net.minecraft.client.model.animal.equine.BabyHorseModel;
import net.minecraft.client.model.animal.equine.EquineSaddleModel;
import net.minecraft.client.model.animal.equine.HorseModel;
import net.minecraft.client.model.animal.wolf.WolfModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.monster.illager.IllagerModel;
import net.minecraft.client.model.monster.ravager.RavagerModel;
import net.minecraft.client.model.player.PlayerModel;

public final class LayerDefinitions {
    private LayerDefinitions() {
    }

    /**
     * Only a few layers are listed, while Minecraft's map holds every vanilla layer; WOLF_BABY
     * here gets the same mesh as the adult wolf, unlike Minecraft.
     */
    public static Map<ModelLayerLocation, LayerDefinition> createRoots() {
        Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>();
        roots.put(ModelLayers.HORSE, HorseModel.createBodyLayer(CubeDeformation.NONE));
        roots.put(ModelLayers.HORSE_ARMOR, HorseModel.createBodyLayer(new CubeDeformation(0.1F)));
        roots.put(ModelLayers.HORSE_BABY, BabyHorseModel.createBabyLayer(CubeDeformation.NONE));
        roots.put(ModelLayers.HORSE_SADDLE, EquineSaddleModel.createSaddleLayer());
        roots.put(ModelLayers.VINDICATOR, IllagerModel.createBodyLayer());
        roots.put(ModelLayers.WOLF, WolfModel.createBodyLayer());
        roots.put(ModelLayers.WOLF_BABY, WolfModel.createBodyLayer());
        roots.put(ModelLayers.RAVAGER, RavagerModel.createBodyLayer());
        roots.put(ModelLayers.PLAYER, LayerDefinition.create(PlayerModel.createMesh(CubeDeformation.NONE, false), 64, 64));
        roots.put(ModelLayers.PLAYER_SLIM, LayerDefinition.create(PlayerModel.createMesh(CubeDeformation.NONE, true), 64, 64));
        roots.put(ModelLayers.SHIELD, ShieldModel.createLayer());
        return roots;
    }
}
