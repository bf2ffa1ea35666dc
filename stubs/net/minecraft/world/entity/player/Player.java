// Stand-in for Minecraft's Player: abilities, food, health, the pose update and the vanilla fall-damage rule.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Pose;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    private final Abilities abilities = new Abilities();
    private final FoodData foodData = new FoodData();
    private float health = 20.0F;

    protected Player(Level level) {
        super(level);
    }

    public Abilities getAbilities() { return abilities; }
    public FoodData getFoodData() { return foodData; }
    public float getHealth() { return health; }
    /** Nobody glides, sleeps or spin-attacks in the stand-in world. */
    public boolean isFallFlying() { return false; }
    public boolean isSleeping() { return false; }
    public boolean isAutoSpinAttack() { return false; }

    public void causeFoodExhaustion(float exhaustion) {
        foodData.addExhaustion(exhaustion);
    }

    /** One game tick: movement first, then the pose follows the desired pose. */
    public void tick() {
        aiStep();
        pose = getDesiredPose();
    }

    public void aiStep() {}

    protected Pose getDesiredPose() {
        return Pose.STANDING;
    }

    /** Three blocks fall for free; each further block costs one point of health. */
    public boolean causeFallDamage(double fallDistance, float multiplier) {
        // No armor, effects, creative check or clamp at zero apply to health here, unlike
        // Minecraft.
        int damage = (int) Math.ceil((fallDistance - 3.0) * multiplier);
        if (damage <= 0) return false;
        health -= damage;
        return true;
    }
}
