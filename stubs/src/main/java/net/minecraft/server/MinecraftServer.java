// Stand-in for Minecraft's MinecraftServer: one level, the command dispatcher, the advancements and the game tick.
package net.minecraft.server;

import net.minecraft.commands.Commands;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.EntityTickEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

import java.util.List;

public class MinecraftServer {
    private final Commands commands = new Commands();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ServerLevel overworld;

    public MinecraftServer() {
        this.overworld = new ServerLevel(this);
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    /**
     * Fixed at false here; in the game an integrated server answers false and a dedicated one
     * true.
     */
    public boolean isDedicatedServer() {
        return false;
    }

    public void tickServer() {
        overworld.setGameTime(overworld.getGameTime() + 1);
        for (Entity entity : List.copyOf(overworld.getAllEntities())) {
            if (entity.isRemoved()) {
                continue;
            }
            if (entity instanceof Player player) {
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(player));
                player.tick();
                NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(player));
            } else {
                if (!NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) {
                    entity.tick();
                }
                NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
            }
        }
    }
}
