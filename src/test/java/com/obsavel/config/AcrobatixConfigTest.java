/*
 * Loads acrobatix.json from the loader's config directory. A missing file is written with
 * defaults, out-of-range speeds are clamped, and unreadable JSON falls back to defaults and
 * rewrites the file.
 */
package com.obsavel.config;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AcrobatixConfigTest {
    private final Path file = FabricLoader.getInstance().getConfigDir().resolve("acrobatix.json");

    @AfterEach
    void restoreDefaults() {
        AcrobatixConfig.getInstance().resetToDefaults();
    }

    @Test
    void defaultsAreWrittenWhenMissingAndValuesAreClampedOnLoad() throws Exception {
        Files.deleteIfExists(file);
        AcrobatixConfig.load();
        assertTrue(Files.readString(file).contains("\"dashDistance\": 1.08"));

        // 9.0 is clamped to the 3.0 maximum, while the other field is read as given.
        Files.writeString(file, "{\"dashDistance\": 9.0, \"doubleTapWForDash\": false}");
        AcrobatixConfig.load();
        assertEquals(3.0, AcrobatixConfig.getInstance().dashDistance);
        assertFalse(AcrobatixConfig.getInstance().doubleTapWForDash);
        // 0.1 is raised to the 0.3 minimum.
        Files.writeString(file, "{\"dashDistance\": 0.1}");
        AcrobatixConfig.load();
        assertEquals(0.3, AcrobatixConfig.getInstance().dashDistance);
    }

    @Test
    void anUnreadableFileFallsBackToDefaultsAndIsRewritten() throws Exception {
        Files.writeString(file, "{ not json");
        AcrobatixConfig.load();
        assertEquals(1.08, AcrobatixConfig.getInstance().dashDistance);
        assertTrue(Files.readString(file).contains("\"enableAutoStep\": true"));
    }
}
