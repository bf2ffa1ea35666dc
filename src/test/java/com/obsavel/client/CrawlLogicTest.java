/*
 * Checks that Shift+Ctrl puts both the client and the server player into the swimming pose used
 * for crawling, and that a jump stands both up. It also checks that a crawl kept under a ceiling
 * ends once the player moves into open space.
 */
package com.obsavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsavel.HostTest;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Pose;

import org.junit.jupiter.api.Test;

class CrawlLogicTest extends HostTest {
    @Test
    void shiftCtrlCrawlsOnBothSidesAndJumpStandsUp() {
        press(SHIFT, CTRL);
        tick(1);
        assertEquals(Pose.SWIMMING, player.getPose());
        assertEquals(Pose.SWIMMING, server.getPose());
        release(SHIFT, CTRL);
        press(SPACE);
        tick(1);
        assertEquals(Pose.STANDING, player.getPose());
        assertEquals(Pose.STANDING, server.getPose());
    }

    @Test
    void leavingFromUnderACeilingStandsUp() {
        // A block right above the origin leaves no headroom, so the crawl survives the keys being
        // released.
        level.blocks.add(new BlockPos(0, 1, 0));
        press(SHIFT, CTRL);
        tick(1);
        release(SHIFT, CTRL);
        tick(1);
        assertTrue(CrawlLogic.isCrawling());
        player.setPos(5.0, 0.0, 5.0);
        tick(1);
        assertFalse(CrawlLogic.isCrawling());
        assertEquals(Pose.STANDING, server.getPose());
    }
}
