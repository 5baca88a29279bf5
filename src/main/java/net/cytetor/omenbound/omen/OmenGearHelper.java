/*
 * Decides whether a player may use omen gear that requires a given rank, by reading the player's
 * curse attachment and comparing its rank with the requirement. canUseOmenGear explains each
 * refusal in a system message that names the item, while silentlyCanUseOmenGear applies the same
 * checks without sending anything.
 */
package net.cytetor.omenbound.omen;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.cytetor.omenbound.attachment.ModAttachments;

public class OmenGearHelper {
    public static boolean canUseOmenGear(
            ServerPlayer player,
            OmenRank requiredRank,
            String itemName
    ) {
        OmenCurseData curseData = player.getData(
                ModAttachments.OMEN_CURSE
        );

        // Checked first, so an unbound player gets the message about rejecting the unbound rather
        // than a rank message.
        if (!curseData.isOmenbound()) {
            player.sendSystemMessage(
                    Component.literal(
                            itemName + " rejects the unbound."
                    )
            );
            return false;
        }

        OmenRank currentRank = curseData.getOmenRank();

        if (currentRank == null) {
            player.sendSystemMessage(
                    Component.literal(
                            itemName + " cannot recognize your Omen rank."
                    )
            );
            return false;
        }

        // The comparison follows enum declaration order: requiring BLOOD_RAID admits BLOOD_RAID
        // and every later rank.
        if (!currentRank.isAtLeast(requiredRank)) {
            player.sendSystemMessage(
                    Component.literal(
                            itemName
                                    + " refuses your command. Required rank: "
                                    + requiredRank.getDisplayName()
                                    + "."
                    )
            );
            return false;
        }

        return true;
    }

    public static boolean silentlyCanUseOmenGear(
            ServerPlayer player,
            OmenRank requiredRank
    ) {
        OmenCurseData curseData = player.getData(
                ModAttachments.OMEN_CURSE
        );

        if (!curseData.isOmenbound()) {
            return false;
        }

        OmenRank currentRank = curseData.getOmenRank();

        // Gives the same result as canUseOmenGear for the same player and rank.
        return currentRank != null
                && currentRank.isAtLeast(requiredRank);
    }
}
