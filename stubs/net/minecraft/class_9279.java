// Stand-in for the game's custom-data component.
package net.minecraft;

public record class_9279(class_2487 nbt) {
    public static final class_9279 field_49302 = new class_9279(new class_2487());

    public boolean method_57458() { return nbt.entries().isEmpty(); }
    public class_2487 method_57461() { return nbt.copy(); }
}
