/*
 * Starts each test falling at 0.5 blocks per tick just west of a two-block wall, with 4 blocks
 * fallen on both sides. The tests check the cling, the wall jump and the cases that prevent
 * clinging.
 */
package com.obsavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsavel.HostTest;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WallJumpLogicTest extends HostTest {
    @BeforeEach
    void fallBesideAWallToTheEast() {
        level.blocks.add(new BlockPos(1, 0, 0));
        level.blocks.add(new BlockPos(1, 1, 0));
        // Close enough to the wall face at x 1 that WallJumpLogic's probe finds the wall to the
        // east.
        player.setPos(0.65, 0.0, 0.5);
        player.setOnGround(false);
        player.setDeltaMovement(0.0, -0.5, 0.0);
        player.fallDistance = 4.0;
        server.fallDistance = 4.0;
    }

    @Test
    void holdingTheKeyClingsAndSlidesAndForgivesTheFall() {
        press(SHIFT);
        tick(1);
        // max(−0.5, −0.08) caps the fall at the slide speed.
        assertEquals(-WallJumpLogic.SLIDE_SPEED, player.getDeltaMovement().y, 1e-9);
        assertTrue(KineticAnimationManager.isClinging);
        assertEquals(Direction.EAST, KineticAnimationManager.clingWallDirection);
        assertEquals(0.0, player.fallDistance);
        // Starting the cling zeroes the client's fall distance and sends 0 to the server.
        assertEquals(0.0, server.fallDistance);
        release(SHIFT);
        tick(1);
        assertFalse(KineticAnimationManager.isClinging);
    }

    @Test
    void jumpWhileClingingPushesUpAndAwayAndTellsTheServer() {
        press(SHIFT);
        tick(1);
        // Jump is pressed only after the cling has begun, because a jump counts only as a fresh
        // press while already clinging.
        press(SPACE);
        tick(1);
        // The wall lies east, step x 1, so the push is −0.45 in x with 0.55 upward.
        assertEquals(-WallJumpLogic.JUMP_AWAY, player.getDeltaMovement().x, 1e-9);
        assertEquals(WallJumpLogic.JUMP_UP, player.getDeltaMovement().y, 1e-9);
        assertFalse(KineticAnimationManager.isClinging);
        assertEquals(KineticAnimationManager.WALL_JUMP_TOTAL_TICKS - 1, KineticAnimationManager.wallJumpTicks);
        assertEquals(-5.0F, KineticAnimationManager.wallJumpRollKick);
        assertEquals(0.8F, server.getFoodData().getExhaustionLevel(), 1e-6);
    }

    @Test
    void noClingWithLowFoodOrOnTheGround() {
        press(SHIFT);
        player.getFoodData().setFoodLevel(5);
        tick(1);
        assertFalse(KineticAnimationManager.isClinging);
        // Without a cling no fall-distance message is sent, so the server keeps 4.
        assertEquals(4.0, server.fallDistance);
        player.getFoodData().setFoodLevel(20);
        player.setOnGround(true);
        tick(1);
        assertFalse(KineticAnimationManager.isClinging);
    }
}
