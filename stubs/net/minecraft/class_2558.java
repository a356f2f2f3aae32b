package net.minecraft;

/**
 * Stand-in for Minecraft's click event (intermediary class_2558) with the two actions the mod uses.
 */
public interface class_2558 {
    /** Runs a command. */
    record class_10609(String command) implements class_2558 {
        @Override
        public String toString() {
            return "run: " + command;
        }
    }

    /** Copies a text to the clipboard. */
    record class_10610(String value) implements class_2558 {
        @Override
        public String toString() {
            return "copy: " + value;
        }
    }
}
