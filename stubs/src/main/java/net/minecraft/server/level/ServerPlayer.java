// Stand-in for Minecraft's ServerPlayer: the server's player, without a connection; records the messages it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;

public class ServerPlayer extends net.minecraft.world.entity.player.Player {
    public final List<String> sentMessages = new ArrayList<>();
    private int permissionLevel;
    private PlayerAdvancements advancements;

    public ServerPlayer(ServerLevel level, String name) {
        super(level, name);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public ServerLevel serverLevel() {
        return level();
    }

    public MinecraftServer getServer() {
        return level().getServer();
    }

    @Override
    public void sendSystemMessage(Component message) {
        sendSystemMessage(message, false);
    }

    public void sendSystemMessage(Component message, boolean actionBar) {
        // Records the text with a chat or action-bar tag instead of sending it to a client.
        sentMessages.add((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }

    @Override
    public void displayClientMessage(Component message, boolean actionBar) {
        sendSystemMessage(message, actionBar);
    }

    public void setPermissionLevel(int level) {
        this.permissionLevel = level;
    }

    public int getPermissionLevel() {
        return permissionLevel;
    }

    /**
     * Uses the stored level, whereas the game reads the server's operator list.
     */
    public boolean hasPermissions(int level) {
        return permissionLevel >= level;
    }

    public PlayerAdvancements getAdvancements() {
        if (advancements == null) {
            advancements = new PlayerAdvancements(this);
        }
        return advancements;
    }
}
