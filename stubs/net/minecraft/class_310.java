// Stand-in for the game's client.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

public final class class_310 {
    private static class_310 instance;
    public class_746 field_1724 = new class_746();
    public class_636 field_1761 = new class_636();
    public class_437 field_1755;
    public class_327 field_1772 = new class_327();
    /**
     * A fixed scaled size of 320 by 240 here, where the game's follows the real window.
     */
    private final class_1041 window = new class_1041(320, 240);

    public class_310() { instance = this; }
    public static class_310 method_1551() { return instance; }
    public class_1041 method_22683() { return window; }
    public void endTick() { ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this); }

    public class_332 renderHud() {
        class_332 context = new class_332();
        HudRenderCallback.EVENT.invoker().onHudRender(context, new class_9779());
        return context;
    }
}
