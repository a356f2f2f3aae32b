package net.minecraft;

import java.io.IOException;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's client (intermediary class_310): its run loop is the console, whose
 * commands the integrated server answers.
 */
public class class_310 {
    private final MinecraftServer integratedServer;

    public class_310(MinecraftServer integratedServer) {
        this.integratedServer = integratedServer;
    }

    public void method_1514() throws IOException {
        integratedServer.runConsole();
    }
}
