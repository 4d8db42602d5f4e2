// Stand-in for the game's draw context: it keeps each text drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public final class class_332 {
    public final List<Drawn> drawn = new ArrayList<>();

    public record Drawn(class_2561 text, int x, int y, int color) {
    }

    public void method_27535(class_327 renderer, class_2561 text, int x, int y, int color) { drawn.add(new Drawn(text, x, y, color)); }
}
