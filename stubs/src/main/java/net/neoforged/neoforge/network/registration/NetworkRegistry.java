// Stand-in for NeoForge's NetworkRegistry: the payload types, their stream codecs and handlers, and same-process delivery.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Supplier;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
    private static final Map<Identifier, StreamCodec<? super ByteBuf, ? extends CustomPacketPayload>> CODECS = new LinkedHashMap<>();
    private static final Map<Identifier, IPayloadHandler<?>> COMMON_HANDLERS = new LinkedHashMap<>();
    private static final Map<Identifier, IPayloadHandler<?>> CLIENT_HANDLERS = new LinkedHashMap<>();

    private NetworkRegistry() {
    }

    static synchronized <T extends CustomPacketPayload> void register(CustomPacketPayload.Type<T> type, StreamCodec<? super ByteBuf, T> codec,
            IPayloadHandler<T> handler) {
        if (CODECS.containsKey(type.id())) {
            throw new IllegalStateException("Payload " + type.id() + " registered twice");
        }
        CODECS.put(type.id(), codec);
        COMMON_HANDLERS.put(type.id(), handler);
    }

    public static synchronized <T extends CustomPacketPayload> void registerClientHandler(CustomPacketPayload.Type<T> type, IPayloadHandler<T> handler) {
        CLIENT_HANDLERS.put(type.id(), handler);
    }

    public static synchronized void clear() {
        CODECS.clear();
        COMMON_HANDLERS.clear();
        CLIENT_HANDLERS.clear();
    }

    @SuppressWarnings("unchecked")
    public static void deliver(CustomPacketPayload payload, Player player, boolean toClient) {
        Identifier id = payload.type().id();
        StreamCodec<? super ByteBuf, CustomPacketPayload> codec;
        IPayloadHandler<CustomPacketPayload> handler;
        synchronized (NetworkRegistry.class) {
            codec = (StreamCodec<? super ByteBuf, CustomPacketPayload>) CODECS.get(id);
            IPayloadHandler<?> h = toClient ? CLIENT_HANDLERS.get(id) : null;
            handler = (IPayloadHandler<CustomPacketPayload>) (h != null ? h : COMMON_HANDLERS.get(id));
        }
        if (codec == null) {
            throw new UnsupportedOperationException("Payload " + id + " was not registered (RegisterPayloadHandlersEvent)");
        }
        // Encodes and decodes through a heap buffer in the same process and runs the handler on
        // the caller's thread, whereas NeoForge sends the payload over the player's connection.
        ByteBuf buf = Unpooled.buffer();
        try {
            codec.encode(buf, payload);
            CustomPacketPayload received = codec.decode(buf);
            if (buf.isReadable()) {
                throw new IllegalStateException("Payload " + id + " left " + buf.readableBytes() + " bytes unread");
            }
            handler.handle(received, new Context(player));
        } finally {
            buf.release();
        }
    }

    private record Context(Player player) implements IPayloadContext {
        @Override
        public CompletableFuture<Void> enqueueWork(Runnable task) {
            // Runs the task at once on the current thread, whereas NeoForge queues it for the
            // game's main thread.
            task.run();
            return CompletableFuture.completedFuture(null);
        }

        @Override
        public <T> CompletableFuture<T> enqueueWork(Supplier<T> task) {
            return CompletableFuture.completedFuture(task.get());
        }
    }
}
