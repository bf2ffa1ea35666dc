/*
 * Reports a landing roll: the client proposes a reduced fall distance, and the server bounds it
 * against its own tracked distance. The server then stores the result and charges food exhaustion
 * for the roll.
 */
package com.obsavel.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record MessageRoll(double mitigatedFallDistance) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("kinetic", "message_roll");
    public static final CustomPacketPayload.Type<MessageRoll> TYPE = new CustomPacketPayload.Type<>(ID);
    public static final StreamCodec<FriendlyByteBuf, MessageRoll> CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, MessageRoll::mitigatedFallDistance,
            MessageRoll::new
    );

    public static void handle(MessageRoll message, ServerPlayNetworking.Context context) {
        context.server().execute(() -> {
            ServerPlayer player = context.player();
            // A roll forgives at most 7 blocks (4 above 26) of the server's own fall distance; a client
            // value outside that range gives way to the server's own cut.
            double rolled = Math.max(0.0, player.fallDistance - (player.fallDistance > 26.0 ? 4.0 : 7.0));
            double mitigated = message.mitigatedFallDistance();
            // The client's value is kept only within [rolled, current]. With 10 tracked, 5 is
            // kept, while 1, 12 or NaN all yield 3.
            player.fallDistance = mitigated >= rolled && mitigated <= player.fallDistance ? mitigated : rolled;
            // Charged whether or not the client's value was accepted.
            player.causeFoodExhaustion(1.0f);
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
