// Stand-in for the game's key binding: it counts presses not yet taken.
package net.minecraft;

public final class class_304 {
    private final int keyCode;
    private int presses;

    public class_304(String id, class_3675.class_307 type, int keyCode, String category) { this.keyCode = keyCode; }
    public int keyCode() { return keyCode; }
    public void press() { presses++; }

    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }
}
