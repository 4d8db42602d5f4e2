// Stand-in for the game's text: a literal, or a key to translate.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2561 {
    public static final Map<String, String> TRANSLATIONS = new HashMap<>();
    private final String literal;
    private final String key;
    private class_124 formatting;

    private class_2561(String literal, String key) { this.literal = literal; this.key = key; }
    public static class_2561 method_43470(String literal) { return new class_2561(literal, null); }
    public static class_2561 method_43471(String key) { return new class_2561(null, key); }
    public class_124 formatting() { return formatting; }
    public String getString() { return key == null ? literal : TRANSLATIONS.getOrDefault(key, key); }
    /**
     * Keeps only the last formatting, while the game merges it into the style.
     */
    public class_2561 method_27692(class_124 formatting) { this.formatting = formatting; return this; }
}
