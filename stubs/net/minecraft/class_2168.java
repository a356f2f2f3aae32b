package net.minecraft;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.function.Supplier;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's command source (intermediary class_2168): the player who typed a
 * command, or the server console when there is none; feedback and errors go back to it.
 */
public class class_2168 {
    private final MinecraftServer server;
    private final class_3222 player;

    public class_2168(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.player = player;
    }

    public class_3222 method_9207() throws CommandSyntaxException {
        if (player == null) {
            throw new CommandSyntaxException("A player is required to run this command here");
        }
        return player;
    }

    public MinecraftServer method_9211() {
        return server;
    }

    public void method_9226(Supplier<class_2561> feedback, boolean broadcastToOps) {
        server.print(method_9214(), feedback.get(), false);
    }

    public void method_9213(class_2561 error) {
        server.print(method_9214(), error, true);
    }

    public String method_9214() {
        return player == null ? "console" : player.method_5477().getString();
    }
}
