// Stand-in for Minecraft's AvatarRenderState: which entity a player model is drawn for.
package net.minecraft.client.renderer.entity.state;

public class AvatarRenderState {
    public int id;
}
