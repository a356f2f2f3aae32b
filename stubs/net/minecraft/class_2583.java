package net.minecraft;

/**
 * Stand-in for Minecraft's text style (intermediary class_2583): colour, bold, click and hover.
 */
public class class_2583 {
    class_124 color;
    Boolean bold;
    class_2558 clickEvent;
    class_2568 hoverEvent;

    public class_2583 method_10977(class_124 color) {
        this.color = color;
        return this;
    }

    public class_2583 method_10982(Boolean bold) {
        this.bold = bold;
        return this;
    }

    public class_2583 method_10958(class_2558 clickEvent) {
        this.clickEvent = clickEvent;
        return this;
    }

    public class_2583 method_10949(class_2568 hoverEvent) {
        this.hoverEvent = hoverEvent;
        return this;
    }
}
