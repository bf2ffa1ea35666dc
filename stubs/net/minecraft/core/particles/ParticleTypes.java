// Stand-in for Minecraft's ParticleTypes: the particles the mod spawns.
package net.minecraft.core.particles;

public interface ParticleTypes {
    ParticleOptions POOF = new ParticleOptions("poof");
    ParticleOptions CLOUD = new ParticleOptions("cloud");
    ParticleOptions GUST = new ParticleOptions("gust");
    ParticleOptions SMALL_GUST = new ParticleOptions("small_gust");
}
