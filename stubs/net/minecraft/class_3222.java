package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.UUID;
import net.minecraft.server.MinecraftServer;

/**
 * Stand-in for Minecraft's server player (intermediary class_3222): its name, UUID, place and
 * world, and the messages sent to it.
 */
public class class_3222 {
    private final MinecraftServer server;
    private final String name;
    private final UUID uuid;
    private class_3218 world = new class_3218(new class_5321("minecraft:overworld"));
    private double x;
    private double y;
    private double z;

    public class_3222(MinecraftServer server, String name) {
        this.server = server;
        this.name = name;
        // As an offline server makes it
        this.uuid = UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    public UUID method_5667() {
        return uuid;
    }

    public class_2561 method_5477() {
        return class_2561.method_43470(name);
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public class_3218 method_51469() {
        return world;
    }

    public void method_64398(class_2561 message) {
        server.print(name, message, false);
    }

    /** Moves the player, as /tp does. */
    public void teleport(class_3218 world, double x, double y, double z) {
        this.world = world;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** The player dies; the game's own handling of it (drops, respawn screen) is not stood in for. */
    public void method_6078(class_1282 source) {
    }
}
