/*
 * Client-only half of the mod, loaded only on the client dist. Its constructor offers NeoForge's
 * generic config screen, while static handlers found through EventBusSubscriber run at the
 * matching client events. Those handlers map each mod entity type to a renderer factory, supply
 * mesh factories for named model layers, add two eye overlays to every player skin renderer,
 * register the codec for the shield item renderer, and narrow the field of view while a mod bow is
 * drawn. The handlers share no state; they only read the registries in ModEntities,
 * ModModelLayerLocations and ModItems.
 */
package net.cytetor.omenbound;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRenderers;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.resources.PlayerSkin;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.ComputeFovModifierEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterSpecialModelRendererEvent;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.entity.client.ModModelLayerLocations;
import net.cytetor.omenbound.entity.client.layer.omen.OmenEyesLayer;
import net.cytetor.omenbound.entity.client.layer.purity.PurityEyesLayer;
import net.cytetor.omenbound.entity.client.model.omen.ashen_raider.AshenRaiderModel;
import net.cytetor.omenbound.entity.client.model.omen.omen_wretch.OmenWretchModel;
import net.cytetor.omenbound.entity.client.model.omen.omenheart_sentinel.OmenheartSentinelModel;
import net.cytetor.omenbound.entity.client.model.omen.rotling.RotlingModel;
import net.cytetor.omenbound.entity.client.model.omen.storm_warden.StormWardenModel;
import net.cytetor.omenbound.entity.client.model.omen.voidleech.VoidLeechModel;
import net.cytetor.omenbound.entity.client.model.omen.woodland_stalker.WoodlandStalkerModel;
import net.cytetor.omenbound.entity.client.model.purity.purity_champion.PurityChampionModel;
import net.cytetor.omenbound.entity.client.model.purity.purity_herald.PurityHeraldModel;
import net.cytetor.omenbound.entity.client.model.purity.purity_hunter.PurityHunterModel;
import net.cytetor.omenbound.entity.client.model.purity.purity_warden.PurityWardenModel;
import net.cytetor.omenbound.entity.client.renderer.ashen_raider.AshenRaiderRenderer;
import net.cytetor.omenbound.entity.client.renderer.omen_sentry.OmenSentryRenderer;
import net.cytetor.omenbound.entity.client.renderer.omen_wretch.OmenWretchRenderer;
import net.cytetor.omenbound.entity.client.renderer.omenbound_ravager.OmenboundRavagerRenderer;
import net.cytetor.omenbound.entity.client.renderer.omenheart_sentinel.OmenheartSentinelRenderer;
import net.cytetor.omenbound.entity.client.renderer.omenhound.OmenHoundRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_champion.PurityChampionRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_charger.PurityChargerRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_cleric.PurityClericRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_herald.PurityHeraldRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_hound.PurityHoundRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_hunter.PurityHunterRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_marksman.PurityMarksmanRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_paladin.PurityPaladinRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_shield.PurityShieldSpecialRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_sentry.PuritySentryRenderer;
import net.cytetor.omenbound.entity.client.renderer.purity_warden.PurityWardenRenderer;
import net.cytetor.omenbound.entity.client.renderer.rotling.RotlingRenderer;
import net.cytetor.omenbound.entity.client.renderer.storm_warden.StormWardenRenderer;
import net.cytetor.omenbound.entity.client.renderer.voidleech.VoidLeechRenderer;
import net.cytetor.omenbound.entity.client.renderer.woodland_stalker.WoodlandStalkerRenderer;
import net.cytetor.omenbound.item.ModItems;

// This class will not load on dedicated servers. Accessing client side code from here is safe.
@Mod(value = Omenbound.MOD_ID, dist = Dist.CLIENT)
// You can use EventBusSubscriber to automatically register all static methods in the class annotated with @SubscribeEvent
@EventBusSubscriber(modid = Omenbound.MOD_ID, value = Dist.CLIENT)
public class OmenboundClient {

    public OmenboundClient(ModContainer container) {
        // Allows NeoForge to create a config screen for this mod's configs.
        // The config screen is accessed by going to the Mods screen > clicking on your mod > clicking on config.
        // Do not forget to add translations for your config options to the en_us.json file.
        container.registerExtensionPoint(IConfigScreenFactory.class, ConfigurationScreen::new);

    }

    /**
     * Runs during client setup, after deferred registers have filled in, so each ModEntities
     * .get() resolves to a real entity type instead of failing on an unbound holder. It maps
     * twenty entity types, one line each, to their renderer constructors; an entity type given no
     * line here has no renderer registered by this method.
     */
    @SubscribeEvent
    static void onClientSetup(FMLClientSetupEvent event) {
        // EntityRenderers.register only stores the constructor reference; the renderer itself is
        // built later from a renderer context, which is why a method reference rather than an
        // instance is passed.
        EntityRenderers.register(ModEntities.OMEN_SENTRY.get(), OmenSentryRenderer::new);
        EntityRenderers.register(ModEntities.OMEN_WRETCH.get(), OmenWretchRenderer::new);
        EntityRenderers.register(ModEntities.ASHEN_RAIDER.get(), AshenRaiderRenderer::new);
        EntityRenderers.register(ModEntities.ROTLING.get(), RotlingRenderer::new);
        EntityRenderers.register(ModEntities.VOIDLEECH.get(), VoidLeechRenderer::new);
        EntityRenderers.register(ModEntities.STORM_WARDEN.get(), StormWardenRenderer::new);
        EntityRenderers.register(ModEntities.WOODLAND_STALKER.get(), WoodlandStalkerRenderer::new);
        EntityRenderers.register(ModEntities.OMENHEART_SENTINEL.get(), OmenheartSentinelRenderer::new);
        EntityRenderers.register(ModEntities.OMENHOUND.get(), OmenHoundRenderer::new);
        EntityRenderers.register(ModEntities.OMENBOUND_RAVAGER.get(), OmenboundRavagerRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_HUNTER.get(), PurityHunterRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_SENTRY.get(), PuritySentryRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_WARDEN.get(), PurityWardenRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_CLERIC.get(), PurityClericRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_HOUND.get(), PurityHoundRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_CHARGER.get(), PurityChargerRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_MARKSMAN.get(), PurityMarksmanRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_PALADIN.get(), PurityPaladinRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_CHAMPION.get(), PurityChampionRenderer::new);
        EntityRenderers.register(ModEntities.PURITY_HERALD.get(), PurityHeraldRenderer::new);

    }

