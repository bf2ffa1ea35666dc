package com.obsavel.client.mixin;

import com.obsavel.client.KineticAnimationManager;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;
import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(Camera.class)
public abstract class CameraMixin {

    @Shadow @Final private Quaternionf rotation;
    @Shadow private float xRot;
    @Shadow private float yRot;

    /**
     * Rebuilds the camera rotation after vanilla sets it, so roll and pitch offsets can be added.
     */
    @Inject(method = "setRotation", at = @At("TAIL"))
    private void kinetic$applyCameraTilt(float yRot, float xRot, CallbackInfo ci) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.getDeltaTracker() == null) return;
        
        // Only run this logic if the camera is on our own player,
        // not when spectating another entity.
        if (mc.getCameraEntity() != mc.player) {
            return;
        }
        
        float partialTicks = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        boolean isFirstPerson = mc.options.getCameraType().isFirstPerson();
        
        // Roll and pitch offsets; outside first person only half the cling tilt is kept
        float roll = isFirstPerson ? KineticAnimationManager.getCameraRoll(partialTicks) : (KineticAnimationManager.isClinging ? KineticAnimationManager.clingTilt * 0.5f : 0f);
        float pitchOffset = isFirstPerson ? KineticAnimationManager.getCameraPitchOffset(partialTicks) : 0.0f;
        
        // Only apply view matrix overrides if we actually have a non-zero effect
        if (roll != 0.0f || pitchOffset != 0.0f) {
            // Mirrors the vanilla rotation with the offsets added. Skipped when both offsets are
            // zero, leaving the vanilla rotation.
            this.rotation.rotationYXZ(
                    (float) Math.PI - yRot * Mth.DEG_TO_RAD, 
                    -(xRot + pitchOffset) * Mth.DEG_TO_RAD, 
                    roll * Mth.DEG_TO_RAD
            );
        }
    }

    /**
     * Moves the camera vertically before vanilla stores the position, first person only.
     */
    @ModifyVariable(method = "setPosition(Lnet/minecraft/world/phys/Vec3;)V", at = @At("HEAD"), argsOnly = true)
    private Vec3 kinetic$modifyCameraHeight(Vec3 pos) {
        Minecraft mc = Minecraft.getInstance();
        if (mc == null || mc.getDeltaTracker() == null) return pos;
        
        // Only run this logic if the camera is on our own player
        if (mc.getCameraEntity() != mc.player) {
            return pos;
        }

        // Only run this logic in first person
        if (!mc.options.getCameraType().isFirstPerson()) {
            return pos;
        }
        
        float partialTicks = mc.getDeltaTracker().getGameTimeDeltaPartialTick(false);
        double yOff = KineticAnimationManager.getCameraYOffset(partialTicks);
        
        // Only shift the camera vector if the animation is actively running
        if (yOff != 0.0) {
            // The offset is added on top of the position vanilla passed in, so it never
            // accumulates across frames.
            return pos.add(0.0, yOff, 0.0);
        }
        return pos;
    }
}
