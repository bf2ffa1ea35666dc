// Stand-in for Minecraft's PoseStack: one pose matrix.
package com.mojang.blaze3d.vertex;

import com.mojang.math.Axis;

import org.joml.Matrix4f;

/**
 * Unlike Minecraft's, has no pushPose or popPose.
 */
public class PoseStack {
    private final Matrix4f pose = new Matrix4f();

    public Matrix4f pose() { return pose; }

    public void translate(float x, float y, float z) {
        pose.translate(x, y, z);
    }

    public void rotateDegrees(Axis axis, float degrees) {
        pose.rotate(axis.rotationDegrees(degrees));
    }
}
