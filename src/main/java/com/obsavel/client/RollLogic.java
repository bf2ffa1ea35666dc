/*
 * Turns a landing into a roll on the client. doRoll runs once per player tick and buffers the
 * wall-jump key while airborne. On the tick the player touches ground, it checks the roll
 * conditions and calls executeRoll. executeRoll cuts the fall distance, sends the reduced value to
 * the server, and launches the player along the input or look direction. It also starts the roll
 * animation and plays sounds and dust. All state is held in static fields between calls.
 */
package com.obsavel.client;

import com.obsavel.network.MessageRoll;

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
public class RollLogic {

    /**
     * prevAirYVelocity is written only while airborne, so on the landing tick it still holds the
     * last in-air vertical speed. The two counters are tick countdowns.
     */
    private static boolean prevOnGround = false;
    private static double prevAirYVelocity = 0.0;
    private static int rollKeyWindow = 0;
    private static int rollCooldown = 0;

    public static final double ROLL_GRACE_BLOCKS = 7.0;
    /**
     * In blocks per tick: a last airborne velocity of -0.6 qualifies, while -0.5 does not.
     */
    public static final double MIN_FALL_SPEED = -0.55;
    public static final double EXTREME_FALL_LIMIT = 26.0;
    public static final int COOLDOWN_TICKS = 20;

    public static void doRoll(LocalPlayer player) {
        if (player == null || player.level() == null) return;

        boolean onGround = player.onGround();
        double currentYVel = player.getDeltaMovement().y;

        // After a roll sets the cooldown to 20, the twentieth following tick is the first that can
        // roll again.
        if (rollCooldown > 0) rollCooldown--;

        // Buffer the key press while airborne
        if (!onGround) {
            if (KineticClient.KEY_WALL_JUMP.isDown()) {
                // Holding the key refreshes the buffer, and after release it drains one per
                // airborne tick. A press held until seven ticks before touchdown still counts.
                rollKeyWindow = 7;
            } else if (rollKeyWindow > 0) {
                rollKeyWindow--;
            }
        }

        // Landing detection
        if (onGround && !prevOnGround) {
            // A press on the landing tick itself also counts, since the buffer is only filled in
            // the air.
            boolean keyValid = (rollKeyWindow > 0) || KineticClient.KEY_WALL_JUMP.isDown();
            boolean notInLiquid = player.level().getFluidState(player.blockPosition()).isEmpty();
            boolean hasEnoughFood = player.getFoodData().getFoodLevel() >= 6;
            boolean notFlying = !player.getAbilities().flying && !player.isFallFlying();
            boolean fellFastEnough = prevAirYVelocity <= MIN_FALL_SPEED;

            if (keyValid && notInLiquid && hasEnoughFood && notFlying && fellFastEnough && rollCooldown == 0) {
                executeRoll(player);
            }
            // Cleared on every landing, rolled or not, so a press cannot carry into the next jump.
            rollKeyWindow = 0;
        }

        prevOnGround = onGround;
        if (!onGround) prevAirYVelocity = currentYVel;
    }

    private static void executeRoll(LocalPlayer player) {
        double originalFallDistance = player.fallDistance;
        // Example: 30 blocks is over 26, so only 4 is removed, leaving 26. 20 blocks leaves 13,
        // and anything up to 7 drops to 0.
        double mitigation = originalFallDistance > EXTREME_FALL_LIMIT ? 4.0 : ROLL_GRACE_BLOCKS;
        double mitigatedDistance = Math.max(0.0, originalFallDistance - mitigation);

        player.fallDistance = mitigatedDistance;
        ClientPlayNetworking.send(new MessageRoll(mitigatedDistance));

        // Roll forward direction
        Vec3 look = player.getLookAngle();
        Vec3 forward = new Vec3(look.x, 0.0, look.z).normalize();

        float inputX = player.input.getMoveVector().x;
        float inputZ = player.input.getMoveVector().y;

        Vec3 rollDirection = forward;
        // With movement input, the strafe and forward values are rotated by yaw into world space.
        // Otherwise the roll follows the flattened look direction.
        if (inputX != 0 || inputZ != 0) {
            float sinYaw = (float) Math.sin(player.getYRot() * Mth.DEG_TO_RAD);
            float cosYaw = (float) Math.cos(player.getYRot() * Mth.DEG_TO_RAD);
            rollDirection = new Vec3(
                    inputX * cosYaw - inputZ * sinYaw,
                    0.0,
                    inputZ * cosYaw + inputX * sinYaw
            ).normalize();
        }

        // A fall at -0.55 gives 0.4 + 0.154 = 0.554, and the 0.68 cap is reached at a fall speed
        // of 1.0.
        double rollSpeed = Math.min(0.68, 0.4 + Math.abs(prevAirYVelocity) * 0.28);
        player.setDeltaMovement(rollDirection.x * rollSpeed, 0.12, rollDirection.z * rollSpeed);

        KineticAnimationManager.triggerRoll();

        // Landing sounds
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.WOOL_FALL, SoundSource.PLAYERS, 0.85F, 0.85F, false);           // fabric-like roll whoosh
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.BREEZE_LAND, SoundSource.PLAYERS, 0.7F, 1.25F, false);         // soft breeze thump
        player.level().playLocalSound(player.getX(), player.getY(), player.getZ(),
                SoundEvents.PLAYER_ATTACK_SWEEP, SoundSource.PLAYERS, 0.5F, 1.35F, false);  // soft cloth swish

        // Ring of dust particles around the landing spot
        int ringPoints = 20;
        // Twenty points sit 18 degrees apart. POOF puffs start 0.35 out and drift outward, and ten
        // CLOUD puffs start at 0.28.
        for (int i = 0; i < ringPoints; i++) {
            double angle = (i / (double) ringPoints) * Math.PI * 2.0;
            double speed = 0.22 + player.getRandom().nextDouble() * 0.08;
            double vx = Math.cos(angle) * speed;
            double vz = Math.sin(angle) * speed;
            player.level().addParticle(
                    ParticleTypes.POOF,
                    player.getX() + Math.cos(angle) * 0.35,
                    player.getY() + 0.06,
                    player.getZ() + Math.sin(angle) * 0.35,
                    vx, 0.03, vz
            );
            // Cloud wisps on every other point
            if (i % 2 == 0) {
                player.level().addParticle(
                        ParticleTypes.CLOUD,
                        player.getX() + Math.cos(angle) * 0.28,
                        player.getY() + 0.06,
                        player.getZ() + Math.sin(angle) * 0.28,
                        vx * 0.7, 0.02, vz * 0.7
                );
            }
        }

        rollCooldown = COOLDOWN_TICKS;
    }
}
