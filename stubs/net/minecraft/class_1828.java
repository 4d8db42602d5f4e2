// Stand-in for the game's splash potion item.
package net.minecraft;

public final class class_1828 extends class_1792 {
    public class_1828(String name) { super(name); }
}
