/*
 * Grants a named advancement to a server-side player: it looks the id up among the server's loaded
 * advancements, then completes that advancement's one criterion. The public identifiers are the
 * five ids that callers pass in.
 */
package net.cytetor.omenbound.advancement;

import net.cytetor.omenbound.Omenbound;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

// Awards the mod's manual advancements (those with one impossible "triggered" criterion, see ModAdvancementsProvider).
public class ModAdvancementHelper {
    public static final Identifier BECOME_OMENBOUND = id("omenbound/become_omenbound");
    public static final Identifier BECOME_PURITYBOUND = id("omenbound/become_puritybound");
    public static final Identifier THE_WASTES_OPEN = id("omenbound/the_wastes_open");
    public static final Identifier DEFEAT_PURITY_HUNTER = id("omenbound/defeat_purity_hunter");
    public static final Identifier DEFEAT_OMEN_SENTRY = id("omenbound/defeat_omen_sentry");

    /**
     * Must match the criterion name written into each of these advancements' data.
     */
    private static final String CRITERION = "triggered";

    public static void award(ServerPlayer player, Identifier advancementId) {
        AdvancementHolder advancement = player.level().getServer().getAdvancements().get(advancementId);
        // An id the server has not loaded is logged at warn level and the award is skipped, so
        // callers get no exception from it.
        if (advancement == null) {
            Omenbound.LOGGER.warn("Advancement {} is not loaded; cannot award it", advancementId);
            return;
        }
        player.getAdvancements().award(advancement, CRITERION);
    }

    private static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath(Omenbound.MOD_ID, path);
    }
}
