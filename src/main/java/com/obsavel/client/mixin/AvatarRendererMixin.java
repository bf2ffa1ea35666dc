/*
 * Adds a full turn about the X axis to the local player's body while
 * KineticAnimationManager.rollTicks is positive. The injection runs after the vanilla
 * setupRotations, and other entities' render states are skipped by comparing ids.
 */
package com.obsavel.client.mixin;

import com.obsavel.client.KineticAnimationManager;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.player.AvatarRenderer;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(AvatarRenderer.class)
public abstract class AvatarRendererMixin {

    @Inject(method = "setupRotations(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;Lcom/mojang/blaze3d/vertex/PoseStack;FF)V",
            at = @At("TAIL"))
    private void kinetic$applyRollRotation(AvatarRenderState state, PoseStack poseStack, float bodyYRot, float scale, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null || mc.player.getId() != state.id) return;

        if (KineticAnimationManager.rollTicks > 0) {
            float partialTicks = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
            // rollTicks counts down, so progress rises from 0 to 1, eased by partial ticks.
            float progress = 1.0f - ((KineticAnimationManager.rollTicks - partialTicks) / KineticAnimationManager.ROLL_TOTAL_TICKS);
            progress = Mth.clamp(progress, 0.0f, 1.0f);

            // Cosine easing starts and ends slowly, so progress 0.5 gives smooth 0.5, a 180 degree
            // turn. The pivot sits 0.65 up and is lowered by a sine dip of up to 0.35 at mid-roll.
            float smooth = (float) (0.5 - 0.5 * Math.cos(progress * Math.PI));
            float rollAngle = -smooth * 360.0f;

            float dip = (float) Math.sin(progress * Math.PI) * 0.35f;
            poseStack.translate(0.0f, 0.65f - dip, 0.0f);
            poseStack.rotateDegrees(Axis.XP, rollAngle);
            poseStack.translate(0.0f, -0.65f, 0.0f);
        }
    }
}
