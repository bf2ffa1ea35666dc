// Stand-in for Minecraft's LocalPlayer: the client's own player; aiStep reads the keys into its input.
package net.minecraft.client.player;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class LocalPlayer extends Player {
    public final ClientInput input = new ClientInput();

    public LocalPlayer(Level level) {
        super(level);
    }

    @Override
    public void aiStep() {
        input.tick();
    }
}
