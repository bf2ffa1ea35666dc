// Stand-in for Minecraft's HumanoidModel: six limbs, put back at rest by each setupAnim.
package net.minecraft.client.model;

import java.util.List;

import net.minecraft.client.model.geom.ModelPart;

public class HumanoidModel<T> {
    public final ModelPart head = new ModelPart();
    public final ModelPart body = new ModelPart();
    public final ModelPart rightArm = new ModelPart();
    public final ModelPart leftArm = new ModelPart();
    public final ModelPart rightLeg = new ModelPart();
    public final ModelPart leftLeg = new ModelPart();

    public HumanoidModel(ModelPart root) {}

    /**
     * Only zeroes xRot and zRot; Minecraft's also poses the limbs from the state.
     */
    public void setupAnim(T state) {
        for (ModelPart part : List.of(head, body, rightArm, leftArm, rightLeg, leftLeg)) {
            part.xRot = 0.0F;
            part.zRot = 0.0F;
        }
    }
}
