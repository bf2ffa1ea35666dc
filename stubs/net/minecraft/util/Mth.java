// Stand-in for Minecraft's Mth.
package net.minecraft.util;

public class Mth {
    public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);

    public static float lerp(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    public static float clamp(float value, float min, float max) {
        // Throws when min exceeds max, unlike the game.
        return Math.clamp(value, min, max);
    }
}
