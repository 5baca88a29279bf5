/*
 * Declares both sync payloads on the common side under version "1", with their stream codecs, as
 * usable in either direction during play. The handlers here do nothing, so a payload that reaches
 * the server is ignored. The client applies the state through its own handlers, which are
 * registered separately.
 */
package net.cytetor.omenbound.network;

import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import net.cytetor.omenbound.network.payload.SyncOmenStatePayload;
import net.cytetor.omenbound.network.payload.SyncPurityStatePayload;

public class OmenNetworkEvents {
    public static void registerPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar("1");

        registrar.playBidirectional(
                SyncOmenStatePayload.TYPE,
                SyncOmenStatePayload.STREAM_CODEC,
                (payload, context) -> {
                    // No common handling; the client handler applies the state.
                }
        );

        registrar.playBidirectional(
                SyncPurityStatePayload.TYPE,
                SyncPurityStatePayload.STREAM_CODEC,
                (payload, context) -> {
                    // No common handling; the client handler applies the state.
                }
        );
    }
}
