/*
 * Declares three creative inventory tabs for the "omenbound" namespace: one for the mod's items,
 * one for its blocks and one for its spawn eggs. The tabs are queued on a single DeferredRegister,
 * and each entry is a builder lambda that runs only when the registry fires. The icon and display
 * lambdas inside each builder are deferred again, so they look up ModItems and ModBlocks entries
 * only when the game asks for the tab's icon or contents. By then those entries must already be
 * registered. The register method must be handed the mod event bus during construction, or none of
 * the three tabs will exist.
 */
package net.cytetor.omenbound.creativetab;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Holds only static fields plus one static method. The three tab fields are set up when the class
 * loads, but that step only records registration requests under the ids
 * omenbound:omenbound_items_tab, omenbound:omenbound_blocks_tab and
 * omenbound:omenbound_entities_tab. Calling get() on a tab field before the registry has fired
 * will not return a usable tab. Each registration name must be unique within CREATIVE_MODE_TABS.
 */
public class ModCreativeModeTabs {
    // Deferred Register pour les tabs créatifs liés à ton mod
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, "omenbound");

    // === Items personnalisés du mod ===
    public static final Supplier<CreativeModeTab> OMENBOUND_ITEMS_TAB =
            CREATIVE_MODE_TABS.register("omenbound_items_tab", () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(net.cytetor.omenbound.item.ModItems.OMEN_ESSENCE.get()))
                    .title(Component.translatable("creativetab.omenbound.omenbound_items"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Each accept call adds one stack to the tab, and the tab lists stacks in
                        // call order, so this sequence is the on-screen order. The essence item
                        // also supplies this tab's icon. Adding the same item twice to one tab
                        // makes vanilla throw an IllegalStateException while the contents are
                        // built, so a new entry must not repeat one already accepted anywhere in
                        // this lambda.
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_ESSENCE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.RAW_OMEN_ESSENCE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_BOTTLE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.INJECTION_OF_PURITY.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_WAR_HORN.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_ARROW.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMENBOUND_RELIC.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_BONE.get());

                        // Omen weapons and tools come next, after the material and consumable
                        // entries. The blank line only groups the source; the calls run one after
                        // another in the same lambda with no break in the tab.
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_SWORD.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_PICKAXE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_AXE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_SHOVEL.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_HOE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_BOW.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_SPEAR.get());

                        // The four Omen armour pieces come next, ordered head to feet. Keep that
                        // order if more pieces are added so they sit together in the grid.
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_HELMET.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_CHESTPLATE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_LEGGINGS.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_BOOTS.get());

                        // From here on the lambda lists Purity materials first, then Purity
                        // weapons and shields, then the Purity bow and arrow, and last the four
                        // Purity armour pieces, again head to feet.
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_SHARD.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_ESSENCE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_INGOT.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_SIGIL.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_KEY.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_SWORD.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_AXE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_PICKAXE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_SHOVEL.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_HOE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_SPEAR.get());
                        // This is the only entry here whose name does not follow the PURITY_ or
                        // OMEN_ prefix pattern. It still sits among the Purity weapons, so moving
                        // it changes where it shows in the tab, not whether it shows.
                        output.accept(net.cytetor.omenbound.item.ModItems.HERALDS_PURITY_SPEAR_RADIANT.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_MACE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_STAFF.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_SENTRY_SHIELD.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_CHARGER_ARMOR.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_BOW.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_ARROW.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_HELMET.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_CHESTPLATE.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_LEGGINGS.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_BOOTS.get());
                    })
                    .build());

    // === Blocks personnalisés du mod OMENBOUND ===
    public static final Supplier<CreativeModeTab> OMENBOUND_BLOCKS_TAB =
            CREATIVE_MODE_TABS.register("omenbound_blocks_tab", () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(net.cytetor.omenbound.block.ModBlocks.OMEN_STONE.get()))
                    .title(Component.translatable("creativetab.omenbound.omenbound_blocks"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // === Blocks du mod OMENBOUND ===
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMEN_STONE.get());
                        // The blocks tab follows the same rules as the items tab: call order sets
                        // display order, and a duplicate throws. The lambda accepts each block and
                        // shows it through its item form, so every block listed here needs a
                        // matching item for a visible slot.
                        output.accept(net.cytetor.omenbound.block.ModBlocks.RAW_OMEN_STONE.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMEN_BRICKS.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CRACKED_OMEN_BRICKS.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMEN_CARVED.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMEN_CHISELED_BRICKS.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMEN_GATE_ALTAR.get());
                        // The terrain entries that follow are grouped by theme: cursed soils,
                        // rotfen, ashen, void, stormscar and omenheart. Insert a new terrain block
                        // inside its theme group to keep the grouping.
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CURSED_GRAY_GRASS.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CURSED_GRAY_DIRT.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CURSED_WASTE_SOIL.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CRACKED_CURSED_WASTE_SOIL.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.ROTFEN_MUCK.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.ROTFEN_GRASS.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CURSED_DEAD_BUSH.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.ASHEN_BASALT.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.ASHEN_DRY_GRASS.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.ASHEN_SOIL.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.SCORCHED_RAIDSTONE.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.VOIDSTONE.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.VOID_SOIL.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.VOID_FUNGUS.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CRACKED_STORMSCAR_STONE.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STORM_SHRUB.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STORMSCAR_GRAVEL.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STORMSCAR_STONE.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMEN_ROOTS.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMENHEART_STONE.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CRACKED_OMENHEART_SOIL.get());
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMENHEART_SOIL.get());
                        // These wood-set entries pass the ModBlocks field itself, without calling
                        // get(), unlike the entries above. The lambda still compiles, so the
                        // field's type must be accepted as-is by this output. Each wood set is
                        // listed as log, wood, stripped log, stripped wood, planks, leaves and
                        // sapling.
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMENWOOD_LOG);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMENWOOD_WOOD);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STRIPPED_OMENWOOD_LOG);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STRIPPED_OMENWOOD_WOOD);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMENWOOD_PLANKS);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMENWOOD_LEAVES);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.OMENWOOD_SAPLING);
                        // The charred set repeats the seven-step wood order, but its leaves entry
                        // is ASHEN_OMENWOOD_LEAVES rather than a charred-named field.
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CHARRED_OMENWOOD_LOG);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CHARRED_OMENWOOD_WOOD);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STRIPPED_CHARRED_OMENWOOD_LOG);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STRIPPED_CHARRED_OMENWOOD_WOOD);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CHARRED_OMENWOOD_PLANKS);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.ASHEN_OMENWOOD_LEAVES);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.CHARRED_OMENWOOD_SAPLING);
                        // Void wood uses the same seven-entry order as the omenwood and charred
                        // sets above.
                        output.accept(net.cytetor.omenbound.block.ModBlocks.VOIDWOOD_LOG);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.VOIDWOOD_WOOD);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STRIPPED_VOIDWOOD_LOG);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STRIPPED_VOIDWOOD_WOOD);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.VOIDWOOD_PLANKS);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.VOIDWOOD_LEAVES);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.VOIDWOOD_SAPLING);
                        // Purity wood uses the same seven-entry order, and is followed by the
                        // Purity terrain blocks that close the blocks tab.
                        output.accept(net.cytetor.omenbound.block.ModBlocks.PURITYWOOD_LOG);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.PURITYWOOD_WOOD);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STRIPPED_PURITYWOOD_LOG);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.STRIPPED_PURITYWOOD_WOOD);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.PURITYWOOD_PLANKS);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.PURITYWOOD_LEAVES);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.PURITYWOOD_SAPLING);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.PURITY_STONE);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.SANCTIFIED_GRASS_BLOCK);
                        output.accept(net.cytetor.omenbound.block.ModBlocks.SANCTIFIED_SOIL);
                    })
                    .build());

    // === Entities personnalisés du mod OMENBOUND ===
    public static final Supplier<CreativeModeTab> OMENBOUND_ENTITIES_TAB =
            CREATIVE_MODE_TABS.register("omenbound_entities_tab", () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(net.cytetor.omenbound.item.ModItems.OMEN_BOTTLE.get()))
                    .title(Component.translatable("creativetab.omenbound.omenbound_entities"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // === Items qui spawn des entités du mod OMENBOUND ===
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_SENTRY_SPAWN_EGG.get());
                        // The entities tab holds only spawn eggs. Each get() resolves a registered
                        // egg item, so an egg whose item is not registered makes this lambda fail
                        // when the tab is built, not at startup. This tab's icon is the bottle
                        // item, which is also listed in the items tab; an icon does not count as
                        // content, so reusing it does not trigger the duplicate check.
                        output.accept(net.cytetor.omenbound.item.ModItems.OMEN_WRETCH_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.ASHEN_RAIDER_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.ROTLING_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.VOIDLEECH_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.STORM_WARDEN_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.WOODLAND_STALKER_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMENHEART_SENTINEL_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMENHOUND_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.OMENBOUND_RAVAGER_SPAWN_EGG.get());
                        // The Purity eggs start here and run to the end of the list. Place new
                        // Purity eggs in this block and new Omen eggs above it to keep the two
                        // factions separate in the tab.
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_HUNTER_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_SENTRY_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_WARDEN_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_CLERIC_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_HOUND_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_CHARGER_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_MARKSMAN_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_PALADIN_SPAWN_EGG.get());
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_CHAMPION_SPAWN_EGG.get());
                        // This is the last accepted egg. Add new eggs after it, inside this
                        // lambda, with a get() call like the others, and check that no egg is
                        // accepted twice.
                        output.accept(net.cytetor.omenbound.item.ModItems.PURITY_HERALD_SPAWN_EGG.get());
                        // Tu peux rajouter d'autres spawn egg ici au fur et à mesure !
                    })
                    .build());

    // Enregistre les tabs créatifs sur le bus d'événements du mod
    public static void register(IEventBus eventBus) {
        // This attaches the register to the mod event bus so it can answer the registry event that
        // turns the three queued builders into real tabs. It must run once, during mod
        // construction, before that event fires; calling it later leaves the tab fields unbound.
        CREATIVE_MODE_TABS.register(eventBus);
    }
}
