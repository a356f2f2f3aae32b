/*
 * Answers the chat commands that read the death history held in DalbeVoMod. register links each
 * subcommand to a handler. The last and history handlers resolve the calling player and pass its
 * UUID and name to the ...ForPlayer methods. The operator subcommand calls those same methods with
 * a looked-up target. The ...ForPlayer methods read the list through getLastDeath or
 * getDeathHistory and send formatted lines back to the source, and sendDeathRecordMessage builds
 * the single-record view. Every handler returns 1 when it showed or changed something, and 0 when
 * the source is not a player or nothing is recorded.
 */
package com.dalbevo.command;

import com.dalbevo.DalbeVoMod;
import com.dalbevo.data.DeathRecord;
import com.mojang.authlib.GameProfile;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_3222;
import net.minecraft.class_5250;

/**
 * Handles the /dalbevo command.
 * 
 * Usage:
 * - /dalbevo - Show your last death coordinates
 * - /dalbevo last - Show your last death coordinates
 * - /dalbevo history - Show all saved death coordinates
 * - /dalbevo clear - Clear death history
 * - /dalbevo help - Show command help
 * - /dalbevo player <name> - (OP only) View another player's deaths
 * - /dc - Alias for /dalbevo
 */
public class DalbeVoCommand {

    /**
     * Registers two separate roots. /dalbevo carries the subcommands, while /dc only runs the
     * last-death view, so "/dc history" and the other subcommands do not exist under the alias.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher) {
        // Main command with subcommands
        dispatcher.register(class_2170.method_9247("dalbevo")
                // /dalbevo (shows last death)
                .executes(DalbeVoCommand::showLastDeath)
                
                // /dalbevo last
                .then(class_2170.method_9247("last")
                        .executes(DalbeVoCommand::showLastDeath))
                
                // /dalbevo history
                .then(class_2170.method_9247("history")
                        .executes(DalbeVoCommand::showDeathHistory))
                
                // /dalbevo clear
                .then(class_2170.method_9247("clear")
                        .executes(DalbeVoCommand::clearHistory))
                
                // /dalbevo help
                .then(class_2170.method_9247("help")
                        .executes(DalbeVoCommand::showHelp))
                
                // /dalbevo player <player> (OP only)
                .then(class_2170.method_9247("player")
                        .requires(source -> {
                            // This requirement is checked against the source. The player lookup
                            // inside throws when the source is not a player, which sends control
                            // to the catch branch instead of the operator check.
                            try {
                                class_3222 player = source.method_9207();
                                // A GameProfile is rebuilt from the player's UUID and name so the
                                // server's operator list can be queried with it. The boolean
                                // result decides whether the player subcommand is available to
                                // this source at all.
                                return source.method_9211().method_3760()
                                        .method_14569(new GameProfile(player.method_5667(), player.method_5477().getString()));
                            } catch (Exception e) {
                                // If it's console, allow it
                                return source.method_9211() != null;
                            }
                        })
                        .then(class_2170.method_9244("target", class_2186.method_9305())
                                .executes(ctx -> {
                                    // The name "target" must match the name given when the
                                    // argument was registered just above, or the argument lookup
                                    // throws at run time.
                                    class_3222 target = class_2186.method_9315(ctx, "target");
                                    return showLastDeathForPlayer(ctx, target.method_5667(), target.method_5477().getString());
                                })
                                .then(class_2170.method_9247("history")
                                        .executes(ctx -> {
                                            // The history branch sits under the target argument
                                            // node, so it can re-read the same parsed "target"
                                            // value.
                                            class_3222 target = class_2186.method_9315(ctx, "target");
                                            return showDeathHistoryForPlayer(ctx, target.method_5667(), target.method_5477().getString());
                                        }))))
        );
        
        // Alias: /dc
        dispatcher.register(class_2170.method_9247("dc")
                .executes(DalbeVoCommand::showLastDeath));
    }

    /**
     * Show the player's last death coordinates.
     */
    private static int showLastDeath(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player;
        
        // The player lookup throws for sources that are not players. The catch turns that case
        // into an error message and a result of 0.
        try {
            player = source.method_9207();
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("This command can only be used by players!"));
            return 0;
        }
        
