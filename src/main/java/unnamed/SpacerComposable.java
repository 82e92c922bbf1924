package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Static helpers the minifier merged into one class: list building for the Room schema code.
 */
public class SpacerComposable {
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
