// Stand-in for Fabric API's KeyMappingHelper: the mod's key mappings as the controls list holds them.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static final List<KeyMapping> REGISTERED = new ArrayList<>();

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        if (REGISTERED.contains(mapping)) throw new IllegalArgumentException("Key mapping already registered: " + mapping.getName());
        REGISTERED.add(mapping);
        return mapping;
    }
}
