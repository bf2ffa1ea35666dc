// Stand-in for Minecraft's InputConstants: which raw key codes are held.
package com.mojang.blaze3d.platform;

import java.util.HashSet;
import java.util.Set;

public class InputConstants {
    public static final Set<Integer> HELD_KEYS = new HashSet<>();

    public static boolean isKeyDown(int key) {
        return HELD_KEYS.contains(key);
    }
}
