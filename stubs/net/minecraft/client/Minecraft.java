// Stand-in for Minecraft's client: the pieces of the game the mod reads, which the host fills in.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;

public class Minecraft {
    private static Minecraft instance;
    public final Options options = new Options();
    /**
     * Screens open through gui here; in Minecraft, screen and setScreen live on Minecraft itself.
     */
    public final Gui gui = new Gui(this);
    public final Font font = new Font();
    private final DeltaTracker deltaTracker = new DeltaTracker();
    public LocalPlayer player;
    public Entity cameraEntity;
    public MinecraftServer singleplayerServer;

    public Minecraft() {
        instance = this;
    }

    public static Minecraft getInstance() {
        return instance;
    }

    public DeltaTracker getDeltaTracker() {
        return deltaTracker;
    }

    public Entity getCameraEntity() {
        return cameraEntity;
    }
}
