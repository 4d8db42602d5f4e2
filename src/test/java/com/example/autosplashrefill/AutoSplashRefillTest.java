/*
 * Exercises the splash-potion refill on the client. Each test throws from the hotbar with
 * interactItem, runs end-of-tick events by hand, and reads slots, the action bar and the HUD back
 * as short strings. The mod is loaded once per run, and its on/off state carries from one test to
 * the next. So setUp first forces it on, then lays out the same inventory each time: one potion
 * with ftid "a", selected in hotbar slot 0, and three more in main slot 9. A refill is expected on
 * a later tick, not during the throw itself.
 */
package com.example.autosplashrefill;

import static com.example.autosplashrefill.PotionMatcher.matches;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static standin.ExampleSession.hud;
import static standin.ExampleSession.named;
import static standin.ExampleSession.potion;

import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1268;
import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1828;
import net.minecraft.class_2487;
import net.minecraft.class_310;
import net.minecraft.class_437;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;
import standin.ExampleSession;
import standin.Loader;

final class AutoSplashRefillTest {
    private static final String FTID = "minecraft:ftid";
    private static final String DON = "minecraft:don-item";
    private static final class_1268 MAIN = class_1268.field_5808;
    private static final class_1799 EMPTY = class_1799.field_8037;
    private static final class_1799 STONE = new class_1799(new class_1792("Stone"), 1);
    /**
     * JUnit makes a new instance for every test, so every test gets a fresh client; the
     * constructor also makes that client the one the static accessor returns.
     */
    private final class_310 client = new class_310();
    private final class_1661 inventory = client.field_1724.method_31548();

    /** Turning it off drops a refill an earlier test left pending. */
    @BeforeEach
    void setUp() throws Exception {
        Loader.load();
        // Each press flips the state and reports the new one. If the first press reads disabled, a
        // second press turns it on again, so the state ends enabled either way.
        if (pressP().endsWith("disabled")) {
            pressP();
        }
        put(0, a(1));
        put(9, a(3));
    }

    private static class_1799 a(int count) {
        return potion(count, FTID, "a");
    }

    private void put(int slot, class_1799 stack) {
        inventory.setStack(slot, stack);
    }

    private String slot(int slot) {
        return ExampleSession.slot(inventory, slot);
    }

    private String pressP() {
        // pressKey only adds to the binding's press count; the endTick that follows lets the tick
        // listeners see the press, and the text read after it is the last action-bar message.
        KeyBindingHelper.pressKey(GLFW.GLFW_KEY_P);
        client.endTick();
        return client.field_1724.actionBarMessage.getString();
    }

    private boolean use(class_1268 hand, int ticks) {
        // The ticks argument counts the end-of-tick events after the throw, so 0 leaves any refill
        // still pending.
        boolean accepted = client.field_1761.interactItem(client.field_1724, hand).method_23665();
        for (int i = 0; i < ticks; i++) {
            client.endTick();
        }
        return accepted;
    }

    @Test
    void throwingTheLastPotionRefillsTheSlotOnALaterTick() {
        // With no ticks run, slot 0 is empty; the single tick that follows moves the whole reserve
        // stack of three from slot 9 into it.
        assertTrue(use(MAIN, 0));
        assertEquals("empty", slot(0));
        client.endTick();
        assertEquals("a x3 empty", slot(0) + " " + slot(9));
    }

    @Test
    void keyPTurnsItOffAndOnWithTheLangText() {
        assertEquals("Auto splash refill disabled", pressP());
        // While off, a throw plus one tick leaves the slot empty; the reply comes from the lang
        // file that Loader put in the translation table.
        use(MAIN, 1);
        assertEquals("empty", slot(0));
        assertEquals("Auto splash refill enabled", pressP());
    }

    @Test
    void hudShowsTheReserveCountBesideTheCrosshair() {
        // The 3 counts slot 9 only, not the held potion. Green, red and gray mark a reserve, no
        // reserve and turned off; a held item that is not a splash potion draws nothing.
        assertEquals("x3 green at 172,116", hud(client));
        put(9, EMPTY);
        assertEquals("x0 red at 172,116", hud(client));
        pressP();
        assertEquals("OFF x0 gray at 172,116", hud(client));
        put(0, STONE);
        assertEquals("none", hud(client));
    }

    @Test
    void potionMatcherPublicCalls() {
        put(4, a(2));
        assertTrue(PotionMatcher.isSupportedSplashPotion(a(1)));
        // 5 is slot 9's three plus slot 4's two, with slot 0 left out because it is the index
        // passed in. The search finds slot 9 rather than slot 4, because it tries the main
        // inventory before the hotbar.
        assertEquals(5, PotionMatcher.countMatchingPotions(inventory, 0, a(1)));
        assertEquals(9, PotionMatcher.findMatchingInventorySlot(inventory, 0, a(1)));
        // The display id is the ftid value when there is one, and otherwise the custom name.
        assertEquals("a N", PotionMatcher.getDisplayId(a(1)) + " " + PotionMatcher.getDisplayId(named(potion(1), "N")));
    }

