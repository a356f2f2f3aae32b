package net.minecraft;

/**
 * Stand-in for Minecraft's damage source (intermediary class_1282): it knows what killed the player
 * and words the death message from it.
 */
public class class_1282 {
    private final String cause;

    public class_1282(String cause) {
        this.cause = cause;
    }

    /** The death message of the killed player: its name, then the cause. */
    public class_2561 method_5506(class_3222 killed) {
        return class_2561.method_43470(killed.method_5477().getString() + " " + cause);
    }
}
