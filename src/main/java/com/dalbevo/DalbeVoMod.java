package com.dalbevo;

import com.dalbevo.command.DalbeVoCommand;
import com.dalbevo.data.DeathRecord;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DalbeVo - A Minecraft Fabric mod that keeps track of death coordinates.
 * 
 * Features:
 * - In-memory history of each player's recent deaths
 * - /dalbevo command to show the last death location and history
 * - Clickable coordinates in the command output
 */
public class DalbeVoMod implements ModInitializer {
    public static final String MOD_ID = "dalbevo";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    
    // Store death history for each player (UUID -> most recent deaths first)
    private static final Map<UUID, List<DeathRecord>> DEATH_HISTORY = new HashMap<>();
    
    // Maximum number of death records to keep per player
    private static final int MAX_DEATHS_STORED = 10;

    @Override
    public void onInitialize() {
        LOGGER.info("[DalbeVo] Mod initialized for Minecraft 1.21.11!");
        
        // Register the /dalbevo command
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            DalbeVoCommand.register(dispatcher);
        });
    }
    
    /**
     * Record a death for a player.
     */
    public static void recordDeath(UUID playerId, DeathRecord record) {
        // Creates the list on a player's first death, so the get below never returns null.
        DEATH_HISTORY.computeIfAbsent(playerId, k -> new ArrayList<>());
        List<DeathRecord> history = DEATH_HISTORY.get(playerId);
        
        // Add the new death record at the beginning (most recent first)
        history.add(0, record);
        
        // Limit the number of stored deaths
        if (history.size() > MAX_DEATHS_STORED) {
            // Each call adds exactly one record, so removing one keeps the size at
            // MAX_DEATHS_STORED. The 11th death drops the oldest record, at index 10.
            history.remove(history.size() - 1);
        }
        
        LOGGER.info("[DalbeVo] Recorded death for {} at {}", playerId, record);
    }
    
    /**
     * Get death history for a player.
     */
    public static List<DeathRecord> getDeathHistory(UUID playerId) {
        // Unknown or cleared players get an empty list rather than null.
        return DEATH_HISTORY.getOrDefault(playerId, Collections.emptyList());
    }
    
    /**
     * Get the last death record for a player.
     */
    public static Optional<DeathRecord> getLastDeath(UUID playerId) {
        List<DeathRecord> history = DEATH_HISTORY.getOrDefault(playerId, Collections.emptyList());
        // Index 0 is the newest record because recordDeath inserts at the front.
        return history.isEmpty() ? Optional.empty() : Optional.of(history.get(0));
    }
    
    /**
     * Clear death history for a player.
     */
    public static void clearDeathHistory(UUID playerId) {
        // Drops the whole entry; the next recordDeath starts a fresh list.
        DEATH_HISTORY.remove(playerId);
    }
}
