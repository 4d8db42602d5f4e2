// Stand-in for the game's NBT string tag.
package net.minecraft;

public record class_2519(String method_10714) implements class_2520 {
}
