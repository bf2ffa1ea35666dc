// Stand-in for Minecraft's KeyMapping: a named action bound to a key code. set(code, down) is the
// keyboard handler: it sets the raw key and every mapping bound to that code.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();
    private final String name;
    private final int key;
    private final Category category;
    private boolean down;

    public KeyMapping(String name, int key, Category category) {
        this.name = name;
        this.key = key;
        this.category = category;
        ALL.add(this);
    }

    public String getName() { return name; }
    public Category getCategory() { return category; }
    public boolean isDown() { return down; }

    public static void set(int key, boolean down) {
        if (down) InputConstants.HELD_KEYS.add(key);
        else InputConstants.HELD_KEYS.remove(key);
        ALL.stream().filter(mapping -> mapping.key == key).forEach(mapping -> mapping.down = down);
    }

    public record Category(Identifier id) {
        public static final Category MOVEMENT = new Category(Identifier.fromNamespaceAndPath("minecraft", "movement"));

        public static Category register(Identifier id) {
            return new Category(id);
        }
    }
}
