// Stand-in for the game's action result: accepted or not.
package net.minecraft;

public record class_1269(boolean method_23665) {
}
