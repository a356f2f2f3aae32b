package net.minecraft;

/**
 * Stand-in for Minecraft's hover event (intermediary class_2568): showing a text.
 */
public interface class_2568 {
    record class_10613(class_2561 value) implements class_2568 {
        @Override
        public String toString() {
            return "hover: " + value.getString().replace("\n", "\\n");
        }
    }
}
