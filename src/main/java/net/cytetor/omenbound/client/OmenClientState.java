/*
 * Keeps a client-side map from entity id to an omenbound flag. Ids that were never set read as
 * false, a false value is stored rather than removed, and clear drops every entry.
 */
package net.cytetor.omenbound.client;

import java.util.HashMap;
import java.util.Map;

public class OmenClientState {

    private static final Map<Integer, Boolean> OMENBOUND_PLAYERS = new HashMap<>();

    public static void setOmenbound(int entityId, boolean omenbound) {
        OMENBOUND_PLAYERS.put(entityId, omenbound);
    }

    public static boolean isOmenbound(int entityId) {
        return OMENBOUND_PLAYERS.getOrDefault(entityId, false);
    }

    public static void clear() {
        OMENBOUND_PLAYERS.clear();
    }
}
