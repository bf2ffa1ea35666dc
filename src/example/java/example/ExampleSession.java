/*
 * Boots the client once, builds a level with a two-block wall column and joins a local player
 * paired with a server player. It then drives a scripted session: it prints the config screen,
 * then dashes, rolls out of a ten-block fall, crawls and stands up, and clings to and jumps off
 * the wall. Keys stay down until released through KeyMapping.set. Each step runs one tick of both
 * players and prints their state.
 */
package example;

import com.terraformersmc.modmenu.api.ModMenuApi;

import java.util.Locale;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

/**
 * The start: plays the host's part (the stand-in loader's entrypoints, the client, a level, the
 * local player and its server copy) and runs a short session with keys pressed by code.
 */
public class ExampleSession {
    /**
     * Key codes passed to KeyMapping.set; HostTest uses the same values, so tests and this session
     * press the mod's keys alike.
     */
    static final int W = 87, SPACE = 32, LEFT_CTRL = 341, LEFT_SHIFT = 340, R = 82;

    /** Creates the client and runs the mod's main and client entrypoints, once. */
    public static Minecraft boot() {
        // Returning the existing client means the main and client entrypoints run only on the
        // first call, even though HostTest calls this before every test.
        if (Minecraft.getInstance() != null) return Minecraft.getInstance();
        Minecraft mc = new Minecraft();
        FabricLoader.getInstance().getEntrypoints("main", ModInitializer.class).forEach(ModInitializer::onInitialize);
        FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class).forEach(ClientModInitializer::onInitializeClient);
        return mc;
    }

    /** Puts a new local player into the level, connected to a server player of its own. */
    public static LocalPlayer join(Level level) {
        Minecraft mc = boot();
        LocalPlayer player = new LocalPlayer(level);
        mc.player = player;
        mc.cameraEntity = player;
        mc.singleplayerServer = new MinecraftServer();
        // The server player gets a Level of its own, so only the client player sees the blocks and
        // water added to the level passed in.
        mc.singleplayerServer.player = new ServerPlayer(new Level());
        return player;
    }

    public static void main(String[] args) {
        Minecraft mc = boot();
        Level level = new Level();
        // This column at x 2, heights 5 and 6, is the wall east of the player once it is moved to
        // x 1.65 further down.
        level.blocks.add(new BlockPos(2, 5, 0));
        level.blocks.add(new BlockPos(2, 6, 0));
        LocalPlayer player = join(level);
        ServerPlayer server = mc.singleplayerServer.player;

        // Takes the first modmenu entrypoint and builds its config screen with a null parent; it
        // stays open only while its title and widget messages are printed.
        Screen screen = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0).getModConfigScreenFactory().create(null);
        mc.gui.setScreen(screen);
        System.out.println("Config screen: " + screen.getTitle());
        for (AbstractWidget widget : screen.renderables) System.out.println("  [" + widget.getMessage() + "]");
        mc.gui.setScreen(null);

        player.setOnGround(true);
        tick(player, server, "standing still");

        // R is down for one tick, enough to start a dash, and the FOV is read while that dash is
        // still running.
        KeyMapping.set(R, true);
        tick(player, server, "dash key (R) pressed");
        System.out.printf(Locale.ROOT, "  FOV during the dash: %.2f (plain 70.00)%n", new GameRenderer().getFov(new Camera(), 0.0F, true));
        KeyMapping.set(R, false);

        // A 10-block fall at 0.9 blocks per tick, with left shift held, sets up a roll on the
        // landing tick that follows.
        startFalling(player, server, 0.9, 10.0);
        KeyMapping.set(LEFT_SHIFT, true);
        tick(player, server, "falling 10 blocks, wall-jump key (left shift) held");
        player.setOnGround(true);
        tick(player, server, "landed");
        KeyMapping.set(LEFT_SHIFT, false);

        // Shift and Ctrl start the crawl and are released before the jump, which shows that the
        // jump alone ends it.
        KeyMapping.set(LEFT_SHIFT, true);
        KeyMapping.set(LEFT_CTRL, true);
        tick(player, server, "Shift+Ctrl pressed");
        KeyMapping.set(LEFT_SHIFT, false);
        KeyMapping.set(LEFT_CTRL, false);
        KeyMapping.set(SPACE, true);
        tick(player, server, "jump pressed while crawling");
        KeyMapping.set(SPACE, false);

        // Puts the player just west of the wall column, level with its lower block, so the wall
        // probe finds it to the east.
        player.setPos(1.65, 5.0, 0.5);
        startFalling(player, server, 0.5, 4.0);
        KeyMapping.set(LEFT_SHIFT, true);
        tick(player, server, "falling beside a wall to the east, wall-jump key held");
        KeyMapping.set(SPACE, true);
        tick(player, server, "jump pressed while clinging");
        KeyMapping.set(SPACE, false);
        KeyMapping.set(LEFT_SHIFT, false);
    }

    /** Airborne at the given fall speed, having fallen the given distance on both sides. */
    private static void startFalling(LocalPlayer player, ServerPlayer server, double speed, double fallDistance) {
        player.setOnGround(false);
        player.setDeltaMovement(0.0, -speed, 0.0);
        player.fallDistance = fallDistance;
        server.fallDistance = fallDistance;
    }

    /**
     * The client ticks first, and payloads it sends take effect on the server player at once, so
     * the printout shows both sides after the same tick.
     */
    private static void tick(LocalPlayer player, ServerPlayer server, String what) {
        player.tick();
        server.tick();
        System.out.println("Tick: " + what);
        System.out.printf(Locale.ROOT, "  velocity %s, fall distance client %.2f / server %.2f, pose client %s / server %s, server exhaustion %.2f%n",
                player.getDeltaMovement(), player.fallDistance, server.fallDistance, player.getPose(), server.getPose(),
                server.getFoodData().getExhaustionLevel());
        System.out.println("  sounds " + player.level().sounds.stream().map(s -> s.location()).toList()
                + ", particles " + player.level().particles.size());
        // Clearing after the printout limits each report to the sounds and particles of its own
        // tick.
        player.level().sounds.clear();
        player.level().particles.clear();
    }
}
