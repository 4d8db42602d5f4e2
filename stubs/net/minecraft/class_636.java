// Stand-in for the game's client interaction manager, with mixins woven into interactItem.
package net.minecraft;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;
import standin.Loader;

public final class class_636 {
    /** Throws a splash potion held in the main hand; anything else is not accepted. */
    public class_1269 interactItem(class_1657 player, class_1268 hand) {
        // A cancelled HEAD callback would not stop the throw here, unlike Mixin's cancellable
        // injections.
        Loader.inject(this, "interactItem", "HEAD", player, hand, new CallbackInfoReturnable<class_1269>("interactItem", false));
        class_1799 held = player.method_31548().method_5438(player.method_31548().field_7545);
        class_1269 result = new class_1269(hand == class_1268.field_5808 && !held.method_7960() && held.method_7909() instanceof class_1828);
        if (result.method_23665()) {
            held.decrement();
        }
        Loader.inject(this, "interactItem", "RETURN", player, hand, new CallbackInfoReturnable<>("interactItem", false, result));
        return result;
    }

    /** Swaps screen slot slotId (9..35 main, 36..44 hotbar) with hotbar slot button. */
    public void method_2906(int syncId, int slotId, int button, class_1713 action, class_1657 player) {
        // syncId is ignored; the game drops a click whose syncId does not match the open
        // handler's.
        if (slotId < 9) {
            return; // crafting and armour slots
        }
        class_1661 inventory = player.method_31548();
        int index = slotId >= 36 ? slotId - 36 : slotId;
        class_1799 moved = inventory.method_5438(index);
        inventory.setStack(index, inventory.method_5438(button));
        inventory.setStack(button, moved);
    }
}
