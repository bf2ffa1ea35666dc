/*
 * Holds shared static animation state for roll, dash, wall cling and wall jump, and turns it into
 * camera adjustments. Triggers set a countdown to its full length, clientTick decrements each
 * countdown and eases the cling tilt, and the getters blend the remaining ticks with partialTicks
 * to give smooth per-frame roll, pitch, vertical offset and field-of-view values. When several
 * animations are active, a getter sums their contributions.
 */
package com.obsavel.client;

import net.minecraft.core.Direction;
import net.minecraft.util.Mth;

public class KineticAnimationManager {

    // === ROLL ===
    public static int rollTicks = 0;
    public static final int ROLL_TOTAL_TICKS = 14;

    // === DASH ===
    public static int dashTicks = 0;
    public static final int DASH_TOTAL_TICKS = 12;

    // === WALL CLING ===
    public static boolean isClinging = false;
    /**
     * Only horizontal directions produce a tilt.
     */
    public static Direction clingWallDirection = Direction.UP;

    /**
     * A smoothed roll that eases toward ±4.5 while clinging and back to 0 afterwards.
     */
    public static float clingTilt = 0.0F;

    // === WALL JUMP ===
    public static int wallJumpTicks = 0;
    public static final int WALL_JUMP_TOTAL_TICKS = 8;
    public static float wallJumpPitchKick = 0.0F;
    public static float wallJumpRollKick = 0.0F;

    // --- Triggers ---
    public static void triggerRoll() { rollTicks = ROLL_TOTAL_TICKS; }
    public static void triggerDash() { dashTicks = DASH_TOTAL_TICKS; }

    public static void triggerWallJump(Direction wallDir) {
        wallJumpTicks = WALL_JUMP_TOTAL_TICKS;
        // A null wall restarts the countdown but keeps the previous kick values.
        if (wallDir != null) {
            wallJumpPitchKick = -3.0F;
            // East and north walls kick the roll one way, and south and west walls kick it the
            // other.
            wallJumpRollKick = (wallDir == Direction.EAST || wallDir == Direction.NORTH) ? -5.0F : 5.0F;
        }
    }

    public static void setClinging(boolean clinging, Direction wallDir) {
        isClinging = clinging;
        clingWallDirection = wallDir;
    }

    // --- Per-tick update ---
    public static void clientTick() {
        if (rollTicks > 0) rollTicks--;
        if (dashTicks > 0) dashTicks--;
        if (wallJumpTicks > 0) wallJumpTicks--;

        float targetTilt = 0.0F;
        if (isClinging && clingWallDirection != null && clingWallDirection.getAxis().isHorizontal()) {
            targetTilt = (clingWallDirection == Direction.EAST || clingWallDirection == Direction.NORTH)
                    ? 4.5F : -4.5F;
        }

        // Covers 20% of the remaining gap each tick; from 0 toward 4.5 that gives 0.9, then 1.62,
        // then about 2.20.
        clingTilt = Mth.lerp(0.2F, clingTilt, targetTilt);
    }

    public static float getCameraRoll(float partialTicks) {
        float roll = 0.0F;

        if (rollTicks > 0) {
            // Progress runs from 0 to 1 over the roll; with rollTicks at 7 and partialTicks at 0.5
            // it is 1 - 6.5/14 ≈ 0.54.
            float progress = 1.0F - (rollTicks - partialTicks) / ROLL_TOTAL_TICKS;
            progress = Mth.clamp(progress, 0.0F, 1.0F);
            // The sine arc peaks at 12 halfway through and returns to 0 at the end.
            roll += (float)Math.sin(progress * Math.PI) * 12.0F;
        }

        if (isClinging || Math.abs(clingTilt) > 0.01F) {
            roll += clingTilt;
        }

        if (wallJumpTicks > 0) {
            // Unlike the roll, this fades from the full kick down to zero as the countdown runs
            // out.
            float progress = wallJumpTicks - partialTicks;
            progress /= WALL_JUMP_TOTAL_TICKS;
            progress = Mth.clamp(progress, 0.0F, 1.0F);
            roll += wallJumpRollKick * progress;
        }

        return roll;
    }

    public static float getCameraPitchOffset(float partialTicks) {
        float pitch = 0.0F;

        if (rollTicks > 0) {
            float progress = 1.0F - (rollTicks - partialTicks) / ROLL_TOTAL_TICKS;
            progress = Mth.clamp(progress, 0.0F, 1.0F);
            // A cosine ease from 0 to 1, so the pitch adds a full 360 turn across the roll, moving
            // slowly at both ends.
            float smooth = (float)(0.5 - 0.5 * Math.cos(progress * Math.PI));
            pitch += smooth * 360.0F;
        }

        if (dashTicks > 0) {
            // Dash pitch starts at 4.5 and falls linearly to 0.
            float progress = (dashTicks - partialTicks) / DASH_TOTAL_TICKS;
            progress = Mth.clamp(progress, 0.0F, 1.0F);
            pitch += progress * 4.5F;
        }

        if (wallJumpTicks > 0) {
            float progress = (wallJumpTicks - partialTicks) / WALL_JUMP_TOTAL_TICKS;
            progress = Mth.clamp(progress, 0.0F, 1.0F);
            pitch += wallJumpPitchKick * progress;
        }

        return pitch;
    }

    public static double getCameraYOffset(float partialTicks) {
        if (rollTicks > 0) {
            float progress = 1.0F - (rollTicks - partialTicks) / ROLL_TOTAL_TICKS;
            progress = Mth.clamp(progress, 0.0F, 1.0F);
            // Dips the camera by up to 0.45 at the midpoint of the roll.
            return -Math.sin(progress * Math.PI) * 0.45;
        }
        return 0.0;
    }

    public static float getFovMultiplier(float partialTicks) {
        float fov = 1.0F;

        if (dashTicks > 0) {
            float progress = (dashTicks - partialTicks) / DASH_TOTAL_TICKS;
            progress = Mth.clamp(progress, 0.0F, 1.0F);
            // A quarter sine of the remaining progress, so the widening is largest (1.15) just
            // after the trigger and shrinks toward 1 as the dash ends.
            fov += (float)Math.sin(progress * Math.PI * 0.5) * 0.15F;
        }

        if (rollTicks > 0) {
            float progress = 1.0F - (rollTicks - partialTicks) / ROLL_TOTAL_TICKS;
            progress = Mth.clamp(progress, 0.0F, 1.0F);

            // The first 35% of the roll narrows the view by up to 0.04 and the rest widens it by
            // up to 0.05; progress 0.675 is the middle of the second phase and gives 1.05.
            if (progress < 0.35F) {
                float t = progress / 0.35F;
                fov -= (float)Math.sin(t * Math.PI) * 0.04F;
            } else {
                float t = (progress - 0.35F) / 0.65F;
                fov += (float)Math.sin(t * Math.PI) * 0.05F;
            }
        }

        return fov;
    }
}
