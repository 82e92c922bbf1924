// Stands in for kotlin.SynchronizedLazyImpl: the value is built once, under a lock.
package unnamed;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

/**
 * Keeps Object's toString, unlike Kotlin's, which prints the value, or a not-initialized note
 * before it is built.
 */
public final class SynchronizedLazyImpl implements Lazy<Object> {
    private Function0<?> initializer;
    private volatile Object value;

    public SynchronizedLazyImpl(Function0<?> initializer) {
        this.initializer = initializer;
    }

    @Override
    public synchronized Object getValue() {
        if (initializer != null) {
            value = initializer.invoke();
            initializer = null;
        }
        return value;
    }

    @Override
    public boolean isInitialized() {
        return initializer == null;
    }
}
