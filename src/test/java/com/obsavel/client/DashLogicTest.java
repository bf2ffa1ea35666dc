/*
 * Checks the dash from the dash key or a double tap of forward: speed and direction, the server's
 * exhaustion cost and the cases that block it. Every tap holds a key for one tick and then
 * releases it.
 */
package com.obsavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obsavel.HostTest;
import com.obsavel.config.AcrobatixConfig;

import net.minecraft.core.BlockPos;

import org.junit.jupiter.api.Test;

class DashLogicTest extends HostTest {
    @Test
    void dashKeySetsTheConfiguredSpeedInTheLookDirection() {
        AcrobatixConfig.getInstance().dashDistance = 1.5;
        // Yaw −90 looks along +x, so the whole horizontal speed lands in x, with 0.15 of lift and
        // 1.2 exhaustion on the server.
        player.setYRot(-90.0F);
        press(R);
        tick(1);
        assertEquals(1.5, player.getDeltaMovement().x, 1e-6);
        assertEquals(0.15, player.getDeltaMovement().y, 1e-6);
        assertEquals(1.2F, server.getFoodData().getExhaustionLevel(), 1e-6);
    }

    @Test
    void blockedByLowFoodWaterFlyingAndTheCooldown() {
        player.getFoodData().setFoodLevel(5);
        tapDash();
        player.getFoodData().setFoodLevel(20);
        level.water.add(new BlockPos(0, 0, 0));
        tapDash();
        level.water.clear();
        player.getAbilities().flying = true;
        tapDash();
        player.getAbilities().flying = false;
        // At the default yaw a dash shows in z, so z still at 0 means none of the three blocked
        // taps dashed.
        assertEquals(0.0, player.getDeltaMovement().z);

        tapDash();
        player.setDeltaMovement(0.0, 0.0, 0.0);
        // 28 ticks after the real dash a press is still refused, and the press two ticks later
        // goes through.
        tick(27);
        tapDash();
        assertEquals(0.0, player.getDeltaMovement().z);
        tapDash();
        assertEquals(1.08, player.getDeltaMovement().z, 1e-6);
    }

    @Test
    void doubleTapForwardDashesOnlyInsideItsWindowAndWhenEnabled() {
        // An 8-tick gap is too long, so the second tap only starts a new pair and the third, one
        // tick later, dashes.
        tapForward(8);
        tapForward(1);
        assertEquals(0.0, player.getDeltaMovement().z);
        tapForward(1);
        assertEquals(1.08, player.getDeltaMovement().z, 1e-6);

        tick(30);
        player.setDeltaMovement(0.0, 0.0, 0.0);
        AcrobatixConfig.getInstance().doubleTapWForDash = false;
        tapForward(1);
        tapForward(1);
        assertEquals(0.0, player.getDeltaMovement().z);
    }

    private void tapDash() {
        press(R);
        tick(1);
        release(R);
        tick(1);
    }

    /** Forward held for one tick, then released for the given number of ticks. */
    private void tapForward(int releasedTicks) {
        press(W);
        tick(1);
        release(W);
        tick(releasedTicks);
    }
}
