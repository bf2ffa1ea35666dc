// Stand-in for Minecraft's Level: solid blocks and water as sets of positions, and a record of the
// sounds and particles it is given.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;

public class Level {
    public final Set<BlockPos> blocks = new HashSet<>();
    public final Set<BlockPos> water = new HashSet<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();

    public FluidState getFluidState(BlockPos pos) {
        return new FluidState(!water.contains(pos));
    }

    public boolean noCollision(Entity entity, AABB box) {
        // Every block counts as a full cube and entities never block, unlike the game.
        return blocks.stream().noneMatch(p -> box.intersects(new AABB(p.x(), p.y(), p.z(), p.x() + 1, p.y() + 1, p.z() + 1)));
    }

    /**
     * Only the sound is recorded; position, volume and pitch are dropped.
     */
    public void playLocalSound(double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch, boolean distanceDelay) {
        sounds.add(sound);
    }

    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(particle);
    }
}
