// Stand-in for Minecraft's AvatarRenderer: the body rotation step, which draws nothing here.
package net.minecraft.client.renderer.entity.player;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.entity.state.AvatarRenderState;

public class AvatarRenderer {
    /**
     * This is empty here, while Minecraft turns the pose stack by the body rotation.
     */
    public void setupRotations(AvatarRenderState state, PoseStack poseStack, float bodyRot, float scale) {}
}
