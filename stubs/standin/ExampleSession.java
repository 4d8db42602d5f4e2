// The start: one short game session with the mod loaded, printed step by step.
package standin;

import com.example.autosplashrefill.PotionMatcher;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1828;
import net.minecraft.class_2487;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.lwjgl.glfw.GLFW;

public final class ExampleSession {
    private static final class_1828 SPLASH_POTION = new class_1828("Splash Potion");

    public static void main(String[] args) throws Exception {
        Loader.load();
        class_310 client = new class_310();
        class_1661 inventory = client.field_1724.method_31548();
        inventory.setStack(0, potion(1, "minecraft:ftid", "healing"));
        inventory.setStack(2, new class_1799(new class_1792("Stone"), 64));
        inventory.setStack(3, named(potion(1), "Lucky Splash"));
        inventory.setStack(9, potion(3, "minecraft:ftid", "healing"));
        show("start", client);
        client.field_1761.interactItem(client.field_1724, class_1268.field_5808);
        show("thrown", client);
        client.endTick();
        show("one tick later", client);
        KeyBindingHelper.pressKey(GLFW.GLFW_KEY_P);
        client.endTick();
        show("P pressed", client);
    }

    /** A splash potion with these PublicBukkitValues; a string value becomes a string tag. */
    public static class_1799 potion(int count, Object... tags) {
        class_2487 values = new class_2487();
        for (int i = 0; i < tags.length; i += 2) {
            values.put((String) tags[i], tags[i + 1] instanceof class_2520 tag ? tag : new class_2519((String) tags[i + 1]));
        }
        class_1799 stack = new class_1799(SPLASH_POTION, count);
        return tags.length == 0 ? stack : stack.set(class_9334.field_49628, new class_9279(new class_2487().put("PublicBukkitValues", values)));
    }

    public static class_1799 named(class_1799 stack, String name) {
        return stack.set(class_9334.CUSTOM_NAME, class_2561.method_43470(name));
    }

    /** What a player sees in a slot: the display id and count, or empty. */
    public static String slot(class_1661 inventory, int slot) {
        class_1799 stack = inventory.method_5438(slot);
        return stack.method_7960() ? "empty" : PotionMatcher.getDisplayId(stack) + " x" + stack.method_7947();
    }

    /** What the HUD draws: text, colour and position, or none. */
    public static String hud(class_310 client) {
        return client.renderHud().drawn.stream().findFirst()
            .map(drawn -> drawn.text().getString() + " " + drawn.text().formatting().colorName + " at " + drawn.x() + "," + drawn.y())
            .orElse("none");
    }

    private static void show(String step, class_310 client) {
        class_1661 inventory = client.field_1724.method_31548();
        class_2561 message = client.field_1724.actionBarMessage;
        System.out.println(step + ": HUD " + hud(client) + ", action bar " + (message == null ? "none" : message.getString()));
        for (int slot = 0; slot < 36; slot++) {
            if (!inventory.method_5438(slot).method_7960() || slot == inventory.field_7545) {
                System.out.println("  slot " + slot + (slot == inventory.field_7545 ? " (selected): " : ": ") + slot(inventory, slot));
            }
        }
    }
}