    @Test
    void identityKeysDecideInOrderAndAuctionStacksAreNeverUsed() {
        // When both stacks have an ftid, it decides, whatever the don-item values are. With ftid
        // on one side only, don-item decides; with don-item on one side only, the custom names
        // decide, and a name never matches an unnamed stack. A different item fails even with
        // equal names. An ftid that is a compound rather than a string is passed over, so the
        // equal don-item values match.
        assertTrue(matches(potion(1, FTID, "a", DON, "x"), potion(1, FTID, "a", DON, "y")));
        assertFalse(matches(potion(1, FTID, "a", DON, "x"), potion(1, FTID, "b", DON, "x")));
        assertTrue(matches(potion(1, FTID, "a", DON, "x"), named(potion(1, DON, "x"), "N")));
        assertFalse(matches(potion(1, FTID, "a", DON, "x"), potion(1, DON, "y")));
        assertTrue(matches(named(potion(1, DON, "x"), "N"), named(potion(1), "N")));
        assertFalse(matches(named(potion(1), "N"), named(potion(1), "M")));
        assertFalse(matches(named(potion(1), "N"), potion(1)));
        assertFalse(matches(named(new class_1799(new class_1828("Other"), 1), "N"), named(potion(1), "N")));
        assertTrue(matches(potion(1, FTID, new class_2487(), DON, "x"), potion(1, FTID, "b", DON, "x")));

        // A stack carrying the auctions:if-uuid key does not match even itself, so the HUD counts
        // no reserve and the empty slot gets no refill.
        put(9, potion(3, FTID, "a", "auctions:if-uuid", "u"));
        assertFalse(matches(inventory.method_5438(9), inventory.method_5438(9)));
        assertEquals("x0 red at 172,116", hud(client));
        use(MAIN, 1);
        assertEquals("empty", slot(0));
    }

    @Test
    void mainInventoryComesBeforeTheHotbarWhichSwapsThroughItsScreenSlot() {
        // Hotbar slot 5 also matches, but the first refill takes main slot 9; the second has only
        // slot 5 left and empties it into slot 0.
        put(5, a(2));
        use(MAIN, 1);
        assertEquals("a x3", slot(0));
        put(0, a(1));
        use(MAIN, 1);
        assertEquals("a x2 empty", slot(0) + " " + slot(5));
    }

    @Test
    void anOpenScreenDelaysTheRefillAndSwitchingSlotsCancelsIt() {
        // With a screen open, five ticks pass without a refill; the refill comes on the first tick
        // after the screen closes.
        client.field_1755 = new class_437();
        use(MAIN, 5);
        assertEquals("empty", slot(0));
        client.field_1755 = null;
        client.endTick();
        assertEquals("a x3", slot(0));
        put(1, a(1));
        // Selecting another slot while a refill is pending cancels it, and it stays cancelled
        // after slot 1 is selected again, even though slot 0 still holds three matching potions.
        inventory.field_7545 = 1;
        use(MAIN, 0);
        inventory.field_7545 = 0;
        client.endTick();
        inventory.field_7545 = 1;
        client.endTick();
        assertEquals("empty", slot(1));
    }

    @Test
    void aSlotThatStillMatchesWaitsTwentyTicksAndNoSourceDropsTheRefill() {
        put(0, a(2));
        // After throwing one of two, slot 0 still matches, so the refill waits; emptying the slot
        // before tick 20 lets tick 20 refill it. The second round empties it only at tick 21, and
        // nothing arrives. A throw with no matching source drops the refill by its first tick, so
        // a source added later is ignored.
        use(MAIN, 19);
        put(0, EMPTY);
        client.endTick();
        assertEquals("a x3", slot(0));
        put(9, a(3));
        use(MAIN, 20);
        put(0, EMPTY);
        client.endTick();
        assertEquals("empty", slot(0));
        put(0, potion(1, FTID, "b"));
        use(MAIN, 1);
        put(9, potion(3, FTID, "b"));
        client.endTick();
        assertEquals("empty", slot(0));
    }

    @Test
    void offHandAndNonPotionUsesQueueNothing() {
        // interactItem never accepts an off-hand use, and it refuses stone; emptying the slot
        // afterwards shows that neither queued a refill.
        assertFalse(use(class_1268.OFF_HAND, 0));
        put(0, STONE);
        assertFalse(use(MAIN, 0));
        put(0, EMPTY);
        client.endTick();
        assertEquals("empty", slot(0));
    }
}
