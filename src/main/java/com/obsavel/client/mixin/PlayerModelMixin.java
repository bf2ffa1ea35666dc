/*
 * Overrides the local player's model angles after vanilla setupAnim, applying at most one pose per
 * frame. The roll tuck applies while rollTicks is positive, otherwise the wall-cling pose while
 * clinging, otherwise the dash lean while dashTicks is positive. The early returns give the roll
 * priority over clinging, and clinging priority over the dash. Models of other players keep their
 * vanilla pose.
 */
package com.obsavel.client.mixin;

import com.obsavel.client.KineticAnimationManager;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.player.PlayerModel;
import net.minecraft.client.renderer.entity.state.AvatarRenderState;
import net.minecraft.util.Mth;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(PlayerModel.class)
public abstract class PlayerModelMixin extends HumanoidModel<AvatarRenderState> {

    public PlayerModelMixin(ModelPart root) {
        super(root);
    }

    @Inject(method = "setupAnim(Lnet/minecraft/client/renderer/entity/state/AvatarRenderState;)V", at = @At("TAIL"))
    private void kinetic$animatePlayer(AvatarRenderState state, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();

        if (mc.player == null || mc.player.getId() != state.id) return;

        // Roll Animation
        if (KineticAnimationManager.rollTicks > 0) {
            float partialTicks = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
            // Same progress as the body rotation, so limbs and spin stay in step.
            float progress = 1.0f - ((KineticAnimationManager.rollTicks - partialTicks) / KineticAnimationManager.ROLL_TOTAL_TICKS);
            progress = Mth.clamp(progress, 0.0f, 1.0f);

            // Sine arch: zero at the start and end, full at mid-roll. At that point the head bends
            // 0.75 radians, the legs -1.15 and the arms -0.85.
            float tuck = (float) Math.sin(progress * Math.PI);
            this.head.xRot = tuck * 0.75f;
            this.body.xRot = tuck * 0.35f;
            this.rightLeg.xRot = -tuck * 1.15f;
            this.leftLeg.xRot = -tuck * 1.15f;
            this.rightArm.xRot = -tuck * 0.85f;
            this.leftArm.xRot = -tuck * 0.85f;
            return;
        }

        // Wall-Cling
        if (KineticAnimationManager.isClinging) {
            // Fixed radian angles with no easing. The arms get mirrored zRot and the legs opposite
            // xRot.
            this.rightArm.xRot = -1.35f;
            this.leftArm.xRot = -1.35f;
            this.rightArm.zRot = 0.25f;
            this.leftArm.zRot = -0.25f;
            this.rightLeg.xRot = 0.5f;
            this.leftLeg.xRot = -0.5f;
            return;
        }

        // Dash / Slide Lean
        if (KineticAnimationManager.dashTicks > 0) {
            // The lean fades linearly as dashTicks counts down.
            float progress = KineticAnimationManager.dashTicks / (float) KineticAnimationManager.DASH_TOTAL_TICKS;
            this.body.xRot = progress * 0.65f;
            // Only the head is offset from its vanilla pitch, and the other parts are overwritten.
            // With half of DASH_TOTAL_TICKS left, progress 0.5 gives the body 0.325 and the head
            // minus 0.175.
            this.head.xRot -= progress * 0.35f;
            this.rightArm.xRot = progress * 1.15f;
            this.leftArm.xRot = progress * 1.15f;
            this.rightArm.zRot = progress * 0.3f;
            this.leftArm.zRot = -progress * 0.3f;
        }
    }
}
