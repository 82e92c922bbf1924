// Stands in for androidx.compose.ui.Modifier.Companion: the empty modifier (two spellings of its field).
package unnamed;

import java.util.List;

public final class Modifiers implements Modifier {
    public static final Modifiers companion = new Modifiers();
    public static final Modifiers Companion = companion;

    private Modifiers() {
    }

    @Override
    public Modifier d(Modifier other) {
        return other;
    }

    @Override
    public void elements(List<Modifier> out) {
    }
}
