/*
 * Runs PurityPathHelper.tickPurification once per player at the end of each tick, but only for
 * server-side players, because client copies fail the ServerPlayer check.
 */
package net.cytetor.omenbound.purity.event;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;
import net.cytetor.omenbound.purity.PurityPathHelper;

@EventBusSubscriber(modid = "omenbound")
public class PurityPathEvents {

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        PurityPathHelper.tickPurification(player);
    }
}
