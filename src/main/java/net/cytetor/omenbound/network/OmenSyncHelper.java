/*
 * Sends one player their own omen state: their entity id and whether OmenCurseHelper currently
 * reports them as omenbound, delivered only to that player's connection.
 */
package net.cytetor.omenbound.network;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import net.cytetor.omenbound.network.payload.SyncOmenStatePayload;
import net.cytetor.omenbound.omen.OmenCurseHelper;

public class OmenSyncHelper {
    public static void syncOmenState(ServerPlayer player) {
        PacketDistributor.sendToPlayer(
                player,
                new SyncOmenStatePayload(
                        player.getId(),
                        OmenCurseHelper.isOmenbound(player)
                )
        );
    }
}
