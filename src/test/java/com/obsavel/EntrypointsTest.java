/*
 * Sends each client payload and checks the server player right after, since sends reach their
 * handlers at once. A second test checks that the key mappings are registered and respond to raw
 * key presses.
 */
package com.obsavel;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsavel.client.KineticClient;
import com.obsavel.network.MessageCrawl;
import com.obsavel.network.MessageDash;
import com.obsavel.network.MessageFallDistance;
import com.obsavel.network.MessageRoll;
import com.obsavel.network.MessageWallJump;

import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;

import org.junit.jupiter.api.Test;

class EntrypointsTest extends HostTest {
    @Test
    void clientPayloadsReachTheirServerHandlers() {
        server.fallDistance = 20.0;
        // A client that counted less of the fall is held to the server's own cut of 7 blocks.
        ClientPlayNetworking.send(new MessageRoll(3.0));
        // The roll's 3.0 is below 20 − 7, so the server keeps its own cut: 13.0.
        assertEquals(13.0, server.fallDistance);
        ClientPlayNetworking.send(new MessageFallDistance(2.5));
        assertEquals(2.5, server.fallDistance);
        ClientPlayNetworking.send(new MessageRoll(1.5));
        // Here 1.5 is above 2.5 − 7, so the client's value is taken.
        assertEquals(1.5, server.fallDistance);
        // Two rolls at 1.0 each; the dash then adds 1.2 and the wall jump 0.8, giving 3.2 and then
        // 4.0.
        assertEquals(2.0F, server.getFoodData().getExhaustionLevel(), 1e-6);
        ClientPlayNetworking.send(new MessageDash());
        assertEquals(3.2F, server.getFoodData().getExhaustionLevel(), 1e-6);
        ClientPlayNetworking.send(new MessageWallJump());
        assertEquals(0.0, server.fallDistance);
        assertEquals(4.0F, server.getFoodData().getExhaustionLevel(), 1e-6);
        ClientPlayNetworking.send(new MessageCrawl(true));
        assertTrue(((CrawlEntity) server).kinetic$isCrawling());
    }

    @Test
    void keyMappingsAreRegisteredAndPressedByCode() {
        assertTrue(KeyMappingHelper.REGISTERED.containsAll(java.util.List.of(KineticClient.KEY_WALL_JUMP, KineticClient.KEY_DASH)));
        assertEquals("kinetic:movement", KineticClient.KEY_DASH.getCategory().id().toString());
        // SHIFT and R are the defaults of the wall-jump and dash keys.
        press(SHIFT, R);
        assertTrue(KineticClient.KEY_WALL_JUMP.isDown() && KineticClient.KEY_DASH.isDown());
    }
}
