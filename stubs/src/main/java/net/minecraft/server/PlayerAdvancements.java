// Stand-in for Minecraft's PlayerAdvancements: the criteria a player has been awarded, and which advancements are done.
package net.minecraft.server;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class PlayerAdvancements {
    private final ServerPlayer player;
    private final Map<Identifier, Set<String>> completedCriteria = new HashMap<>();

    public PlayerAdvancements(ServerPlayer player) {
        this.player = player;
    }

    public boolean award(AdvancementHolder advancement, String criterionKey) {
        if (!advancement.value().criteria().containsKey(criterionKey)) {
            return false;
        }
        boolean wasDone = isDone(advancement);
        if (!completedCriteria.computeIfAbsent(advancement.id(), id -> new LinkedHashSet<>()).add(criterionKey)) {
            return false;
        }
        if (!wasDone && isDone(advancement)) {
            // Sends a plain English line to this player only, whereas the game broadcasts a
            // translated message to every player, subject to a game rule.
            advancement.value().display().filter(DisplayInfo::shouldAnnounceChat)
                    .ifPresent(display -> player.sendSystemMessage(announcement(display)));
        }
        return true;
    }

    public boolean isDone(AdvancementHolder advancement) {
        Set<String> done = completedCriteria.getOrDefault(advancement.id(), Set.of());
        return advancement.value().requirements().test(done::contains);
    }

    private Component announcement(DisplayInfo display) {
        String verb = switch (display.getType()) {
            case TASK -> " has made the advancement [";
            case GOAL -> " has reached the goal [";
            case CHALLENGE -> " has completed the challenge [";
        };
        return Component.literal(player.getName().getString() + verb + display.getTitle().getString() + "]");
    }
}
