// Stand-in for Minecraft's CommonComponents, with the game's English words.
package net.minecraft.network.chat;

public class CommonComponents {
    public static final Component GUI_DONE = Component.literal("Done");

    public static Component optionStatus(Component name, boolean on) {
        return Component.literal(name.getString() + ": " + (on ? "ON" : "OFF"));
    }
}
