package unnamed;

import android.view.View;
import android.view.Window;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * What the minifier merged into one class: list building for the Room schema code, the cache of the bookmarks icon,
 * the base of the edge-to-edge variants, which does nothing on its own, and material3's HorizontalDivider.
 */
public class SpacerComposable {
    public static ImageVector filledBookmarks;

    /** Lays the window out behind the system bars in the given styles. */
    public void apply(SystemBarStyle statusBarStyle, SystemBarStyle navigationBarStyle, Window window, View view, boolean statusBarIsDark, boolean navigationBarIsDark) {
    }

    /** Lets the content use the display cutout area. */
    public void configureWindow(Window window) {
    }

    /** HorizontalDivider(modifier, thickness, color); defaults bit 0 is the modifier, bit 1 the thickness (1 dp). */
    public static void drawDivider(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        Modifier base = (defaults & 1) != 0 || modifier == null ? Modifiers.companion : modifier;
        float height = (defaults & 2) != 0 ? 1.0F : thickness;
        OutlineResult.spacer(composer, androidx.compose.foundation.layout.c.d(base.d(androidx.compose.foundation.layout.c.a), height).d(new androidx.compose.foundation.BackgroundElement(color, null)));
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
