/*
 * Checks fall damage through the inherited server: a 3.5-block fall leaves health at 20, then a
 * 5-block fall lowers it to 18.
 */
package com.obsavel.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.obsavel.HostTest;

import org.junit.jupiter.api.Test;

class PlayerMixinTest extends HostTest {
    @Test
    void fallsUpTo3Point5BlocksAreFreeAndLongerOnesHurt() {
        server.causeFallDamage(3.5, 1.0F);
        assertEquals(20.0F, server.getHealth());
        server.causeFallDamage(5.0, 1.0F);
        assertEquals(18.0F, server.getHealth());
    }
}
