/*
 * Carries a wall jump from client to server as an empty payload; the server clears the player's
 * fall distance and charges exhaustion, matching what the client did.
 */
package com.obsavel.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record MessageWallJump() implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("kinetic", "message_wall_jump");
    public static final CustomPacketPayload.Type<MessageWallJump> TYPE = new CustomPacketPayload.Type<>(ID);
    /**
     * A unit codec writes no bytes and decodes to this one instance, which the record allows
     * because it has no fields.
     */
    public static final StreamCodec<FriendlyByteBuf, MessageWallJump> CODEC = StreamCodec.unit(new MessageWallJump());

    public static void handle(MessageWallJump message, ServerPlayNetworking.Context context) {
        // The change is queued onto the server thread rather than made in the networking callback.
        context.server().execute(() -> {
            ServerPlayer player = context.player();
            player.fallDistance = 0.0;
            player.causeFoodExhaustion(0.8f);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
