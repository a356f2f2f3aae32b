package net.minecraft;

import com.mojang.authlib.GameProfile;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Stand-in for Minecraft's player manager (intermediary class_3324): the players online and the
 * operators.
 */
public class class_3324 {
    private final Map<String, class_3222> players = new HashMap<>();
    private final Set<UUID> operators = new HashSet<>();

    public void addPlayer(class_3222 player) {
        players.put(player.method_5477().getString(), player);
    }

    public class_3222 getPlayer(String name) {
        // Names are matched case-sensitively, unlike Minecraft's player manager, which ignores
        // case.
        return players.get(name);
    }

    public void addOperator(class_3222 player) {
        operators.add(player.method_5667());
    }

    public boolean method_14569(GameProfile profile) {
        return operators.contains(profile.id());
    }
}
