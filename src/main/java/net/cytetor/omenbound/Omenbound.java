package net.cytetor.omenbound;

import com.mojang.logging.LogUtils;

import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.FlowerPotBlock;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.BuildCreativeModeTabContentsEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.cytetor.omenbound.attachment.ModAttachments;
import net.cytetor.omenbound.block.ModBlocks;
import net.cytetor.omenbound.command.ModCommands;
import net.cytetor.omenbound.component.ModDataComponentTypes;
import net.cytetor.omenbound.creativetab.ModCreativeModeTabs;
import net.cytetor.omenbound.entity.ModEntities;
import net.cytetor.omenbound.event.ModCommonEvents;
import net.cytetor.omenbound.item.ModItems;
import net.cytetor.omenbound.network.OmenClientNetworkEvents;
import net.cytetor.omenbound.network.OmenNetworkEvents;
import net.cytetor.omenbound.worldgen.biome.ModBiomes;
import net.cytetor.omenbound.worldgen.biome.ModSurfaceRules;

import org.slf4j.Logger;

/**
 * Entry point on both sides. FML constructs this once and injects the mod event bus and the
 * container.
 */
@Mod(Omenbound.MOD_ID)
public class Omenbound {
    // Define mod id in a common place for everything to reference
    public static final String MOD_ID = "omenbound";
    // Directly reference a slf4j logger
    public static final Logger LOGGER = LogUtils.getLogger();

    // The constructor for the mod class is the first code that is run when your mod is loaded.
    // FML will recognize some parameter types like IEventBus or ModContainer and pass them in automatically.
    public Omenbound(IEventBus modEventBus, ModContainer modContainer) {
        // Register the commonSetup method for modloading
        modEventBus.addListener(this::commonSetup);

        // Register the Deferred Register to the mod event bus so tabs get registered
        ModCreativeModeTabs.register(modEventBus);
        // Register the Deferred Register to the mod event bus so items get registered
        ModItems.register(modEventBus);
        // Register the Deferred Register to the mod event bus so blocks get registered
        ModBlocks.register(modEventBus);

        // Deferred registers must be attached to the mod bus here in the constructor, before the
        // registry events fire. Attaching them later misses those events.
        ModAttachments.register(modEventBus);

        ModDataComponentTypes.register(modEventBus);
        // The client renderers look these entity types up with get(), which only resolves once
        // this register has run.
        ModEntities.register(modEventBus);

        // Register ourselves for server and other game events we are interested in.
        // Note that this is necessary if and only if we want *this* class (Omenbound) to respond directly to events.
        // Do not add this line if there are no @SubscribeEvent-annotated (aka @EventSubscriber) functions in this class, like onServerStarting() below.
        // do not add this line just because ModCommonEvents has stuff in it!
        NeoForge.EVENT_BUS.register(this);

        // If our server events are present in another class, register that here
        NeoForge.EVENT_BUS.register(ModCommonEvents.class);
        // Registering a Class rather than an instance subscribes only its static @SubscribeEvent
        // methods.
        NeoForge.EVENT_BUS.register(ModCommands.class);
        modEventBus.addListener(OmenNetworkEvents::registerPayloads);
        // Client payload handlers are added only on the physical client, so a dedicated server
        // never references OmenClientNetworkEvents.
        if (FMLEnvironment.getDist() == Dist.CLIENT) {
            modEventBus.addListener(OmenClientNetworkEvents::registerClientPayloads);
        }
        // Register the creative tab contents listener
        modEventBus.addListener(this::addCreative);

        // Register our mod's ModConfigSpec so that FML can create and load the config file for us
        modContainer.registerConfig(ModConfig.Type.COMMON, Config.SPEC);
    }

    /**
     * Runs in the parallel setup phase, alongside other mods' setup. The flower-pot entries go
     * through enqueueWork so they are written on the main thread, not concurrently. The casts hold
     * because the vanilla flower pot is a FlowerPotBlock.
     */
    private void commonSetup(final FMLCommonSetupEvent event) {

        // Some common setup code

        event.enqueueWork(()->{
            ((FlowerPotBlock)Blocks.FLOWER_POT)
                    .addPlant(ModBlocks.OMENWOOD_SAPLING.getId(),ModBlocks.POTTED_OMENWOOD_SAPLING);
            ((FlowerPotBlock)Blocks.FLOWER_POT)
                    .addPlant(ModBlocks.CHARRED_OMENWOOD_SAPLING.getId(),ModBlocks.POTTED_CHARRED_OMENWOOD_SAPLING);
            ((FlowerPotBlock)Blocks.FLOWER_POT)
                    .addPlant(ModBlocks.VOIDWOOD_SAPLING.getId(),ModBlocks.POTTED_VOIDWOOD_SAPLING);
            ((FlowerPotBlock)Blocks.FLOWER_POT)
                    .addPlant(ModBlocks.PURITYWOOD_SAPLING.getId(),ModBlocks.POTTED_PURITYWOOD_SAPLING);
        });
        // These two calls sit outside enqueueWork, so they run directly on the setup thread.
        ModBiomes.registerBiomes();
        ModSurfaceRules.makeWoodlandWastesDimensionRules();

    }

    private void addCreative(BuildCreativeModeTabContentsEvent event) {
    }

    // You can use SubscribeEvent and let the Event Bus discover methods to call
    @SubscribeEvent
    public void onServerStarting(ServerStartingEvent event) {

    }
}
