/*
 * Hooks the end of every LocalPlayer aiStep to run wall jump, roll, dash and crawl logic, then the
 * animation tick, in that order. When auto-step is enabled in the config, it also plays a puff and
 * a quiet step sound when a sprinting, grounded player rises between 0.45 and 1.1 blocks in one
 * tick.
 */
package com.obsavel.client.mixin;

import com.obsavel.client.CrawlLogic;
import com.obsavel.client.DashLogic;
import com.obsavel.client.KineticAnimationManager;
import com.obsavel.client.RollLogic;
import com.obsavel.client.WallJumpLogic;
import com.obsavel.config.AcrobatixConfig;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(LocalPlayer.class)
public abstract class LocalPlayerMixin {

    /**
     * NaN until the first tick, so no step effect fires without a previous height. It is updated
     * every tick, even with auto-step off.
     */
    private double kinetic$lastY = Double.NaN;

    @Inject(method = "aiStep", at = @At("TAIL"))
    private void kinetic$onAiStep(CallbackInfo ci) {
        LocalPlayer player = (LocalPlayer) (Object) this;

        WallJumpLogic.doWallJump(player);
        RollLogic.doRoll(player);
        DashLogic.doDash(player);
        CrawlLogic.doCrawl(player);
        KineticAnimationManager.clientTick();

        if (AcrobatixConfig.getInstance().enableAutoStep) {
            if (!Double.isNaN(kinetic$lastY)) {
                if (player.isSprinting() && player.onGround()) {
                    double deltaY = player.getY() - kinetic$lastY;
                    // Example: a rise of 1.0 plays the effects, while 0.4 or 1.2 does not.
                    if (deltaY > 0.45 && deltaY <= 1.1) {
                        player.level().addParticle(
                                ParticleTypes.POOF,
                                player.getX(),
                                player.getY() + 0.05,
                                player.getZ(),
                                0, 0.02, 0
                        );
                        player.level().playLocalSound(
                                player.getX(), player.getY(), player.getZ(),
                                SoundEvents.SAND_STEP,
                                SoundSource.PLAYERS,
                                0.35f, 1.4f,
                                false
                        );
                    }
                }
            }
        }

        kinetic$lastY = player.getY();
    }
}
