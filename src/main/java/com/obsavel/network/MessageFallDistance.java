package com.obsavel.network;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;

public record MessageFallDistance(double fallDistance) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("kinetic", "fall_distance");
    public static final CustomPacketPayload.Type<MessageFallDistance> TYPE = new CustomPacketPayload.Type<>(ID);
    public static final StreamCodec<FriendlyByteBuf, MessageFallDistance> CODEC = StreamCodec.composite(
            ByteBufCodecs.DOUBLE, MessageFallDistance::fallDistance,
            MessageFallDistance::new
    );

    public static void handle(MessageFallDistance message, ServerPlayNetworking.Context context) {
        context.server().execute(() -> context.player().fallDistance = message.fallDistance);
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
