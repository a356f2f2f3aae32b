package net.minecraft;

/**
 * Stand-in for Minecraft's text (intermediary class_2561).
 */
public interface class_2561 {
    String getString();

    static class_5250 method_43470(String string) {
        return new class_5250(string);
    }
}
