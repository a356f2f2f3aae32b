package net.minecraft;

/**
 * Stand-in for Minecraft's server world (intermediary class_3218): which dimension it is.
 */
public class class_3218 {
    private final class_5321 key;

    public class_3218(class_5321 key) {
        this.key = key;
    }

    public class_5321 method_27983() {
        return key;
    }
}
