package unnamed;

import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the minifier merged into one class: list building for the Room schema code, the cache of the bookmarks icon,
 * and the base of the edge-to-edge variants, which does nothing on its own.
 */
public class SpacerComposable {
    public static ImageVector filledBookmarks;

    /** Lays the window out behind the system bars in the given styles. */
    public void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
    }

    /** Lets the content use the display cutout area. */
    public void configureWindow(Window window) {
    }

    public static TriggerNamesList newMutableList() {
        return new TriggerNamesList();
    }

    public static List copyList(TriggerNamesList list) {
        return new ArrayList<>(list);
    }

    public static List<String> singletonList(String value) {
        return Collections.singletonList(value);
    }
}
