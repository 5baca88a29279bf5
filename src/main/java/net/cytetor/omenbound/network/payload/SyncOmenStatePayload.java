/*
 * Carries an entity id and an omenbound flag as a custom network payload under the
 * omenbound:sync_omen_state identifier. The stream codec writes the id as a VarInt and then the
 * flag as one boolean, and decodes them in that same order into a new record.
 */
package net.cytetor.omenbound.network.payload;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record SyncOmenStatePayload(int entityId, boolean omenbound) implements CustomPacketPayload {

    public static final Type<SyncOmenStatePayload> TYPE =
            new Type<>(Identifier.fromNamespaceAndPath("omenbound", "sync_omen_state"));

    /**
     * The encoder and decoder share this field order, so both ends of the connection must agree on
     * it.
     */
    public static final StreamCodec<ByteBuf, SyncOmenStatePayload> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.VAR_INT,
                    SyncOmenStatePayload::entityId,
                    ByteBufCodecs.BOOL,
                    SyncOmenStatePayload::omenbound,
                    SyncOmenStatePayload::new
            );

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
