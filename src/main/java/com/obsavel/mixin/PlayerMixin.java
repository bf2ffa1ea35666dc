/*
 * Adds a per-player crawling flag to the game's Player, uses it to change the pose the player asks
 * for, and softens short falls. The flag starts false and changes only through the setter. The
 * pose hook reads it each time the desired pose is requested.
 */
package com.obsavel.mixin;

import com.obsavel.CrawlEntity;

import net.minecraft.world.entity.Pose;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Player.class)
public abstract class PlayerMixin implements CrawlEntity {
    private boolean kinetic$isCrawling = false;

    @Override
    public boolean kinetic$isCrawling() {
        return kinetic$isCrawling;
    }

    @Override
    public void kinetic$setCrawling(boolean crawling) {
        this.kinetic$isCrawling = crawling;
    }
        
    // Short falls up to 3.5 blocks deal no damage
    @ModifyVariable(method = "causeFallDamage", at = @At("HEAD"), argsOnly = true, ordinal = 0)
    private double kinetic$modifyFallDamage(double fallDistance) {
        // Zero or negative distances pass through untouched. A distance of 3.5 becomes 0.0, while
        // 3.6 is kept as is.
        if (fallDistance > 0 && fallDistance <= 3.5) {
            return 0.0;
        }
        return fallDistance;
    }

    @Inject(method = "getDesiredPose", at = @At("RETURN"), cancellable = true)
    private void kinetic$modifyDesiredPose(CallbackInfoReturnable<Pose> cir) {
        Player self = (Player)(Object)this;
        // Sleeping, gliding, spin attacks and ability flight keep their own pose even while the
        // flag is set.
        if (this.kinetic$isCrawling && !self.isSleeping() && !self.isFallFlying() && !self.isAutoSpinAttack() && !self.getAbilities().flying) {
            cir.setReturnValue(Pose.SWIMMING);
        }
    }
}
