// The start: the host's part of one short game session with the mod loaded, printed step by step.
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
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_9279;
import net.minecraft.class_9334;
import org.lwjgl.glfw.GLFW;

public final class ExampleSession {
    public static final class_1828 SPLASH_POTION = new class_1828("Splash Potion");

    public static void main(String[] args) throws Exception {
        Loader.load();
        class_310 client = new class_310();
        class_1661 inventory = client.field_1724.method_31548();
        inventory.setStack(0, potion(1, "minecraft:ftid", "healing"));
        inventory.setStack(1, potion(2, "minecraft:ftid", "speed"));
        inventory.setStack(2, new class_1799(new class_1792("Stone"), 64));
        inventory.setStack(3, potion(1).set(class_9334.CUSTOM_NAME, class_2561.method_43470("Lucky Splash")));
        inventory.setStack(9, potion(3, "minecraft:ftid", "healing"));
        inventory.setStack(20, potion(2, "minecraft:ftid", "healing"));
        show("start", client);
        client.field_1761.interactItem(client.field_1724, class_1268.field_5808);
        show("thrown", client);
        client.endTick();
        show("one tick later", client);
        KeyBindingHelper.pressKey(GLFW.GLFW_KEY_P);
        client.endTick();
        show("P pressed", client);
    }

    /** A splash potion whose PublicBukkitValues hold the given key and string value pairs. */
    public static class_1799 potion(int count, String... tags) {
        class_2487 values = new class_2487();
        for (int i = 0; i < tags.length; i += 2) {
            values.put(tags[i], new class_2519(tags[i + 1]));
        }
        class_1799 stack = new class_1799(SPLASH_POTION, count);
        return tags.length == 0 ? stack : stack.set(class_9334.field_49628, new class_9279(new class_2487().put("PublicBukkitValues", values)));
    }

    private static void show(String step, class_310 client) {
        class_1661 inventory = client.field_1724.method_31548();
        System.out.println(step + ", selected slot " + inventory.field_7545 + ":");
        for (int slot = 0; slot < 36; slot++) {
            class_1799 stack = inventory.method_5438(slot);
            if (!stack.method_7960() || slot == inventory.field_7545) {
                System.out.println("  slot " + slot + ": " + (stack.method_7960() ? "empty" : PotionMatcher.getDisplayId(stack) + " x" + stack.method_7947()));
            }
        }
        for (class_332.Drawn drawn : client.renderHud().drawn) {
            System.out.println("  HUD: " + drawn.text().getString() + ", " + drawn.text().formatting().colorName + ", at " + drawn.x() + "," + drawn.y());
        }
        if (client.field_1724.actionBarMessage != null) {
            System.out.println("  action bar: " + client.field_1724.actionBarMessage.getString());
        }
    }
}
