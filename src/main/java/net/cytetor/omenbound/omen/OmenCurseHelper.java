/*
 * Static shortcuts that fetch a player's OMEN_CURSE attachment and return one value from it.
 */
package net.cytetor.omenbound.omen;

import net.minecraft.world.entity.player.Player;
import net.cytetor.omenbound.attachment.ModAttachments;

public class OmenCurseHelper {
    public static boolean isOmenbound(Player player) {
        return player.getData(ModAttachments.OMEN_CURSE).isOmenbound();
    }

    public static boolean isBinding(Player player) {
        return player.getData(ModAttachments.OMEN_CURSE).isBinding();
    }

    /**
     * Returns raw points, just like getOmenPoints; getWholeOmenPower gives the points divided by
     * four.
     */
    public static int getOmenPower(Player player) {
        return player.getData(ModAttachments.OMEN_CURSE).getOmenPower();
    }

    public static int getOmenPoints(Player player) {
        return player.getData(ModAttachments.OMEN_CURSE).getOmenPoints();
    }

    public static int getWholeOmenPower(Player player) {
        return player.getData(ModAttachments.OMEN_CURSE).getWholeOmenPower();
    }

    /**
     * Null when the player is not omenbound.
     */
    public static OmenRank getOmenRank(Player player) {
        return player.getData(ModAttachments.OMEN_CURSE).getOmenRank();
    }
}
