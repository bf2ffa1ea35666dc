package com.obsavel;

import com.mojang.blaze3d.platform.InputConstants;
import com.obsavel.client.CrawlLogic;
import com.obsavel.config.AcrobatixConfig;

import example.ExampleSession;

import java.util.List;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.BeforeEach;

/**
 * Boots the mod once through its entrypoints, then gives each test a fresh level and players.
 */
public abstract class HostTest {
    /**
     * GLFW key codes, the same as in ExampleSession.
     */
    protected static final int W = 87, SPACE = 32, CTRL = 341, SHIFT = 340, R = 82;
    protected Minecraft mc;
    protected Level level;
    protected LocalPlayer player;
    protected ServerPlayer server;

    @BeforeEach
    void joinFreshWorld() {
        // Boots only on the first call; later tests reuse the client.
        mc = ExampleSession.boot();
        // The config is one shared instance, so one test's edits would otherwise leak into the
        // next.
        AcrobatixConfig.getInstance().resetToDefaults();
        // A copy is walked, since releasing a key can change HELD_KEYS.
        List.copyOf(InputConstants.HELD_KEYS).forEach(key -> KeyMapping.set(key, false));
        level = new Level();
        player = ExampleSession.join(level);
        server = mc.singleplayerServer.player;
        // Crawl state is static and survives from the previous test.
        CrawlLogic.setCrawlState(player, false);
        player.setOnGround(true);
        // Lets every cooldown, key window and animation timer of an earlier test run out.
        tick(40);
        // Drops sounds made during the warm-up ticks.
        level.sounds.clear();
    }

    protected void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            player.tick();
            server.tick();
        }
    }

    protected static void press(int... keys) {
        for (int key : keys) KeyMapping.set(key, true);
    }

    protected static void release(int... keys) {
        for (int key : keys) KeyMapping.set(key, false);
    }

    /** One airborne tick falling at the given speed with the given fall distance on both sides, then the landing tick. */
    protected void fallAndLand(double fallDistance, double speed) {
        player.setOnGround(false);
        player.setDeltaMovement(0.0, -speed, 0.0);
        player.fallDistance = fallDistance;
        server.fallDistance = fallDistance;
        tick(1);
        player.setOnGround(true);
        tick(1);
    }
}
