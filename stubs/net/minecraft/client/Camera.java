// Stand-in for Minecraft's Camera: the view rotation and position, set as vanilla sets them.
package net.minecraft.client;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.joml.Quaternionf;

public class Camera {
    private final Quaternionf rotation = new Quaternionf();
    private float xRot;
    private float yRot;
    private Vec3 position = Vec3.ZERO;

    public Quaternionf rotation() { return rotation; }
    public Vec3 getPosition() { return position; }

    public void setRotation(float yRot, float xRot) {
        this.xRot = xRot;
        this.yRot = yRot;
        rotation.rotationYXZ((float) Math.PI - yRot * Mth.DEG_TO_RAD, -xRot * Mth.DEG_TO_RAD, 0.0F);
    }

    public void setPosition(Vec3 position) {
        this.position = position;
    }
}
