/*
 * Hooks the return of GameRenderer.getFov and multiplies the finished field of view by
 * KineticAnimationManager's multiplier for the same partial tick, so dashes and rolls widen the
 * view without changing how the base value is computed.
 */
package com.obsavel.client.mixin;

import com.obsavel.client.KineticAnimationManager;

import net.minecraft.client.Camera;
import net.minecraft.client.renderer.GameRenderer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(GameRenderer.class)
public abstract class GameRendererMixin {

    /**
     * Scales the finished field of view by the dash and roll multiplier.
     */
    @Inject(method = "getFov", at = @At("RETURN"), cancellable = true)
    private void kinetic$applyFovMultiplier(Camera camera, float partialTick, boolean useFovSetting, CallbackInfoReturnable<Float> cir) {
        cir.setReturnValue(cir.getReturnValue() * KineticAnimationManager.getFovMultiplier(partialTick));
    }
}
