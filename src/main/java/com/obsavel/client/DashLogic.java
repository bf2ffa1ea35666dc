/*
 * Client-side dash. doDash counts down the cooldown and the double-tap window on each call,
 * detects a trigger from the dash key or a double tap of forward, and fires only if food, water,
 * flight, climbing and cooldown checks pass. executeDash replaces the player's velocity in the
 * input or look direction, starts the dash camera animation, plays effects, sends MessageDash and
 * restarts the cooldown. All of this state is static, so the client has a single dash state.
 */
package com.obsavel.client;

import com.obsavel.config.AcrobatixConfig;
import com.obsavel.network.MessageDash;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

@Environment(EnvType.CLIENT)
public class DashLogic {

    private static int dashCooldown = 0;
    private static boolean prevDashKeyDown = false;

    /**
     * Counts the calls left in which a second forward press still counts as a double tap.
     */
    private static int forwardDoubleTapTimer = 0;
    private static boolean prevForwardDown = false;

    /**
     * Measured in calls of doDash.
     */
    public static final int COOLDOWN_TICKS = 30;
    /**
     * Serves as the 100% reference for the slider label; the dash itself moves at dashDistance
     * from the config.
     */
    public static final double DASH_SPEED = 1.08;

    public static int getDashCooldown() { return dashCooldown; }

    public static void doDash(LocalPlayer pl) {
        if (pl == null || pl.level() == null) return;

        // Counters are decremented before the trigger check, so after a dash sets the cooldown to
        // 30, the 30th following call brings it to 0 and a dash may fire again.
        if (dashCooldown > 0) dashCooldown--;
        if (forwardDoubleTapTimer > 0) forwardDoubleTapTimer--;

        // Trails small gusts while more than 4 ticks of the dash animation remain.
        if (KineticAnimationManager.dashTicks > 4) {
            pl.level().addParticle(ParticleTypes.SMALL_GUST,
                    pl.getX() + (pl.getRandom().nextDouble() - 0.5) * 0.3,
                    pl.getY() + 0.3 + (pl.getRandom().nextDouble() - 0.5) * 0.3,
                    pl.getZ() + (pl.getRandom().nextDouble() - 0.5) * 0.3,
                    0, 0.01, 0);
        }

        boolean dashKeyDown = KineticClient.KEY_DASH.isDown();
        boolean forwardDown = pl.input.keyPresses.forward();
        boolean triggered = false;

        // The dash key takes priority, and a double tap is checked only when the key was not just
        // pressed.
        if (dashKeyDown && !prevDashKeyDown) {
            triggered = true;
        } else if (AcrobatixConfig.getInstance().doubleTapWForDash) {
            if (forwardDown && !prevForwardDown) {
                if (forwardDoubleTapTimer > 0) {
                    triggered = true;
                    forwardDoubleTapTimer = 0;
                } else {
                    // The first press opens the window; because of the decrement above, a second
                    // press within the next 6 calls triggers, and resetting the timer to 0 keeps a
                    // third press from chaining.
                    forwardDoubleTapTimer = 7;
                }
            }
        }

        if (triggered) {
            // At least 6 food points are required before a dash can fire.
            boolean hasEnoughFood = pl.getFoodData().getFoodLevel() >= 6;
            boolean notInWater = !pl.isInWater();
            boolean notFlying = !pl.getAbilities().flying && !pl.isFallFlying();
            boolean notClimbing = !pl.onClimbable();

            if (dashCooldown == 0 && hasEnoughFood && notInWater && notFlying && notClimbing) {
                executeDash(pl);
            }
        }

        prevDashKeyDown = dashKeyDown;
        prevForwardDown = forwardDown;
    }

    private static void executeDash(LocalPlayer pl) {
        Vec3 look = pl.getLookAngle();
        // Flattens the look vector so that looking up or down does not tilt the dash.
        Vec3 forward = new Vec3(look.x, 0, look.z).normalize();

        float inputX = pl.input.getMoveVector().x;
        float inputZ = pl.input.getMoveVector().y;
        Vec3 dashDirection = forward;

        // Any movement input overrides the look direction, so holding a strafe key dashes
        // sideways; with no input the dash follows the view.
        if (inputX != 0 || inputZ != 0) {
            float sinYaw = (float)Math.sin(pl.getYRot() * Mth.DEG_TO_RAD);
            float cosYaw = (float)Math.cos(pl.getYRot() * Mth.DEG_TO_RAD);
            // Rotates movement input by the yaw.
            dashDirection = new Vec3(inputX * cosYaw - inputZ * sinYaw, 0, inputZ * cosYaw + inputX * sinYaw).normalize();
        }

        // Pull the configurable speed from AcrobatixConfig
        double speed = AcrobatixConfig.getInstance().dashDistance;
        // On the ground the dash adds a 0.15 hop; in the air it keeps upward motion but at least
        // 0.08, so a fall is replaced by a slight lift.
        double yHop = pl.onGround() ? 0.15 : Math.max(pl.getDeltaMovement().y, 0.08);
        // Horizontal motion is replaced, not added, so a 1.08 dash due north on the ground always
        // becomes (0, 0.15, -1.08) whatever the prior momentum.
        pl.setDeltaMovement(dashDirection.x * speed, yHop, dashDirection.z * speed);

        KineticAnimationManager.triggerDash();

        pl.level().playLocalSound(pl.getX(), pl.getY(), pl.getZ(), SoundEvents.WIND_CHARGE_THROW, SoundSource.PLAYERS, 0.95F, 1.35F, false);
        pl.level().playLocalSound(pl.getX(), pl.getY(), pl.getZ(), SoundEvents.CAMEL_DASH, SoundSource.PLAYERS, 0.75F, 1.45F, false);
        pl.level().playLocalSound(pl.getX(), pl.getY(), pl.getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 0.55F, 1.55F, false);

        pl.level().addParticle(ParticleTypes.GUST, pl.getX(), pl.getY() + 0.5, pl.getZ(), 0, 0, 0);

        for (int i = 0; i < 12; i++) {
            double spreadX = (pl.getRandom().nextDouble() - 0.5) * 0.45;
            double spreadY = pl.getRandom().nextDouble() * 1.0;
            double spreadZ = (pl.getRandom().nextDouble() - 0.5) * 0.45;

            // Spread the trail over a length proportional to the dash speed
            double trailDist = (i / 12.0) * (speed * 1.3);

            pl.level().addParticle(ParticleTypes.SMALL_GUST,
                    pl.getX() - dashDirection.x * trailDist + spreadX,
                    pl.getY() + spreadY,
                    pl.getZ() - dashDirection.z * trailDist + spreadZ,
                    -dashDirection.x * 0.22, 0.03, -dashDirection.z * 0.22);
        }

        // The server receives this through MessageDash::handle, registered in KineticMod.
        ClientPlayNetworking.send(new MessageDash());
        dashCooldown = COOLDOWN_TICKS;
    }
}
