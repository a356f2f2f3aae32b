package net.minecraft;

/**
 * Stand-in for Minecraft's chat formatting (intermediary class_124): only the colours the mod uses.
 */
public enum class_124 {
    field_1054, // yellow
    field_1060, // green
    field_1061, // red
    field_1063, // dark gray
    field_1065, // gold
    field_1068, // white
    field_1075, // aqua
    field_1080  // gray
}
