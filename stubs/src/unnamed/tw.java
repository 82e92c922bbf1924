// Stands in for kotlin.collections.EmptyList, the empty list of required type converters.
package unnamed;

import java.util.Collections;
import java.util.List;

import kotlin.reflect.KClass;

public final class tw {
    public static final List<KClass> d = Collections.emptyList();
}
