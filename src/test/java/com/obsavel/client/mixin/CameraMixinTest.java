/*
 * Checks that during a roll the camera turns and drops below eye height, and that a dash widens
 * the field of view until it returns to the plain value.
 */
package com.obsavel.client.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsavel.HostTest;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.junit.jupiter.api.Test;

class CameraMixinTest extends HostTest {
    @Test
    void aRollTurnsAndLowersTheFirstPersonCamera() {
        Camera camera = new Camera();
        camera.setRotation(0.0F, 0.0F);
        Quaternionf still = new Quaternionf(camera.rotation());
        press(SHIFT);
        fallAndLand(10.0, 0.9);
        tick(5);
        // Rotation and position are set again after the roll, so the roll is applied on top of the
        // same inputs as the baseline.
        camera.setRotation(0.0F, 0.0F);
        camera.setPosition(new Vec3(0.0, 1.62, 0.0));
        assertNotEquals(still, camera.rotation());
        assertTrue(camera.getPosition().y < 1.62);
    }

    @Test
    void theFieldOfViewWidensDuringADashAndReturnsAfter() {
        GameRenderer renderer = new GameRenderer();
        float plain = renderer.getFov(new Camera(), 0.0F, true);
        press(R);
        tick(1);
        assertTrue(renderer.getFov(new Camera(), 0.0F, true) > plain);
        tick(12);
        assertEquals(plain, renderer.getFov(new Camera(), 0.0F, true));
    }
}
