// Stand-in for Minecraft's ClientInput: the held movement keys and the move vector they make.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.Options;
import net.minecraft.world.entity.player.Input;
import net.minecraft.world.phys.Vec2;

public class ClientInput {
    public Input keyPresses = Input.EMPTY;
    private Vec2 moveVector = Vec2.ZERO;

    public Vec2 getMoveVector() {
        return moveVector;
    }

    public void tick() {
        Options options = Minecraft.getInstance().options;
        // Only forward and jump are read here, while Minecraft reads every movement key.
        keyPresses = new Input(options.keyUp.isDown(), options.keyJump.isDown());
        moveVector = new Vec2(0.0F, keyPresses.forward() ? 1.0F : 0.0F);
    }
}
