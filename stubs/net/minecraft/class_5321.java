package net.minecraft;

/**
 * Stand-in for Minecraft's registry key (intermediary class_5321) of a dimension: its id, such as
 * minecraft:the_nether; its string form names the registry too.
 */
public class class_5321 {
    private final class_2960 id;

    public class_5321(String id) {
        this.id = new class_2960(id);
    }

    public class_2960 method_29177() {
        return id;
    }

    @Override
    public String toString() {
        return "ResourceKey[minecraft:dimension / " + id + "]";
    }
}
