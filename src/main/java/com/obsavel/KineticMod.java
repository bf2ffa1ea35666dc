/*
 * Common entry point that loads the shared config, then registers five client-to-server payload
 * types with their codecs and attaches a handler to each. Every message class supplies a TYPE, a
 * CODEC and a static handle method. The payload types are registered before the receivers because
 * Fabric expects a payload type to exist before a handler is attached to it.
 */
package com.obsavel;

import com.obsavel.config.AcrobatixConfig;
import com.obsavel.network.MessageCrawl;
import com.obsavel.network.MessageDash;
import com.obsavel.network.MessageFallDistance;
import com.obsavel.network.MessageRoll;
import com.obsavel.network.MessageWallJump;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class KineticMod implements ModInitializer {
    public static final String MOD_ID = "kinetic";

    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        AcrobatixConfig.load();
        LOGGER.info("Acrobatix initialized - Wall Jump, Roll, Auto-Step, Dash, and Crawl active!");

        // These payloads are serverbound only, matching the ClientPlayNetworking.send calls made
        // by the client logic.
        PayloadTypeRegistry.serverboundPlay().register(MessageFallDistance.TYPE, MessageFallDistance.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(MessageWallJump.TYPE, MessageWallJump.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(MessageRoll.TYPE, MessageRoll.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(MessageDash.TYPE, MessageDash.CODEC);
        PayloadTypeRegistry.serverboundPlay().register(MessageCrawl.TYPE, MessageCrawl.CODEC);

        // Fabric calls each handler on the server when the matching payload arrives from a player.
        ServerPlayNetworking.registerGlobalReceiver(MessageFallDistance.TYPE, MessageFallDistance::handle);
        ServerPlayNetworking.registerGlobalReceiver(MessageWallJump.TYPE, MessageWallJump::handle);
        ServerPlayNetworking.registerGlobalReceiver(MessageRoll.TYPE, MessageRoll::handle);
        ServerPlayNetworking.registerGlobalReceiver(MessageDash.TYPE, MessageDash::handle);
        ServerPlayNetworking.registerGlobalReceiver(MessageCrawl.TYPE, MessageCrawl::handle);
    }
}
