// Stand-in for the game's screen handler: its sync id.
package net.minecraft;

public final class class_1703 {
    public final int field_7763;

    public class_1703(int syncId) { field_7763 = syncId; }
}
