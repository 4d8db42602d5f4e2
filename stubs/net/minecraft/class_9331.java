// Stand-in for the game's component type: compared by identity.
package net.minecraft;

public final class class_9331<T> {
}
