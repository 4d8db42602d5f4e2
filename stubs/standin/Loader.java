// Stand-in for Fabric Loader: loads the mod as its fabric.mod.json says; woven code calls inject.
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.stream.Stream;
import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_2561;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.Inject;

public final class Loader {
    private static final ClassLoader CLASSES = Loader.class.getClassLoader();
    private static final Map<Class<?>, List<Class<?>>> MIXINS = new HashMap<>();
    private static final Map<Object, List<Object>> WOVEN = new WeakHashMap<>();
    private static boolean loaded;

    /** Loads the mod once per run, so that every client of the run shares it. */
    public static synchronized void load() throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        JsonObject mod = read("fabric.mod.json", JsonObject.class);
        // Only each config's client array is registered; Fabric also applies the common mixins
        // array.
        for (JsonElement configName : mod.getAsJsonArray("mixins")) {
            JsonObject config = read(configName.getAsString(), JsonObject.class);
            for (JsonElement mixin : config.getAsJsonArray("client")) {
                register(Class.forName(config.get("package").getAsString() + "." + mixin.getAsString()));
            }
        }
        String lang = "assets/" + mod.get("id").getAsString() + "/lang/en_us.json";
        // Only the en_us language file is read.
        class_2561.TRANSLATIONS.putAll(read(lang, Map.class));
        // Only client entrypoints run; Fabric Loader also runs main entrypoints first.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            ((ClientModInitializer) Class.forName(entrypoint.getAsString()).getDeclaredConstructor().newInstance()).onInitializeClient();
        }
    }

    /** Calls the target's @Inject handlers for the method at the point, on mixin instances of its own. */
    public static void inject(Object target, String method, String at, Object... args) {
        try {
            // Handlers run on separate mixin objects kept for each target, not on the target
            // itself as woven Mixin code does.
            if (!WOVEN.containsKey(target)) {
                List<Object> mixins = new ArrayList<>();
                for (Class<?> mixin : MIXINS.getOrDefault(target.getClass(), List.of())) {
                    mixins.add(mixin.getDeclaredConstructor().newInstance());
                }
                WOVEN.put(target, mixins);
            }
            for (Object mixin : WOVEN.get(target)) {
                for (Method handler : mixin.getClass().getDeclaredMethods()) {
                    Inject inject = handler.getAnnotation(Inject.class);
                    if (inject != null && List.of(inject.method()).contains(method)
                        && Stream.of(inject.at()).anyMatch(point -> point.value().equals(at))) {
                        handler.setAccessible(true);
                        handler.invoke(mixin, args);
                    }
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void register(Class<?> mixin) throws Exception {
        // @Mixin is kept in the class file only, so its targets are read from there.
        ClassNode node = new ClassNode();
        new ClassReader(CLASSES.getResourceAsStream(mixin.getName().replace('.', '/') + ".class")).accept(node, ClassReader.SKIP_CODE);
        for (AnnotationNode annotation : node.invisibleAnnotations) {
            if (annotation.desc.equals(Type.getDescriptor(Mixin.class))) {
                for (Object target : (List<?>) annotation.values.get(annotation.values.indexOf("value") + 1)) {
                    MIXINS.computeIfAbsent(Class.forName(((Type) target).getClassName()), key -> new ArrayList<>()).add(mixin);
                }
            }
        }
    }

    private static <T> T read(String resource, Class<T> type) throws Exception {
        try (InputStreamReader reader = new InputStreamReader(CLASSES.getResourceAsStream(resource), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, type);
        }
    }
}
