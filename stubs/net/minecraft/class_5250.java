package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.function.UnaryOperator;

/**
 * Stand-in for Minecraft's mutable text (intermediary class_5250): a literal string, its style,
 * and the texts appended to it.
 */
public class class_5250 implements class_2561 {
    private final String literal;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = new class_2583();

    class_5250(String literal) {
        this.literal = literal;
    }

    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    public class_5250 method_27692(class_124 formatting) {
        style.method_10977(formatting);
        return this;
    }

    public class_5250 method_27694(UnaryOperator<class_2583> styleUpdater) {
        style = styleUpdater.apply(style);
        return this;
    }

    @Override
    public String getString() {
        StringBuilder string = new StringBuilder(literal);
        siblings.forEach(sibling -> string.append(sibling.getString()));
        return string.toString();
    }

    /** The host's view: the plain string, then each click and hover action that its parts carry. */
    public String describe() {
        StringBuilder actions = new StringBuilder();
        addActions(actions);
        return getString() + actions;
    }

    private void addActions(StringBuilder actions) {
        if (style.clickEvent != null) actions.append(" {").append(style.clickEvent).append('}');
        if (style.hoverEvent != null) actions.append(" {").append(style.hoverEvent).append('}');
        siblings.forEach(sibling -> ((class_5250) sibling).addActions(actions));
    }
}
