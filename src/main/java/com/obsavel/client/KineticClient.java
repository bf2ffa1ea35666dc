/*
 * Client entry point that loads the config and registers two key mappings, wall jump and dash,
 * under a custom movement category. The mappings are public statics, so client logic such as
 * DashLogic polls them directly with isDown().
 */
package com.obsavel.client;

import com.obsavel.config.AcrobatixConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.minecraft.client.KeyMapping;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Environment(EnvType.CLIENT)
public class KineticClient implements ClientModInitializer {
    public static final Logger LOGGER = LoggerFactory.getLogger("kinetic");

    /**
     * As a static initializer listed above the mappings, it runs before both key mappings that
     * reference it are constructed.
     */
    public static final KeyMapping.Category KEY_CATEGORY_KINETIC =
            KeyMapping.Category.register(Identifier.fromNamespaceAndPath("kinetic", "movement"));

    /**
     * 340 is the left-shift code also checked in CrawlLogic, so this default overlaps the crawl
     * combo.
     */
    public static final KeyMapping KEY_WALL_JUMP = new KeyMapping(
            "key.kinetic.wall_jump",
            340,
            KEY_CATEGORY_KINETIC
    );

    public static final KeyMapping KEY_DASH = new KeyMapping(
            "key.kinetic.dash",
            82,
            KEY_CATEGORY_KINETIC
    );

    @Override
    public void onInitializeClient() {
        // KineticMod's common initializer also calls load, so on a client the config is loaded by
        // both entry points.
        AcrobatixConfig.load();
        LOGGER.info("Acrobatix Client initialized - Controls and Config active!");

        KeyMappingHelper.registerKeyMapping(KEY_WALL_JUMP);
        KeyMappingHelper.registerKeyMapping(KEY_DASH);
    }
}
