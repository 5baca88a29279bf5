/*
 * Starts the host once when the class loads and checks the mod's three creative tabs. It checks
 * their translated titles, one known item in the items tab and one in the blocks tab, and that the
 * entities tab holds exactly 20 stacks, all of them spawn eggs.
 */
package net.cytetor.omenbound.creativetab;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.cytetor.omenbound.block.ModBlocks;
import net.cytetor.omenbound.item.ModItems;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SpawnEggItem;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLauncher;
import org.junit.jupiter.api.Test;

class ModCreativeModeTabsTest {
    static {
        // Runs before any test, so the tabs and registries are set up when the test reads them.
        HostLauncher.start(Dist.CLIENT);
    }

    /** The three tabs are filled at load with the mod's items, blocks and spawn eggs, under their translated titles. */
    @Test
    void tabsHoldTheModsContent() {
        CreativeModeTab items = ModCreativeModeTabs.OMENBOUND_ITEMS_TAB.get();
        CreativeModeTab blocks = ModCreativeModeTabs.OMENBOUND_BLOCKS_TAB.get();
        CreativeModeTab entities = ModCreativeModeTabs.OMENBOUND_ENTITIES_TAB.get();

        assertEquals("Omenbound Items", items.getDisplayName().getString());
        assertEquals("Omenbound Entities", entities.getDisplayName().getString());
        assertTrue(items.getDisplayItems().stream().anyMatch(stack -> stack.is(ModItems.OMEN_BOTTLE.get())));
        assertTrue(blocks.getDisplayItems().stream().anyMatch(stack -> stack.is(ModBlocks.OMENWOOD_LOG.get().asItem())));
        // The count is exact, so adding or removing a mod spawn egg means changing this number.
        assertEquals(20, entities.getDisplayItems().size());
        assertTrue(entities.getDisplayItems().stream().map(ItemStack::getItem).allMatch(SpawnEggItem.class::isInstance));
    }
}
