/*
 * Refills the selected hotbar slot with a matching splash potion after one is thrown, and draws a
 * count of spare matches next to the crosshair. queueRefill stores the slot and a copied stack in
 * the single shared pendingRefill. onEndClientTick then checks it each tick and, once the slot no
 * longer holds a match, swap-clicks a matching stack from elsewhere into it. The toggle key flips
 * the shared enabled flag, which gates both queueing and processing and changes the HUD text.
 */
package com.example.autosplashrefill;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.class_124;
import net.minecraft.class_1661;
import net.minecraft.class_1713;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_3675;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import org.lwjgl.glfw.GLFW;

public final class AutoSplashRefillClient implements ClientModInitializer {
    private static final String KEY_CATEGORY = "category.autosplashrefill";
    private static final String TOGGLE_KEY_ID = "key.autosplashrefill.toggle";
    private static final class_304 TOGGLE_KEY = KeyBindingHelper.registerKeyBinding(
        new class_304(TOGGLE_KEY_ID, class_3675.class_307.field_1668, GLFW.GLFW_KEY_P, KEY_CATEGORY)
    );

    private static boolean enabled = true;
    /**
     * At most one refill is pending, so a newer throw replaces an older one.
     */
    private static PendingRefill pendingRefill;

    @Override
    public void onInitializeClient() {
        ClientTickEvents.END_CLIENT_TICK.register(AutoSplashRefillClient::onEndClientTick);

        HudRenderCallback.EVENT.register(AutoSplashRefillClient::onHudRender);
    }

    /**
     * If the refill is disabled, the slot is outside the hotbar range 0 to 8, or the stack is
     * unsupported, any earlier pending refill is left untouched.
     */
    public static void queueRefill(int hotbarSlot, class_1799 thrownPotionStack) {
        if (!enabled) {
            return;
        }

        if (hotbarSlot < 0 || hotbarSlot > 8) {
            return;
        }

        if (!PotionMatcher.isSupportedSplashPotion(thrownPotionStack)) {
            return;
        }

        pendingRefill = new PendingRefill(hotbarSlot, thrownPotionStack.method_7972());
    }

    private static void onEndClientTick(class_310 client) {
        // The key is read before the enabled check so that toggling still works while the refill
        // is off.
        handleToggleKey(client);

        if (!enabled || pendingRefill == null) {
            return;
        }

        class_746 player = client.field_1724;
        if (player == null || client.field_1761 == null) {
            pendingRefill = null;
            return;
        }

        PendingRefill pending = pendingRefill;
        // Age rises before the check, so a refill gets at most 20 ticks of attempts. On the 21st
        // tick age becomes 21 and the refill is dropped.
        pending.age++;
        if (pending.age > 20) {
            pendingRefill = null;
            return;
        }

        if (client.field_1755 != null) {
            // Another screen is open, so wait until the player is back in a neutral state.
            return;
        }

        // If the player switched to another hotbar slot, the refill is cancelled rather than
        // filling a slot they are not holding.
        if (player.method_31548().field_7545 != pending.hotbarSlot) {
            pendingRefill = null;
            return;
        }

        class_1799 currentSelected = player.method_31548().method_5438(pending.hotbarSlot);
        // While the slot still holds a match, for example because the stack had more than one
        // potion, the refill waits and keeps ageing.
        if (PotionMatcher.matches(currentSelected, pending.template)) {
            return;
        }

        int sourceInventorySlot = PotionMatcher.findMatchingInventorySlot(
            player.method_31548(),
            pending.hotbarSlot,
            pending.template
        );

        if (sourceInventorySlot == -1) {
            pendingRefill = null;
            return;
        }

        int sourceScreenSlot = playerInventoryIndexToScreenSlotId(sourceInventorySlot);
        // A swap click exchanges the source slot with the hotbar slot passed as the button, using
        // the sync id of the player's current screen handler.
        client.field_1761.method_2906(
            player.field_7512.field_7763,
            sourceScreenSlot,
            pending.hotbarSlot,
            class_1713.field_7791,
            player
        );

        pendingRefill = null;
    }

    private static void handleToggleKey(class_310 client) {
        // Every queued press is drained, so two presses in one tick flip the flag twice and leave
        // it unchanged.
        while (TOGGLE_KEY.method_1436()) {
            enabled = !enabled;
            if (!enabled) {
                // Turning the refill off discards the pending refill so it cannot fire when turned
                // back on.
                pendingRefill = null;
            }

            if (client.field_1724 != null) {
                client.field_1724.method_7353(
                    class_2561.method_43471(enabled ? "message.autosplashrefill.enabled" : "message.autosplashrefill.disabled"),
                    true
                );
            }
        }
    }

    private static void onHudRender(class_332 drawContext, class_9779 tickCounter) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 == null || client.field_1772 == null) {
            return;
        }

        class_1661 inventory = client.field_1724.method_31548();
        class_1799 heldStack = inventory.method_5438(inventory.field_7545);

        if (!PotionMatcher.isSupportedSplashPotion(heldStack)) {
            return;
        }

        // The held slot is excluded, so only spares are shown. For example, a held potion plus
        // matching stacks of 1 and 3 elsewhere gives x4.
        int count = PotionMatcher.countMatchingPotions(inventory, inventory.field_7545, heldStack);
        class_2561 text = enabled
            ? class_2561.method_43470("x" + count).method_27692(count > 0 ? class_124.field_1068 : class_124.field_1061)
            : class_2561.method_43470("OFF x" + count).method_27692(class_124.field_1080);

        int centerX = client.method_22683().method_4486() / 2;
        int centerY = client.method_22683().method_4502() / 2;
        int x = centerX + 12;
        int y = centerY - 4;

        drawContext.method_27535(
            client.field_1772,
            text,
            x,
            y,
            0xFFFFFFFF
        );
    }

    /**
     * Main inventory indexes 9 to 35 keep their value, and hotbar indexes 0 to 8 become 36 to 44,
     * so hotbar 2 maps to 38. A -1 result from the search is handled before this call.
     */
    private static int playerInventoryIndexToScreenSlotId(int inventorySlot) {
        if (inventorySlot >= 9 && inventorySlot <= 35) {
            return inventorySlot;
        }

        if (inventorySlot >= 0 && inventorySlot <= 8) {
            return 36 + inventorySlot;
        }

        throw new IllegalArgumentException("Unsupported inventory slot: " + inventorySlot);
    }

    private static final class PendingRefill {
        private final int hotbarSlot;
        private final class_1799 template;
        private int age;

        private PendingRefill(int hotbarSlot, class_1799 template) {
            this.hotbarSlot = hotbarSlot;
            this.template = template;
            this.age = 0;
        }
    }
}
