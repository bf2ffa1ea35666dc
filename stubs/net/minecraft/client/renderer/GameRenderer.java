// Stand-in for Minecraft's GameRenderer: only its field of view, at the default 70 degrees.
package net.minecraft.client.renderer;

import net.minecraft.client.Camera;

public class GameRenderer {
    public float getFov(Camera camera, float partialTick, boolean useFovSetting) {
        // The FOV is fixed here, while Minecraft derives it from the FOV option and effects.
        return 70.0F;
    }
}
