package com.obsavel.client;

import com.obsavel.network.MessageFallDistance;
import com.obsavel.network.MessageWallJump;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.phys.Vec3;

/**
 * Client-side wall cling and wall jump driven once per tick from the local player's aiStep; like
 * the roll, all state is static and tracks a single local player.
 */
@Environment(EnvType.CLIENT)
public class WallJumpLogic {

    private static boolean isClinging = false;
    private static boolean prevJumpDown = false;
    private static int wallJumpCooldown = 0;

    /** How far past the player's box a wall is looked for. */
    public static final double WALL_REACH = 0.1;
    /** Fastest fall while clinging, in blocks per tick. */
    public static final double SLIDE_SPEED = 0.08;
    /**
     * Wall-jump velocities in blocks per tick: JUMP_UP upward, JUMP_AWAY horizontally off the
     * wall.
     */
    public static final double JUMP_UP = 0.55;
    public static final double JUMP_AWAY = 0.45;
    /**
     * Counted in calls to doWallJump, one per tick.
     */
    public static final int COOLDOWN_TICKS = 10;

    /**
     * Runs once per tick. After a jump sets the cooldown to 10, the tenth following call counts it
     * down to 0 and may cling again.
     */
    public static void doWallJump(LocalPlayer pl) {
        if (pl == null || pl.level() == null) return;

        if (wallJumpCooldown > 0) wallJumpCooldown--;

        boolean jumpDown = pl.input.keyPresses.jump();
        // No wall is looked for on the ground, so landing always ends a cling.
        Direction wall = pl.onGround() ? null : findWall(pl);

        // Same guards as the roll and the dash; the cooldown also keeps a fresh jump from
        // re-clinging to the wall it just left.
        boolean hasEnoughFood = pl.getFoodData().getFoodLevel() >= 6;
        boolean notInWater = !pl.isInWater();
        boolean notFlying = !pl.getAbilities().flying && !pl.isFallFlying();
        boolean canCling = wall != null && KineticClient.KEY_WALL_JUMP.isDown()
                && hasEnoughFood && notInWater && notFlying && wallJumpCooldown == 0;

        if (!canCling) {
            // Landing, leaving the wall or releasing the key ends the cling.
            if (isClinging) stopClinging();
        } else if (isClinging && jumpDown && !prevJumpDown) {
            executeWallJump(pl, wall);
        } else {
            if (!isClinging) startClinging(pl);
            KineticAnimationManager.setClinging(true, wall);
            // The fall slows to a slide; rising and sideways motion are left alone.
            Vec3 motion = pl.getDeltaMovement();
            // A fall of -0.5 becomes -0.08, while a rise of 0.3 stays 0.3.
            pl.setDeltaMovement(motion.x, Math.max(motion.y, -SLIDE_SPEED), motion.z);
        }

        // Updated on every path, so a jump held since before the cling does not count as a press.
        prevJumpDown = jumpDown;
    }

    /**
     * The first horizontal direction whose neighbouring space collides with the level, or null.
     */
    private static Direction findWall(LocalPlayer pl) {
        // In a corner, the first horizontal direction in Direction's order wins.
        for (Direction dir : Direction.values()) {
            if (dir.getAxis().isHorizontal()
                    && !pl.level().noCollision(pl, pl.getBoundingBox().move(dir.getStepX() * WALL_REACH, 0.0, dir.getStepZ() * WALL_REACH))) {
                return dir;
            }
        }
        return null;
    }

    private static void startClinging(LocalPlayer pl) {
        isClinging = true;
        // The cling catches the fall, so the distance fallen so far is forgiven on both sides.
        pl.fallDistance = 0.0;
        // Sets the server's fall distance to 0 as well.
        ClientPlayNetworking.send(new MessageFallDistance(0.0));

        pl.level().playLocalSound(pl.getX(), pl.getY(), pl.getZ(), SoundEvents.WOOL_STEP, SoundSource.PLAYERS, 0.6F, 0.9F, false);
    }

    private static void stopClinging() {
        isClinging = false;
        KineticAnimationManager.setClinging(false, null);
    }

    private static void executeWallJump(LocalPlayer pl, Direction wall) {
        // Straight up and away from the wall, opposite the direction the wall lies in.
        pl.setDeltaMovement(-wall.getStepX() * JUMP_AWAY, JUMP_UP, -wall.getStepZ() * JUMP_AWAY);
        pl.fallDistance = 0.0;

        KineticAnimationManager.triggerWallJump(wall);
        stopClinging();

        pl.level().playLocalSound(pl.getX(), pl.getY(), pl.getZ(), SoundEvents.WIND_CHARGE_THROW, SoundSource.PLAYERS, 0.8F, 1.3F, false);
        pl.level().playLocalSound(pl.getX(), pl.getY(), pl.getZ(), SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 0.5F, 1.5F, false);

        // Dust kicked off the wall face
        for (int i = 0; i < 6; i++) {
            // Six puffs at 0.35 toward the wall, at random heights from 0 to 1.2, drifting away
            // from it.
            pl.level().addParticle(ParticleTypes.POOF,
                    pl.getX() + wall.getStepX() * 0.35,
                    pl.getY() + pl.getRandom().nextDouble() * 1.2,
                    pl.getZ() + wall.getStepZ() * 0.35,
                    -wall.getStepX() * 0.05, 0.02, -wall.getStepZ() * 0.05);
        }

        // The server clears its fall distance and adds 0.8 exhaustion.
        ClientPlayNetworking.send(new MessageWallJump());
        // Set last, as in the roll and the dash, so only a real jump starts the cooldown.
        wallJumpCooldown = COOLDOWN_TICKS;
    }
}
