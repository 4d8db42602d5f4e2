// Stand-in for the game's player inventory: 0..8 hotbar, 9..35 main.
package net.minecraft;

import java.util.Arrays;

public final class class_1661 {
    public int field_7545;
    /**
     * Only 36 slots: no armor or offhand.
     */
    private final class_1799[] stacks = new class_1799[36];

    public class_1661() { Arrays.fill(stacks, class_1799.field_8037); }
    public class_1799 method_5438(int slot) { return stacks[slot]; }
    public void setStack(int slot, class_1799 stack) { stacks[slot] = stack; }
}
