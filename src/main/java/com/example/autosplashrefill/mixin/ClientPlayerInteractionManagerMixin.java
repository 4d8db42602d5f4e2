/*
 * Hooks the client's item-use call so that a refill is queued after a splash potion is thrown from
 * the main hand. The HEAD injection stores the selected slot and a copy of its stack, because by
 * RETURN the use may have emptied that stack. The RETURN injection reads those fields, queues the
 * refill only if the use was accepted, and then resets them. The two fields are meaningful only
 * between the two injections of a single call.
 */
package com.example.autosplashrefill.mixin;

import com.example.autosplashrefill.AutoSplashRefillClient;
import com.example.autosplashrefill.PotionMatcher;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_636;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_636.class)
public class ClientPlayerInteractionManagerMixin {
    @Unique
    private int autosplashrefill$capturedSlot = -1;

    @Unique
    private class_1799 autosplashrefill$capturedStack = class_1799.field_8037;

    @Inject(method = "interactItem", at = @At("HEAD"))
    private void autosplashrefill$captureBeforeUse(
        class_1657 player,
        class_1268 hand,
        CallbackInfoReturnable<class_1269> cir
    ) {
        // The fields are cleared first so that an early return here leaves nothing captured.
        autosplashrefill$capturedSlot = -1;
        autosplashrefill$capturedStack = class_1799.field_8037;

        // Off-hand uses are ignored because the refill targets the selected hotbar slot.
        if (player == null || hand != class_1268.field_5808) {
            return;
        }

        int selectedSlot = player.method_31548().field_7545;
        class_1799 selectedStack = player.method_31548().method_5438(selectedSlot);
        if (!PotionMatcher.isSupportedSplashPotion(selectedStack)) {
            return;
        }

        autosplashrefill$capturedSlot = selectedSlot;
        autosplashrefill$capturedStack = selectedStack.method_7972();
    }

    @Inject(method = "interactItem", at = @At("RETURN"))
    private void autosplashrefill$queueAfterUse(
        class_1657 player,
        class_1268 hand,
        CallbackInfoReturnable<class_1269> cir
    ) {
        // Queues only for the main hand, with a capture present, and when the result was accepted.
        if (hand == class_1268.field_5808
            && autosplashrefill$capturedSlot != -1
            && !autosplashrefill$capturedStack.method_7960()
            && cir.getReturnValue().method_23665()) {
            AutoSplashRefillClient.queueRefill(autosplashrefill$capturedSlot, autosplashrefill$capturedStack);
        }

        // The fields are reset on every return so a stale capture cannot carry into a later call.
        autosplashrefill$capturedSlot = -1;
        autosplashrefill$capturedStack = class_1799.field_8037;
    }
}
