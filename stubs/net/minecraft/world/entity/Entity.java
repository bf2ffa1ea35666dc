// Stand-in for Minecraft's Entity: plain state that the host sets and the mod reads and writes; no physics.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
    private static int nextId;
    private final int id = ++nextId;
    private final Level level;
    private final Random random = new Random();
    private Vec3 position = Vec3.ZERO;
    private Vec3 deltaMovement = Vec3.ZERO;
    private boolean onGround;
    private boolean sprinting;
    private float yRot;
    protected Pose pose = Pose.STANDING;
    public double fallDistance;

    protected Entity(Level level) {
        this.level = level;
    }

    public int getId() { return id; }
    public Level level() { return level; }
    public Random getRandom() { return random; }
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(position.x, position.y, position.z); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 motion) { deltaMovement = motion; }
    public void setDeltaMovement(double x, double y, double z) { deltaMovement = new Vec3(x, y, z); }
    public boolean onGround() { return onGround; }
    public void setOnGround(boolean onGround) { this.onGround = onGround; }
    public boolean isSprinting() { return sprinting; }
    public void setSprinting(boolean sprinting) { this.sprinting = sprinting; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public Pose getPose() { return pose; }
    /**
     * Only the block at the feet is checked, whereas the game counts water anywhere the bounding
     * box touches.
     */
    public boolean isInWater() { return !level.getFluidState(blockPosition()).isEmpty(); }
    /** The stand-in world has no ladders or vines. */
    public boolean onClimbable() { return false; }

    /** The stand-in player always looks level. */
    public Vec3 getLookAngle() {
        float yaw = -yRot * Mth.DEG_TO_RAD;
        return new Vec3(Math.sin(yaw), 0.0, Math.cos(yaw));
    }

    public EntityDimensions getDimensions(Pose pose) {
        return pose == Pose.SWIMMING ? new EntityDimensions(0.6F, 0.6F) : new EntityDimensions(0.6F, 1.8F);
    }

    public AABB getBoundingBox() {
        return getDimensions(pose).makeBoundingBox(position);
    }
}
