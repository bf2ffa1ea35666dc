/*
 * Lands the player with the wall-jump key held and checks the roll: the fall cut on client and
 * server, exhaustion, the forward push, the sound and the animation timer. It also covers each
 * case that prevents a roll.
 */
package com.obsavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsavel.HostTest;

import net.minecraft.core.BlockPos;
import net.minecraft.sounds.SoundEvents;

import org.junit.jupiter.api.Test;

class RollLogicTest extends HostTest {
    @Test
    void landingWithTheKeyHeldRollsAndCutsTheFallOnBothSides() {
        press(SHIFT);
        fallAndLand(10.0, 0.9);
        // 10 − 7 leaves 3.0 on both sides.
        assertEquals(3.0, player.fallDistance, 1e-6);
        assertEquals(3.0, server.fallDistance, 1e-6);
        assertEquals(1.0F, server.getFoodData().getExhaustionLevel(), 1e-6);
        assertEquals(0.652, player.getDeltaMovement().z, 1e-6);
        assertTrue(level.sounds.contains(SoundEvents.WOOL_FALL));
        assertEquals(KineticAnimationManager.ROLL_TOTAL_TICKS - 1, KineticAnimationManager.rollTicks);
    }

    @Test
    void anEarlierPressCountsAndFallsAbove26OnlyLoseFour() {
        // The key is held only on an airborne tick before the landing, and it still counts.
        press(SHIFT);
        player.setOnGround(false);
        tick(1);
        release(SHIFT);
        fallAndLand(30.0, 1.2);
        assertEquals(26.0, player.fallDistance, 1e-6);
    }

    @Test
    void noRollWithLowFoodInLiquidAfterASlowFallOrDuringTheCooldown() {
        press(SHIFT);
        player.getFoodData().setFoodLevel(5);
        fallAndLand(10.0, 0.9);
        assertEquals(10.0, player.fallDistance);
        player.getFoodData().setFoodLevel(20);

        level.water.add(new BlockPos(0, 0, 0));
        fallAndLand(10.0, 0.9);
        assertEquals(10.0, player.fallDistance);
        level.water.clear();

        // 0.5 blocks per tick is too slow a fall to roll.
        fallAndLand(10.0, 0.5);
        assertEquals(10.0, player.fallDistance);

        // The first of these rolls and starts the cooldown, so the second, two ticks later, keeps
        // its full 10.
        fallAndLand(10.0, 0.9);
        fallAndLand(10.0, 0.9);
        assertEquals(10.0, player.fallDistance);
        tick(20);
        fallAndLand(10.0, 0.9);
        assertEquals(3.0, player.fallDistance, 1e-6);
    }
}
