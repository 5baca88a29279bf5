/*
 * Contract for items gated by Omen rank: required rank and display name.
 */
package net.cytetor.omenbound.item.custom;

import net.cytetor.omenbound.omen.OmenRank;

public interface OmenRankLockedItem {
    OmenRank getRequiredOmenRank();
    String getOmenItemName();
}
