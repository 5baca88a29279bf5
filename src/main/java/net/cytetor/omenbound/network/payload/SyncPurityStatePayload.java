/*
 * Carries an entity id and a puritybound flag as a custom network payload under the
 * omenbound:sync_purity_state identifier, encoded as a VarInt followed by one boolean.
 */
package net.cytetor.omenbound.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SyncPurityStatePayload(
        int entityId,
        boolean puritybound
) implements CustomPacketPayload {

    /**
     * The path is the only part of this id that differs from the omen payload's, and that
     * difference is what keeps the two payload kinds apart.
     */
    public static final Type<SyncPurityStatePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath(
                    "omenbound",
                    "sync_purity_state"
            ));

    public static final StreamCodec<ByteBuf, SyncPurityStatePayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    SyncPurityStatePayload::entityId,
                    ByteBufCodecs.BOOL,
                    SyncPurityStatePayload::puritybound,
                    SyncPurityStatePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
