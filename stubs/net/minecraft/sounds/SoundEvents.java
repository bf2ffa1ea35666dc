// Stand-in for Minecraft's SoundEvents: the sounds the mod plays.
package net.minecraft.sounds;

public interface SoundEvents {
    SoundEvent WOOL_FALL = new SoundEvent("block.wool.fall");
    SoundEvent WOOL_STEP = new SoundEvent("block.wool.step");
    SoundEvent SAND_STEP = new SoundEvent("block.sand.step");
    SoundEvent BREEZE_LAND = new SoundEvent("entity.breeze.land");
    SoundEvent PLAYER_ATTACK_SWEEP = new SoundEvent("entity.player.attack.sweep");
    SoundEvent WIND_CHARGE_THROW = new SoundEvent("entity.wind_charge.throw");
    SoundEvent CAMEL_DASH = new SoundEvent("entity.camel.dash");
    SoundEvent ARMADILLO_ROLL = new SoundEvent("entity.armadillo.roll");
}
