package net.minecraft;

/**
 * Stand-in for Minecraft's registry key (intermediary class_5321) of a dimension; its string is
 * the dimension's id, such as minecraft:the_nether.
 */
public class class_5321 {
    private final String id;

    public class_5321(String id) {
        this.id = id;
    }

    @Override
    public String toString() {
        return id;
    }
}
