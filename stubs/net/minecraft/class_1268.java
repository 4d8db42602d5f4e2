// Stand-in for the game's hand: main and off.
package net.minecraft;

public enum class_1268 {
    field_5808, OFF_HAND
}
