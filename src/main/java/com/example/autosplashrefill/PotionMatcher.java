/*
 * Decides whether two item stacks count as the same splash potion and searches the player
 * inventory for such stacks. isSupportedSplashPotion rejects empty stacks, non-splash items and
 * stacks carrying auctions:if-uuid, and it gates every other check. matches adds identity keys
 * read from the PublicBukkitValues compound inside the custom data. countMatchingPotions and
 * findMatchingInventorySlot both scan inventory indexes 0 to 35 through matches and skip the
 * selected slot.
 */
package com.example.autosplashrefill;

import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1828;
import net.minecraft.class_2487;
import net.minecraft.class_2519;
import net.minecraft.class_2520;
import net.minecraft.class_2561;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class PotionMatcher {
    private PotionMatcher() {
    }

    public static boolean isSupportedSplashPotion(class_1799 stack) {
        return !stack.method_7960()
            && stack.method_7909() instanceof class_1828
            && !hasAuctionMarker(stack);
    }

    public static int countMatchingPotions(class_1661 inventory, int selectedSlot, class_1799 template) {
        int total = 0;

        // Indexes 0 to 35 cover the hotbar and the main inventory. Item counts are summed, not
        // stacks.
        for (int slot = 0; slot < 36; slot++) {
            if (slot == selectedSlot) {
                continue;
            }

            class_1799 stack = inventory.method_5438(slot);
            if (matches(stack, template)) {
                total += stack.method_7947();
            }
        }

        return total;
    }

    public static int findMatchingInventorySlot(class_1661 inventory, int selectedHotbarSlot, class_1799 template) {
        // The main inventory is searched before the hotbar, so a stack there is preferred. Within
        // each range the lowest index wins, and -1 means no match.
        for (int slot = 9; slot <= 35; slot++) {
            if (matches(inventory.method_5438(slot), template)) {
                return slot;
            }
        }

        for (int slot = 0; slot <= 8; slot++) {
            if (slot == selectedHotbarSlot) {
                continue;
            }

            if (matches(inventory.method_5438(slot), template)) {
                return slot;
            }
        }

        return -1;
    }

    /**
     * Identity keys are tried in a fixed order: ftid, then don-item, then custom name, then item
     * and components. A key decides the result only when both stacks have it; if just one has
     * it, the next key is tried.
     */
    public static boolean matches(class_1799 candidate, class_1799 template) {
        if (candidate.method_7960() || template.method_7960()) {
            return false;
        }

        if (!isSupportedSplashPotion(candidate) || !isSupportedSplashPotion(template)) {
            return false;
        }

        // Both must be the same item before any identity key is compared.
        if (!class_1799.method_7984(candidate, template)) {
            return false;
        }

        String candidateFakeId = getPublicBukkitString(candidate, "minecraft:ftid");
        String templateFakeId = getPublicBukkitString(template, "minecraft:ftid");
        if (candidateFakeId != null && templateFakeId != null) {
            return candidateFakeId.equals(templateFakeId);
        }

        String candidateDonatorId = getPublicBukkitString(candidate, "minecraft:don-item");
        String templateDonatorId = getPublicBukkitString(template, "minecraft:don-item");
        if (candidateDonatorId != null && templateDonatorId != null) {
            return candidateDonatorId.equals(templateDonatorId);
        }

        class_2561 candidateName = candidate.method_65130();
        class_2561 templateName = template.method_65130();
        if (candidateName != null && templateName != null) {
            // Names are compared as plain strings, so differences in formatting alone do not
            // prevent a match.
            return candidateName.getString().equals(templateName.getString());
        }

        // If only one stack carries ftid or don-item, their custom data differs, so reaching this
        // step returns false.
        return class_1799.method_31577(candidate, template);
    }

    /**
     * Uses the same priority as matches, falling back to the stack's name.
     */
    public static String getDisplayId(class_1799 stack) {
        String fakeId = getPublicBukkitString(stack, "minecraft:ftid");
        if (fakeId != null) {
            return fakeId;
        }

        String donatorId = getPublicBukkitString(stack, "minecraft:don-item");
        if (donatorId != null) {
            return donatorId;
        }

        class_2561 customName = stack.method_65130();
        if (customName != null) {
            return customName.getString();
        }

        // This is the last fallback and never returns null.
        return stack.method_7964().getString();
    }

    private static boolean hasAuctionMarker(class_1799 stack) {
        class_2487 publicBukkitValues = getPublicBukkitValues(stack);
        // Only the presence of the key is checked; its value is ignored.
        return publicBukkitValues != null && publicBukkitValues.method_10580("auctions:if-uuid") != null;
    }

    private static String getPublicBukkitString(class_1799 stack, String key) {
        class_2487 publicBukkitValues = getPublicBukkitValues(stack);
        if (publicBukkitValues == null) {
            return null;
        }

        class_2520 value = publicBukkitValues.method_10580(key);
        // A value that is not a string counts as absent, so it cannot decide a match.
        return value instanceof class_2519 nbtString ? nbtString.method_10714() : null;
    }

    private static class_2487 getPublicBukkitValues(class_1799 stack) {
        // With the empty default, the component is never null, which lets stacks without custom
        // data fall through to the emptiness check.
        class_9279 bukkitComponent = stack.method_57825(
            class_9334.field_49628,
            class_9279.field_49302
        );

        if (bukkitComponent.method_57458()) {
            return null;
        }

        class_2487 root = bukkitComponent.method_57461();
        class_2520 publicBukkitValues = root.method_10580("PublicBukkitValues");
        // If PublicBukkitValues is missing or not a compound, it is treated as absent.
        return publicBukkitValues instanceof class_2487 compound ? compound : null;
    }
}
