// Stand-in for Minecraft's Input: the movement keys held this tick.
package net.minecraft.world.entity.player;

public record Input(boolean forward, boolean jump) {
    public static final Input EMPTY = new Input(false, false);
}