        // The caller's own UUID and name are passed on, so self-lookup and the operator view share
        // one code path.
        return showLastDeathForPlayer(ctx, player.method_5667(), player.method_5477().getString());
    }
    
    /**
     * Show last death for a specific player.
     */
    private static int showLastDeathForPlayer(CommandContext<class_2168> ctx, UUID playerId, String playerName) {
        class_2168 source = ctx.getSource();
        // getLastDeath returns element 0 of the list, which recordDeath keeps as the newest entry.
        // It returns empty when no list exists for the UUID or the list is empty.
        Optional<DeathRecord> lastDeath = DalbeVoMod.getLastDeath(playerId);
        
        // The reply names the player whose history is empty, which for the operator view is the
        // target rather than the caller.
        if (lastDeath.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No recorded deaths for ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(playerName).method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" this session.").method_27692(class_124.field_1080)), false);
            return 0;
        }
        
        DeathRecord death = lastDeath.get();
        // The fixed label "Last Death" becomes the title text. playerName also decides, inside
        // sendDeathRecordMessage, whether the history button points to the caller's own history or
        // to the target's.
        sendDeathRecordMessage(source, death, "Last Death", playerName);
        return 1;
    }

    /**
     * Show the player's complete death history.
     */
    private static int showDeathHistory(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player;
        
        try {
            // This is the same player check as in showLastDeath: a non-player gets the error text
            // and a result of 0.
            player = source.method_9207();
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("This command can only be used by players!"));
            return 0;
        }
        
        return showDeathHistoryForPlayer(ctx, player.method_5667(), player.method_5477().getString());
    }
    
    /**
     * Show death history for a specific player.
     */
    private static int showDeathHistoryForPlayer(CommandContext<class_2168> ctx, UUID playerId, String playerName) {
        class_2168 source = ctx.getSource();
        // getDeathHistory falls back to an empty list for an unknown UUID. A player who never
        // died, or whose history was cleared, therefore reaches the empty branch below rather than
        // a null.
        List<DeathRecord> history = DalbeVoMod.getDeathHistory(playerId);
        
        if (history.isEmpty()) {
            source.method_9226(() -> class_2561.method_43470("No death history for ")
                    .method_27692(class_124.field_1080)
                    .method_10852(class_2561.method_43470(playerName).method_27692(class_124.field_1054))
                    .method_10852(class_2561.method_43470(" this session.").method_27692(class_124.field_1080)), false);
            return 0;
        }
        
        // The header is three lines: two separators around a title showing the name and the list
        // size. For example, three stored records give "(3 deaths)".
        source.method_9226(() -> class_2561.method_43470("=========================").method_27692(class_124.field_1063), false);
        source.method_9226(() -> class_2561.method_43470("  Death History for ")
                .method_27692(class_124.field_1061)
                .method_10852(class_2561.method_43470(playerName).method_27692(class_124.field_1054))
                .method_10852(class_2561.method_43470(" (" + history.size() + " deaths)").method_27692(class_124.field_1080)), false);
        source.method_9226(() -> class_2561.method_43470("=========================").method_27692(class_124.field_1063), false);
        
        // Entries are shown in list order. recordDeath inserts at index 0 and trims the last
        // element once the size passes MAX_DEATHS_STORED, so #1 is the newest death and a list
        // filled that way holds at most ten entries.
        for (int i = 0; i < history.size(); i++) {
            DeathRecord record = history.get(i);
            
            // Block coordinates are printed as integers. A record at block 12, 64, -300 shows
            // "X:12 Y:64 Z:-300", and its command string is "/tp 12 64 -300".
            String coordStr = String.format("X:%d Y:%d Z:%d", 
                    record.getBlockX(), record.getBlockY(), record.getBlockZ());
            String teleportCmd = String.format("/tp %d %d %d", 
                    record.getBlockX(), record.getBlockY(), record.getBlockZ());
            // Display numbering is one-based, so the record at index 0 appears as #1.
            final int index = i + 1;
            
            // Each entry is one chat line with these parts in order: the number, then the
            // coordinates, then the dimension in brackets, then the timestamp. The coordinates
            // carry a click action built from teleportCmd and a hover showing the death cause.
            class_5250 entry = class_2561.method_43470("  #" + index + " ").method_27692(class_124.field_1065)
                    .method_10852(class_2561.method_43470(coordStr).method_27694(style -> style
                            .method_10977(class_124.field_1054)
                            .method_10958(new class_2558.class_10610(teleportCmd))
                            .method_10949(new class_2568.class_10613(
                                    class_2561.method_43470("Click to copy /tp command\n")
                                            .method_10852(class_2561.method_43470(record.getCause()).method_27692(class_124.field_1080))))))
                    .method_10852(class_2561.method_43470(" [" + record.getDimension() + "]").method_27692(class_124.field_1075))
                    .method_10852(class_2561.method_43470("  " + record.getTimestamp()).method_27692(class_124.field_1063));
            
            // entry is a fresh local in each iteration and is never reassigned, which is what lets
            // the lambda capture it.
            source.method_9226(() -> entry, false);
        }
        
        source.method_9226(() -> class_2561.method_43470("=========================").method_27692(class_124.field_1063), false);
        // The closing separator is only reached when at least one entry was listed, because the
        // empty case already returned 0.
        return 1;
    }
    
    /**
     * Clear the player's death history.
     */
    private static int clearHistory(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        class_3222 player;
        
        try {
            // Clearing always acts on the caller's own UUID. This subcommand has no target form,
            // so an operator cannot clear another player's list through it.
            player = source.method_9207();
        } catch (Exception e) {
            source.method_9213(class_2561.method_43470("This command can only be used by players!"));
            return 0;
        }
        
        // clearDeathHistory drops the whole map entry. Later reads then get the empty fallback and
        // report no deaths.
        DalbeVoMod.clearDeathHistory(player.method_5667());
        
        // The confirmation is sent even when the caller had nothing recorded, because removing an
        // absent key changes nothing and raises no error.
        source.method_9226(() -> class_2561.method_43470("Death history cleared!")
                .method_27692(class_124.field_1060), false);
        return 1;
    }
    
    /**
     * Show help for the death coords command.
     */
    private static int showHelp(CommandContext<class_2168> ctx) {
        class_2168 source = ctx.getSource();
        
        // Sends five fixed lines: a title, then four usage entries. None of it depends on who runs
        // the command, so non-player sources get the same output.
        source.method_9226(() -> class_2561.method_43470("=== Death Coordinates ===").method_27692(class_124.field_1065), false);
        source.method_9226(() -> class_2561.method_43470("/dalbevo").method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470(" or /dc").method_27692(class_124.field_1080))
                .method_10852(class_2561.method_43470(" - Show your last death").method_27692(class_124.field_1068)), false);
        source.method_9226(() -> class_2561.method_43470("/dalbevo history").method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470(" - Show all saved deaths").method_27692(class_124.field_1068)), false);
        source.method_9226(() -> class_2561.method_43470("/dalbevo clear").method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470(" - Clear your death history").method_27692(class_124.field_1068)), false);
        source.method_9226(() -> class_2561.method_43470("/dalbevo player <n>").method_27692(class_124.field_1054)
                .method_10852(class_2561.method_43470(" - [OP] Check another player").method_27692(class_124.field_1068)), false);
        
        // Help has no failure case and always returns 1.
        return 1;
    }
    
    /**
     * Send a formatted death record message with clickable coordinates.
     */
    private static void sendDeathRecordMessage(class_2168 source, DeathRecord record, String label, String playerName) {
        // The bold coordinates and the [Copy TP] button carry the same teleportCmd. The [View
        // History] button runs the history of the player being viewed.
        String coordStr = String.format("X:%d Y:%d Z:%d", 
                record.getBlockX(), record.getBlockY(), record.getBlockZ());
        // The hover shows the unrounded position to two decimals. For example, 12.5, 64.0,
        // -299.731 becomes "12.50, 64.00, -299.73", while the bold clickable text keeps the
        // integer block values.
        String exactCoords = String.format("%.2f, %.2f, %.2f", record.getX(), record.getY(), record.getZ());
        String teleportCmd = String.format("/tp %d %d %d", 
                record.getBlockX(), record.getBlockY(), record.getBlockZ());
        // The history button uses the caller's own command when playerName equals the source's
        // name. Otherwise it builds the operator form, so viewing a player named Sam gives
        // "/dalbevo player Sam history".
        String historyCmd = playerName.equals(source.method_9214()) ? "/dalbevo history"
                : "/dalbevo player " + playerName + " history";
        
        // Clickable coordinates carrying the /tp command
        class_5250 coords = class_2561.method_43470(coordStr)
                .method_27694(style -> style
                        .method_10977(class_124.field_1054)
                        .method_10982(true)
                        .method_10958(new class_2558.class_10610(teleportCmd))
                        .method_10949(new class_2568.class_10613(
                                class_2561.method_43470("Click to copy /tp command!\nExact: " + exactCoords)
                                        .method_27692(class_124.field_1080))));
        
        // Build the header
        source.method_9226(() -> class_2561.method_43470("=========================").method_27692(class_124.field_1063), false);
        // The label argument fills the title line; with "Last Death" it reads "  Last Death - "
        // followed by the player's name.
        source.method_9226(() -> class_2561.method_43470("  " + label + " - ")
                .method_27692(class_124.field_1061)
                .method_10852(class_2561.method_43470(playerName).method_27692(class_124.field_1054)), false);
        source.method_9226(() -> class_2561.method_43470("=========================").method_27692(class_124.field_1063), false);
        
        // Coordinates (clickable!)
        source.method_9226(() -> class_2561.method_43470("  Coords: ")
                .method_27692(class_124.field_1080)
                .method_10852(coords), false);
        
        // Dimension
        source.method_9226(() -> class_2561.method_43470("  Dimension: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(record.getDimension()).method_27692(class_124.field_1075)), false);
        
        // Cause
        source.method_9226(() -> class_2561.method_43470("  Cause: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(record.getCause()).method_27692(class_124.field_1061)), false);
        
        // Time
        source.method_9226(() -> class_2561.method_43470("  Time: ")
                .method_27692(class_124.field_1080)
                .method_10852(class_2561.method_43470(record.getTimestamp()).method_27692(class_124.field_1063)), false);
        
        // Clickable commands row
        source.method_9226(() -> class_2561.method_43470("  ")
                .method_10852(class_2561.method_43470("[Copy TP]").method_27694(style -> style
                        .method_10977(class_124.field_1060)
                        .method_10958(new class_2558.class_10610(teleportCmd))
                        .method_10949(new class_2568.class_10613(
                                class_2561.method_43470(teleportCmd)
                                        .method_27692(class_124.field_1080)))))
                .method_10852(class_2561.method_43470("  "))
                .method_10852(class_2561.method_43470("[View History]").method_27694(style -> style
                        .method_10977(class_124.field_1075)
                        .method_10958(new class_2558.class_10609(historyCmd))
                        .method_10949(new class_2568.class_10613(
                                class_2561.method_43470("Click to view full death history")
                                        .method_27692(class_124.field_1080))))), false);
        
        // This ninth line closes the block. Every record view is the same nine lines in the same
        // order (separator, title, separator, coords, dimension, cause, time, buttons, separator),
        // whatever the record holds.
        source.method_9226(() -> class_2561.method_43470("=========================").method_27692(class_124.field_1063), false);
    }
}
