/*
 * Signals that the client performed a dash; the server's only response is to charge the sender
 * food exhaustion.
 */
package com.obsavel.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record MessageDash() implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("kinetic", "message_dash");
    public static final CustomPacketPayload.Type<MessageDash> TYPE = new CustomPacketPayload.Type<>(ID);
    /**
     * The record has no fields, so the unit codec writes no bytes and decodes every message to the
     * same instance.
     */
    public static final StreamCodec<FriendlyByteBuf, MessageDash> CODEC = StreamCodec.unit(new MessageDash());

    public static void handle(MessageDash message, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            ServerPlayer player = context.player();
            // This runs on the server thread once per received message, so each dash costs 1.2
            // exhaustion; the player is not moved here.
            player.causeFoodExhaustion(1.2f);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
