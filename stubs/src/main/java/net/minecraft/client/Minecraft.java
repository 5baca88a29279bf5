// Stand-in for Minecraft's Minecraft (the client): options, the local player, and the entity renderers built at resource load.
package net.minecraft.client;

import java.util.Collections;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.model.geom.LayerDefinitions;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.layers.EquipmentLayerRenderer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;

public class Minecraft {
    /**
     * The instance exists as soon as the class loads, whereas Minecraft's getInstance returns null
     * until the client has been constructed.
     */
    private static final Minecraft INSTANCE = new Minecraft();

    public final Options options = new Options();
    /**
     * Typed as Player here; Minecraft's field holds a LocalPlayer.
     */
    public Player player;
    private final ItemModelResolver itemModelResolver = new ItemModelResolver();
    private EntityModelSet entityModels = EntityModelSet.EMPTY;
    private EntityRendererProvider.Context rendererContext;
    private Map<EntityType<?>, EntityRenderer<?, ?>> entityRenderers = Map.of();
    private Map<PlayerSkin.Model, AvatarRenderer> playerRenderers = Map.of();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    /**
     * Minecraft builds entity renderers on each resource reload; here nothing is built until this
     * method is called, so before it both renderer maps are empty.
     */
    public void loadRenderers(IEventBus modBus) {
        modBus.post(new RegisterSpecialModelRendererEvent());

        Map<ModelLayerLocation, LayerDefinition> roots = new LinkedHashMap<>(LayerDefinitions.createRoots());
        EntityRenderersEvent.RegisterLayerDefinitions layers = new EntityRenderersEvent.RegisterLayerDefinitions();
        modBus.post(layers);
        layers.getDefinitions().forEach((location, supplier) -> roots.put(location, supplier.get()));
        this.entityModels = new EntityModelSet(roots);

        this.rendererContext = new EntityRendererProvider.Context(this.entityModels, this.itemModelResolver, new EquipmentLayerRenderer());
        this.entityRenderers = EntityRenderers.createEntityRenderers(this.rendererContext);
        Map<PlayerSkin.Model, AvatarRenderer> players = new EnumMap<>(PlayerSkin.Model.class);
        players.put(PlayerSkin.Model.WIDE, new AvatarRenderer(this.rendererContext, false));
        players.put(PlayerSkin.Model.SLIM, new AvatarRenderer(this.rendererContext, true));
        this.playerRenderers = players;

        modBus.post(new EntityRenderersEvent.AddLayers(this.entityRenderers, this.playerRenderers, this.entityModels, this.rendererContext));
    }

    public Map<EntityType<?>, EntityRenderer<?, ?>> getEntityRenderers() {
        return Collections.unmodifiableMap(this.entityRenderers);
    }

    public Map<PlayerSkin.Model, AvatarRenderer> getPlayerRenderers() {
        return Collections.unmodifiableMap(this.playerRenderers);
    }

    public EntityModelSet getEntityModels() {
        return this.entityModels;
    }

    public ItemModelResolver getItemModelResolver() {
        return this.itemModelResolver;
    }
}
