package net.minecraft.server;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.PrintStream;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_1282;
import net.minecraft.class_2168;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3324;
import net.minecraft.class_5250;
import net.minecraft.class_5321;

/**
 * Stand-in for Minecraft's server: its players, its command dispatcher (filled through Fabric's
 * CommandRegistrationCallback when the server starts) and the console of ../shared/HOST.md.
 */
public class MinecraftServer {
    private final class_3324 playerManager = new class_3324();
    private final CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
    private final BufferedReader in;
    private final PrintStream out;

    public MinecraftServer(BufferedReader in, PrintStream out) {
        this.in = in;
        this.out = out;
        // Commands are registered with null registry access and a null environment, whereas Fabric
        // hands each callback a real CommandRegistryAccess and RegistrationEnvironment.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
    }

    public class_3324 method_3760() {
        return playerManager;
    }

    /** Reads the console's lines until the input ends, one action a line. */
    public void runConsole() throws IOException {
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            String[] words = line.split(" +");
            try {
                switch (words[0]) {
                    case "" -> { }
                    case "join" -> playerManager.addPlayer(new class_3222(this, words[1]));
                    case "op" -> playerManager.addOperator(player(words[1]));
                    case "tp" -> player(words[1]).teleport(
                            new class_3218(new class_5321(words.length > 5 ? words[5] : "minecraft:overworld")),
                            Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]));
                    case "kill" -> player(words[1]).method_6078(new class_1282(line.split(" +", 3)[2]));
                    default -> runCommand(line);
                }
            } catch (RuntimeException e) {
                print("console", class_2561.method_43470("Cannot do \"" + line + "\": " + e), true);
            }
        }
    }

    /** Prints a message sent to a player or to the console, with the click and hover actions it carries. */
    public void print(String recipient, class_2561 text, boolean error) {
        out.println("[" + recipient + "] " + (error ? "(error) " : "") + ((class_5250) text).describe());
    }

    private void runCommand(String line) {
        int colon = line.indexOf(": /");
        class_2168 source;
        if (line.startsWith("/")) {
            source = new class_2168(this, null);
        } else if (colon > 0) {
            source = new class_2168(this, player(line.substring(0, colon)));
        } else {
            throw new IllegalArgumentException("unknown action");
        }
        try {
            // Commands go straight to Brigadier's dispatcher, skipping the exception handling
            // Minecraft's command manager wraps around execution.
            dispatcher.execute(line.substring(line.indexOf('/') + 1), source);
        } catch (CommandSyntaxException e) {
            source.method_9213(class_2561.method_43470(e.getMessage()));
        }
    }

    private class_3222 player(String name) {
        class_3222 player = playerManager.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name + " is online");
        }
        return player;
    }
}
