/*
 * Carries a single crawl on/off flag from client to server and applies it to the sending player's
 * crawling state, which the player mixin turns into the swimming pose.
 */
package com.obsavel.network;

import com.obsavel.CrawlEntity;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerPlayer;

public record MessageCrawl(boolean crawling) implements CustomPacketPayload {
    public static final Identifier ID = Identifier.fromNamespaceAndPath("kinetic", "crawl");
    public static final CustomPacketPayload.Type<MessageCrawl> TYPE = new CustomPacketPayload.Type<>(ID);
    public static final StreamCodec<FriendlyByteBuf, MessageCrawl> CODEC = StreamCodec.composite(
            ByteBufCodecs.BOOL, MessageCrawl::crawling,
            MessageCrawl::new
    );

    public static void handle(MessageCrawl message, ServerPlayNetworking.Context context) {
        // The state change is queued onto the server thread rather than applied where the packet
        // is handled.
        context.server().execute(() -> {
            ServerPlayer player = context.player();
            // The cast succeeds only for players that carry the mixin's interface; otherwise the
            // message has no effect.
            if (player instanceof CrawlEntity crawlEntity) {
                crawlEntity.kinetic$setCrawling(message.crawling());
            }
        });
    }

    @Override
    public CustomPacketPayload.Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
