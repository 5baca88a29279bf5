// Stand-in for Minecraft's AbstractVillager: the trading villager base (no trades or inventory here).
package net.minecraft.world.entity.npc.villager;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import org.jspecify.annotations.Nullable;

public abstract class AbstractVillager extends AgeableMob {
    private @Nullable Player tradingPlayer;

    protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) {
        super(type, level);
    }

    public @Nullable Player getTradingPlayer() {
        return tradingPlayer;
    }
}
