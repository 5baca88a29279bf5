// Stand-in for NeoForge's IPayloadContext: what a payload handler knows (the player) and can do (queue work).
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    CompletableFuture<Void> enqueueWork(Runnable task);

    <T> CompletableFuture<T> enqueueWork(java.util.function.Supplier<T> task);
}
