// Stand-in for the game's client player.
package net.minecraft;

public final class class_746 extends class_1657 {
}
