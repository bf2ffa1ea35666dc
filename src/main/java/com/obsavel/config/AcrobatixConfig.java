/*
 * Holds the mod's settings as one shared instance that is read from and written to a
 * pretty-printed JSON file in the loader's config directory. load replaces that instance with the
 * file's contents and clamps them. When the file is missing, empty or unreadable, load writes
 * fresh defaults instead, and getInstance hands out whatever load left in place.
 */
package com.obsavel.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.obsavel.KineticMod;

import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public class AcrobatixConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path CONFIG_FILE = FabricLoader.getInstance().getConfigDir().resolve("acrobatix.json");
    /**
     * load replaces this wholesale, so callers should fetch it through getInstance after loading
     * rather than keep an older reference.
     */
    private static AcrobatixConfig INSTANCE = new AcrobatixConfig();

    public double dashDistance = 1.08;
    public boolean doubleTapWForDash = true;
    public boolean enableAutoStep = true;

    public static AcrobatixConfig getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AcrobatixConfig();
        }
        return INSTANCE;
    }

    public static void load() {
        if (Files.exists(CONFIG_FILE)) {
            try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
                AcrobatixConfig loaded = GSON.fromJson(reader, AcrobatixConfig.class);
                if (loaded != null) {
                    INSTANCE = loaded;
                    // Gson fills the fields straight from the file, so the range is enforced here
                    // before anything reads it.
                    INSTANCE.validate();
                    return;
                }
            } catch (Exception e) {
                KineticMod.LOGGER.error("Failed to load Acrobatix config, using defaults", e);
            }
        }
        // Missing, empty or unreadable file: fall back to defaults and write them out
        INSTANCE = new AcrobatixConfig();
        // A failed parse also ends up here, so an unreadable file is overwritten with defaults.
        INSTANCE.save();
    }

    public void save() {
        try {
            if (CONFIG_FILE.getParent() != null) {
                Files.createDirectories(CONFIG_FILE.getParent());
            }
            try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                GSON.toJson(this, writer);
            }
        } catch (Exception e) {
            KineticMod.LOGGER.error("Failed to save Acrobatix config", e);
        }
    }

    public void resetToDefaults() {
        dashDistance = 1.08;
        doubleTapWForDash = true;
        enableAutoStep = true;
        save();
    }

    private void validate() {
        // Keeps the dash between 0.3 and 3.0. NaN or 0.1 becomes 0.3, and 5.0 becomes 3.0.
        if (Double.isNaN(dashDistance) || dashDistance < 0.3) dashDistance = 0.3;
        if (dashDistance > 3.0) dashDistance = 3.0;
    }
}
