/*
 * Keeps a client-side map from entity id to a puritybound flag. Ids that were never set read as
 * false, a later call for the same id overwrites the earlier value, and clear drops every entry at
 * once.
 */
package net.cytetor.omenbound.client;

import java.util.HashMap;
import java.util.Map;

public class PurityClientState {

    private static final Map<Integer, Boolean> PURITYBOUND_PLAYERS = new HashMap<>();


    public static void setPuritybound(int entityId, boolean puritybound) {
        PURITYBOUND_PLAYERS.put(entityId, puritybound);
    }

    public static boolean isPuritybound(int entityId) {
        return PURITYBOUND_PLAYERS.getOrDefault(entityId, false);
    }

    public static void clear() {
        PURITYBOUND_PLAYERS.clear();
    }
}
