// Stand-in for NeoForge's PacketDistributor: sends payloads; the host delivers them in-process through their stream codec.
package net.neoforged.neoforge.network;

import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

public final class PacketDistributor {
    private PacketDistributor() {
    }

    public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
        NetworkRegistry.deliver(payload, player, true);
        for (CustomPacketPayload p : payloads) {
            NetworkRegistry.deliver(p, player, true);
        }
    }
}
