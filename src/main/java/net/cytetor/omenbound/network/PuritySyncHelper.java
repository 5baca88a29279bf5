/*
 * Sends one player their own purity state, pairing their entity id with the current
 * PurityPathHelper puritybound flag; no other player receives it.
 */
package net.cytetor.omenbound.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.cytetor.omenbound.network.payload.SyncPurityStatePayload;
import net.cytetor.omenbound.purity.PurityPathHelper;

public class PuritySyncHelper {
    public static void syncPurityState(ServerPlayer player) {
        PacketDistributor.sendToPlayer(
                player,
                new SyncPurityStatePayload(
                        player.getId(),
                        PurityPathHelper.isPuritybound(player)
                )
        );
    }
}
