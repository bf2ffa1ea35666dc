// Stand-in for Fabric API's ClientPlayNetworking: a loopback to the singleplayer server. A payload is
// encoded with its registered codec, decoded, and the copy handed to the registered receiver.
package net.fabricmc.fabric.api.client.networking.v1;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;

public final class ClientPlayNetworking {
    public static void send(CustomPacketPayload payload) {
        StreamCodec<FriendlyByteBuf, CustomPacketPayload> codec = PayloadTypeRegistry.serverboundPlay().codec(payload.type());
        ServerPlayNetworking.PlayPayloadHandler<CustomPacketPayload> receiver = ServerPlayNetworking.getReceiver(payload.type());
        if (codec == null || receiver == null) throw new IllegalStateException("Payload type not registered: " + payload.type().id());
        FriendlyByteBuf buf = new FriendlyByteBuf();
        codec.encode(buf, payload);
        MinecraftServer server = Minecraft.getInstance().singleplayerServer;
        // The payload is handled at once on the caller's thread here, while Fabric API sends it
        // over the connection.
        receiver.receive(codec.decode(buf), new ServerPlayNetworking.Context(server, server.player));
    }
}