    /**
     * Each entry pairs a layer location with the static factory that builds that model's mesh and
     * texture layout, and the game bakes these definitions into model parts. A location missing
     * from this list has no definition to bake, so a new entity model needs its own line here with
     * the same ModModelLayerLocations constant.
     */
    @SubscribeEvent
    public static void registerLayers(EntityRenderersEvent.RegisterLayerDefinitions event) {
        event.registerLayerDefinition(ModModelLayerLocations.OMEN_WRETCH, OmenWretchModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.ASHEN_RAIDER, AshenRaiderModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.ROTLING, RotlingModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.VOIDLEECH, VoidLeechModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.STORM_WARDEN, StormWardenModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.WOODLAND_STALKER, WoodlandStalkerModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.OMENHEART_SENTINEL, OmenheartSentinelModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.PURITY_HUNTER, PurityHunterModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.PURITY_WARDEN, PurityWardenModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.PURITY_CHAMPION, PurityChampionModel::createBodyLayer);
        event.registerLayerDefinition(ModModelLayerLocations.PURITY_HERALD, PurityHeraldModel::createBodyLayer);
    }

    // Adds the glowing face overlays of Omenbound and Puritybound players to both player renderers (default and slim skins)
    @SubscribeEvent
    public static void addPlayerLayers(EntityRenderersEvent.AddLayers event) {
        // getSkins lists every player skin model the event knows of, which covers both the default
        // and slim arm variants.
        for (PlayerSkin.Model skin : event.getSkins()) {
            AvatarRenderer renderer = event.getSkin(skin);
            // getSkin can return null for a skin model with no renderer, so layers are added only
            // where a renderer exists.
            if (renderer != null) {
                // Layers are kept in insertion order, so the Purity overlay is drawn after the
                // Omen overlay on the same player.
                renderer.addLayer(new OmenEyesLayer(renderer));
                renderer.addLayer(new PurityEyesLayer(renderer));
            }
        }
    }

    // Registers the item special model renderer that draws the Purity Sentry shield
    @SubscribeEvent
    public static void registerSpecialModelRenderers(RegisterSpecialModelRendererEvent event) {
        // Registering the map codec under TYPE_ID lets an item model that names this type be
        // decoded into the unbaked shield renderer.
        event.register(PurityShieldSpecialRenderer.TYPE_ID, PurityShieldSpecialRenderer.Unbaked.MAP_CODEC);
    }

    // Zooms the field of view while drawing the mod's bows
    @SubscribeEvent
    private static void onComputeFovModifierEvent(ComputeFovModifierEvent event) {
        // Only the bow currently in use counts, so holding an undrawn bow leaves the field of view
        // unchanged.
        if (event.getPlayer().isUsingItem() &&
                event.getPlayer().getUseItem().getItem() == ModItems.OMEN_BOW.get()) {
            float fovModifier = 1f;

            // Converts use time into seconds at 20 ticks per second, e.g. 10 ticks gives 0.5.
            float deltaTicks = event.getPlayer().getTicksUsingItem() / 20f;
            // At or below one second the value is squared, easing the zoom in slowly; beyond one
            // second it is pinned at 1, so the zoom stops growing. At exactly 20 ticks both
            // branches give 1, so there is no jump.
            if (deltaTicks > 1f) {
                deltaTicks = 1f;
            } else {
                deltaTicks *= deltaTicks;
            }

            // Trace: 10 ticks gives 0.5 squared = 0.25, and 1 - 0.25 * 0.15 = 0.9625; a full draw
            // gives 1 - 0.15 = 0.85, the narrowest this reaches.
            fovModifier *= 1f - deltaTicks * 0.15f;
            // The lerp scales the zoom by the player's FOV effect setting: a setting of 0 yields 1
            // (no zoom), 1 yields the full modifier, and 0.5 at full draw yields 0.925.
            // Multiplying into the current modifier keeps other effects such as sprinting instead
            // of overwriting them.
            event.setNewFovModifier(event.getNewFovModifier() * Mth.lerp(Minecraft.getInstance().options.fovEffectScale().get().floatValue(),
                    1f, fovModifier));
        }

        // Same easing and clamp as the Omen bow block above; an item cannot match both bows, so at
        // most one of the two blocks changes the modifier in a given event.
        if (event.getPlayer().isUsingItem() &&
                event.getPlayer().getUseItem().getItem() == ModItems.PURITY_BOW.get()) {
            float fovModifier = 1f;

            float deltaTicks = event.getPlayer().getTicksUsingItem() / 20f;
            if (deltaTicks > 1f) {
                deltaTicks = 1f;
            } else {
                deltaTicks *= deltaTicks;
            }

            // Uses the same 15 percent maximum narrowing as the Omen bow, so both bows zoom
            // identically for equal draw time.
            fovModifier *= 1f - deltaTicks * 0.15f;
            event.setNewFovModifier(event.getNewFovModifier() * Mth.lerp(Minecraft.getInstance().options.fovEffectScale().get().floatValue(),
                    1f, fovModifier));
        }

    }
}
