/*
 * Lets the client report a lowered fall distance for its player. The server adopts the value only
 * when it does not exceed the distance the server itself tracks.
 */
package com.obsavel.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record MessageFallDistance(double fallDistance) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("kinetic", "fall_distance");
    public static final CustomPacketPayload.Type<MessageFallDistance> TYPE = new CustomPacketPayload.Type<>(ID);
    /**
     * Encoded as a single double, so the reported distance keeps full precision.
     */
    public static final StreamCodec<FriendlyByteBuf, MessageFallDistance> CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, MessageFallDistance::fallDistance,
            MessageFallDistance::new
    );

    public static void handle(MessageFallDistance message, ServerPlayNetworking.Context context) {
        // Queued onto the server thread, where the player's fall distance is read and written.
        context.server().execute(() -> {
            ServerPlayer player = context.player();
            // Only a cut of the server's own fall distance is taken; a negative, non-finite or larger
            // value is ignored.
            if (message.fallDistance >= 0.0 && message.fallDistance <= player.fallDistance) {
                player.fallDistance = message.fallDistance;
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
