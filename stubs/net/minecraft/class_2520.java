// Stand-in for the game's NBT element.
package net.minecraft;

public interface class_2520 {
}
