/*
 * Checks that a sprinting player moved up a block plays a step sound while auto-step effects are
 * on, and none once they are off.
 */
package com.obsavel.client.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obsavel.HostTest;
import com.obsavel.config.AcrobatixConfig;

import java.util.List;

import net.minecraft.sounds.SoundEvents;

import org.junit.jupiter.api.Test;

class LocalPlayerMixinTest extends HostTest {
    @Test
    void sprintingUpABlockPlaysTheStepOnlyWhileAutoStepIsOn() {
        player.setSprinting(true);
        player.setPos(0.0, 1.0, 0.0);
        tick(1);
        assertEquals(List.of(SoundEvents.SAND_STEP), level.sounds);

        AcrobatixConfig.getInstance().enableAutoStep = false;
        player.setPos(0.0, 2.0, 0.0);
        tick(1);
        // Still one sound: the second rise added nothing.
        assertEquals(1, level.sounds.size());
    }
}
