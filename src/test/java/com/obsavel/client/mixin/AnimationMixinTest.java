/*
 * Rolls the local player, then checks that the model pose and render rotations change only for a
 * render state carrying the local player's id. A state carrying another player's id stays
 * untouched.
 */
package com.obsavel.client.mixin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import com.mojang.blaze3d.vertex.PoseStack;
import com.obsavel.HostTest;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class AnimationMixinTest extends HostTest {
    @Test
    void aRollTucksAndFlipsTheLocalPlayerOnly() {
        press(SHIFT);
        fallAndLand(10.0, 0.9);
        // The checks run five ticks after the landing that started the roll.
        tick(5);
        AvatarRenderState local = new AvatarRenderState();
        local.id = player.getId();
        AvatarRenderState other = new AvatarRenderState();
        // A second LocalPlayer only supplies a different id.
        other.id = new LocalPlayer(level).getId();

        PlayerModel model = new PlayerModel(new ModelPart());
        model.setupAnim(local);
        assertNotEquals(0.0F, model.rightLeg.xRot);
        model.setupAnim(other);
        assertEquals(0.0F, model.rightLeg.xRot);

        PoseStack localPose = new PoseStack();
        new AvatarRenderer().setupRotations(local, localPose, 0.0F, 1.0F);
        assertNotEquals(new Matrix4f(), localPose.pose());
        PoseStack otherPose = new PoseStack();
        new AvatarRenderer().setupRotations(other, otherPose, 0.0F, 1.0F);
        // An identity matrix means no rotation was applied.
        assertEquals(new Matrix4f(), otherPose.pose());
    }
}
