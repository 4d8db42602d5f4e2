// Stand-in for the game's registry of component types.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9279> field_49628 = new class_9331<>();
    public static final class_9331<class_2561> CUSTOM_NAME = new class_9331<>();
}
