// Stand-in for the game's player; it keeps the last action-bar message.
package net.minecraft;

public class class_1657 {
    public class_1703 field_7512 = new class_1703(0);
    public class_2561 actionBarMessage;
    private final class_1661 inventory = new class_1661();

    public class_1661 method_31548() { return inventory; }
    /**
     * Messages that are not for the action bar are dropped here, unlike the game, which puts them
     * in chat.
     */
    public void method_7353(class_2561 message, boolean actionBar) { if (actionBar) { actionBarMessage = message; } }
}
