// Stand-in for the game's text formatting.
package net.minecraft;

public enum class_124 {
    field_1068("green"), field_1061("red"), field_1080("gray");

    public final String colorName;

    class_124(String colorName) { this.colorName = colorName; }
}
