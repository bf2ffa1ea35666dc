/*
 * Plugs into Mod Menu so its config button opens AcrobatixConfigScreen, with the current screen
 * passed in as the parent to return to.
 */
package com.obsavel.client;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

@Environment(EnvType.CLIENT)
public class AcrobatixModMenu implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return AcrobatixConfigScreen::new;
    }
}
