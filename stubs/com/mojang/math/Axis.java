// Stand-in for Minecraft's Axis: rotations about a unit axis.
package com.mojang.math;

import net.minecraft.util.Mth;

import org.joml.Quaternionf;

public interface Axis {
    Axis XP = radians -> new Quaternionf().rotationX(radians);

    Quaternionf rotation(float radians);

    default Quaternionf rotationDegrees(float degrees) {
        return rotation(degrees * Mth.DEG_TO_RAD);
    }
}
