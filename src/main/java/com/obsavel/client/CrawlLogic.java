/*
 * Client-side crawl toggle. In doCrawl, pressing shift and control together flips crawling on the
 * press edge, and crawling is cleared while the player is flying, sleeping, in water or gliding.
 * While crawling, walking out from under a low ceiling or pressing jump with headroom stands the
 * player up. setCrawlState is the only code that changes the flag; it mirrors the flag onto the
 * player, sends it to the server and plays feedback.
 */
package com.obsavel.client;

import com.obsavel.CrawlEntity;
import com.obsavel.network.MessageCrawl;
import com.mojang.blaze3d.platform.InputConstants;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Pose;

@Environment(EnvType.CLIENT)
public class CrawlLogic {

    private static boolean isCrawling = false;
    /**
     * Remembers the previous combo state, so only the press edge toggles and holding both keys
     * does not flip the state every call.
     */
    private static boolean prevShiftAndCtrl = false;
    /**
     * Set once the player has been under something too low to stand, so they can be stood up
     * automatically after they crawl out.
     */
    private static boolean wasUnderCeiling = false;

    public static boolean isCrawling() {
        return isCrawling;
    }

    public static boolean canFitPose(LocalPlayer pl, Pose pose) {
        // Tests the pose's box at the current position, shrunk by a tiny margin so that merely
        // touching a surface does not count as a collision.
        return pl.level().noCollision(pl, pl.getDimensions(pose).makeBoundingBox(pl.position()).deflate(1.0E-7));
    }

    public static void doCrawl(LocalPlayer pl) {
        if (pl == null || pl.level() == null) return;

        Minecraft mc = Minecraft.getInstance();

        // Raw key codes for left/right shift
        boolean shiftDown = mc.options.keyShift.isDown()
                || InputConstants.isKeyDown(340)
                || InputConstants.isKeyDown(344);

        // Raw key codes for left/right control
        boolean ctrlDown = mc.options.keySprint.isDown()
                || InputConstants.isKeyDown(341)
                || InputConstants.isKeyDown(345);

        boolean shiftAndCtrl = shiftDown && ctrlDown;

        // Crawling is cancelled in these states, but the edge tracker is still updated, so a combo
        // held through them does not toggle on exit.
        if (pl.getAbilities().flying || pl.isSleeping() || pl.isInWater() || pl.isFallFlying()) {
            if (isCrawling) {
                setCrawlState(pl, false);
            }
            prevShiftAndCtrl = shiftAndCtrl;
            wasUnderCeiling = false;
            return;
        }

        if (shiftAndCtrl && !prevShiftAndCtrl) {
            setCrawlState(pl, !isCrawling);
        }

        if (isCrawling) {
            boolean canStand = canFitPose(pl, Pose.STANDING);

            if (!canStand) {
                wasUnderCeiling = true;
            } else if (wasUnderCeiling && !shiftAndCtrl) {
                setCrawlState(pl, false);
                wasUnderCeiling = false;
            } else if (pl.input.keyPresses.jump()) {
                setCrawlState(pl, false);
                wasUnderCeiling = false;
            }
        }

        prevShiftAndCtrl = shiftAndCtrl;
    }

    public static void setCrawlState(LocalPlayer pl, boolean crawl) {
        // Repeating the same value does nothing, so no duplicate packet or sound is sent.
        if (isCrawling == crawl) return;
        isCrawling = crawl;

        if (pl instanceof CrawlEntity crawlEntity) {
            crawlEntity.kinetic$setCrawling(crawl);
        }

        ClientPlayNetworking.send(new MessageCrawl(crawl));

        if (crawl && pl.onGround()) {
            pl.level().playLocalSound(pl.getX(), pl.getY(), pl.getZ(), SoundEvents.WOOL_FALL, SoundSource.PLAYERS, 0.7F, 1.2F, false);
            pl.level().playLocalSound(pl.getX(), pl.getY(), pl.getZ(), SoundEvents.ARMADILLO_ROLL, SoundSource.PLAYERS, 0.5F, 1.4F, false);

            for (int i = 0; i < 4; i++) {
                double ox = (pl.getRandom().nextDouble() - 0.5) * 0.4;
                double oz = (pl.getRandom().nextDouble() - 0.5) * 0.4;
                pl.level().addParticle(ParticleTypes.POOF, pl.getX() + ox, pl.getY() + 0.1, pl.getZ() + oz, 0.0, 0.02, 0.0);
            }
        } else if (!crawl && pl.onGround()) {
            pl.level().playLocalSound(pl.getX(), pl.getY(), pl.getZ(), SoundEvents.WOOL_STEP, SoundSource.PLAYERS, 0.6F, 1.3F, false);
        }
    }
}
