/*
 * Opens the config screen through the modmenu entrypoint with a named parent, so the return to it
 * can be checked. Widgets are driven by their index in renderables: the slider at 1, the toggles
 * at 2 and 3, reset at 4 and done at 5. After each change the test reads the shared config
 * instance and the saved acrobatix.json.
 */
package com.obsavel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obsavel.HostTest;
import com.obsavel.config.AcrobatixConfig;
import com.terraformersmc.modmenu.api.ModMenuApi;

import java.nio.file.Files;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.junit.jupiter.api.Test;

class AcrobatixConfigScreenTest extends HostTest {
    /**
     * An empty anonymous screen that serves only as the parent done must return to.
     */
    private final Screen parent = new Screen(Component.literal("Mods")) {};

    private Screen open() {
        Screen screen = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(parent);
        mc.gui.setScreen(screen);
        return screen;
    }

    private String saved() throws Exception {
        return Files.readString(FabricLoader.getInstance().getConfigDir().resolve("acrobatix.json"));
    }

    @Test
    void togglesResetAndDoneActAndSave() throws Exception {
        Screen screen = open();
        assertEquals("Acrobatix Settings", screen.getTitle().getString());
        Button doubleTap = (Button) screen.renderables.get(2);
        Button autoStep = (Button) screen.renderables.get(3);
        assertEquals("Double-Tap Forward to Dash: ON", doubleTap.getMessage().getString());
        // Each toggle flips its setting and saves at once, so the file holds the new value before
        // the screen closes.
        doubleTap.onPress();
        autoStep.onPress();
        assertEquals("Double-Tap Forward to Dash: OFF", doubleTap.getMessage().getString());
        assertFalse(AcrobatixConfig.getInstance().enableAutoStep);
        assertTrue(saved().contains("\"doubleTapWForDash\": false"));

        ((Button) screen.renderables.get(4)).onPress();
        assertTrue(AcrobatixConfig.getInstance().doubleTapWForDash && AcrobatixConfig.getInstance().enableAutoStep);
        Screen rebuilt = mc.gui.screen;
        assertNotSame(screen, rebuilt);
        assertEquals("Auto-Step Effects: ON", rebuilt.renderables.get(3).getMessage().getString());

        ((Button) rebuilt.renderables.get(5)).onPress();
        assertSame(parent, mc.gui.screen);
    }

    @Test
    void theSliderShowsSpeedAndPercentAndStoresTwoDecimals() throws Exception {
        AbstractSliderButton slider = (AbstractSliderButton) open().renderables.get(1);
        assertEquals("Dash Speed: 1.08 (100%)", slider.getMessage().getString());
        // The test expects the stored speed rounded to two decimals, 1.23, both in memory and in
        // the file.
        slider.setValue(0.36725);
        assertEquals(1.23, AcrobatixConfig.getInstance().dashDistance);
        assertTrue(saved().contains("\"dashDistance\": 1.23"));
        slider.setValue(1.0);
        // The percentage is the speed over the 1.08 default: 2.50 / 1.08 ≈ 2.31, shown as 231%.
        assertEquals("Dash Speed: 2.50 (231%)", slider.getMessage().getString());
    }
}
