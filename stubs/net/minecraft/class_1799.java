// Stand-in for the game's item stack: an item, a count and its components.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public final class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private final Map<class_9331<?>, Object> components = new HashMap<>();
    private int count;

    public class_1799(class_1792 item, int count) { this.item = item; this.count = count; }
    public <T> class_1799 set(class_9331<T> type, T value) { components.put(type, value); return this; }
    /**
     * Always removes exactly one, unlike the game's decrement, which takes an amount.
     */
    public void decrement() { count--; }

    public class_1799 method_7972() {
        class_1799 copy = new class_1799(item, count);
        copy.components.putAll(components);
        return copy;
    }

    public boolean method_7960() { return item == null || count <= 0; }
    public class_1792 method_7909() { return item; }
    public int method_7947() { return count; }
    public class_2561 method_65130() { return method_57825(class_9334.CUSTOM_NAME, null); }
    public class_2561 method_7964() { return Objects.requireNonNullElseGet(method_65130(), () -> class_2561.method_43470(item.name())); }

    @SuppressWarnings("unchecked")
    public <T> T method_57825(class_9331<T> type, T fallback) { return (T) components.getOrDefault(type, fallback); }

    public static boolean method_7984(class_1799 a, class_1799 b) { return a.item == b.item; }
    public static boolean method_31577(class_1799 a, class_1799 b) { return a.item == b.item && a.components.equals(b.components); }
}
