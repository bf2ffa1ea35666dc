// Stand-in for Minecraft's ModelPart: a limb's rotation.
package net.minecraft.client.model.geom;

public class ModelPart {
    public float xRot;
    public float zRot;
}
