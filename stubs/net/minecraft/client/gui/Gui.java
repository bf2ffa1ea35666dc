// Stand-in for Minecraft's Gui: the open screen, built at a 320x240 scaled window when it opens.
package net.minecraft.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;

public class Gui {
    private final Minecraft minecraft;
    public Screen screen;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    public void setScreen(Screen screen) {
        // The old screen gets no removed() call here, unlike in Minecraft.setScreen.
        this.screen = screen;
        if (screen != null) screen.init(minecraft, 320, 240);
    }
}
