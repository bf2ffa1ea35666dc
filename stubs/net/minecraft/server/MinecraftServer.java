// Stand-in for Minecraft's integrated server: its one connected player; tasks run at once.
package net.minecraft.server;

import net.minecraft.server.level.ServerPlayer;

public class MinecraftServer {
    public ServerPlayer player;

    /**
     * Runs the task at once on the calling thread; Minecraft's server queues tasks from other
     * threads for its own thread.
     */
    public void execute(Runnable task) {
        task.run();
    }
}
