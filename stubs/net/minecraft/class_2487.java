// Stand-in for the game's NBT compound, equal by content.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2487(Map<String, class_2520> entries) implements class_2520 {
    public class_2487() { this(new HashMap<>()); }
    public class_2520 method_10580(String key) { return entries.get(key); }

    public class_2487 put(String key, class_2520 value) { entries.put(key, value); return this; }
    /**
     * A shallow copy here, unlike the game's NBT compound copy, which copies nested elements too.
     */
    public class_2487 copy() { return new class_2487(new HashMap<>(entries)); }
}
