/*
 * Registers the client-side handlers for the two sync payloads. Each handler stores the received
 * omenbound or puritybound flag in client state, keyed by the entity id the server sent, so later
 * lookups for that entity see the latest value.
 */
package net.cytetor.omenbound.network;

import net.neoforged.neoforge.client.network.event.RegisterClientPayloadHandlersEvent;
import net.cytetor.omenbound.client.OmenClientState;
import net.cytetor.omenbound.client.PurityClientState;
import net.cytetor.omenbound.network.payload.SyncOmenStatePayload;
import net.cytetor.omenbound.network.payload.SyncPurityStatePayload;

public class OmenClientNetworkEvents {
    public static void registerClientPayloads(RegisterClientPayloadHandlersEvent event) {
        event.register(
                SyncOmenStatePayload.TYPE,
                (payload, context) -> {
                    OmenClientState.setOmenbound(payload.entityId(), payload.omenbound());
                }
        );

        event.register(
                SyncPurityStatePayload.TYPE,
                (payload, context) -> {
                    PurityClientState.setPuritybound(payload.entityId(), payload.puritybound());
                }
        );
    }
}
