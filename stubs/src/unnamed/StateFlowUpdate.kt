// Stands in for kotlinx.coroutines.flow.StateFlowImpl.updateState and its value getter, as the minified callers name them (update, j, updateState, getValue()).
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** Sets [newState]; with a non-null [expectedState], only when the value is that state. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.update(expectedState: Any?, newState: T): Boolean {
    if (expectedState == null) {
        value = newState
        return true
    }
    return compareAndSet(expectedState as T, newState)
}

fun <T> MutableStateFlow<T>.j(expectedState: Any?, newState: T): Boolean = update(expectedState, newState)

fun <T> MutableStateFlow<T>.updateState(expectedState: Any?, newState: T): Boolean = update(expectedState, newState)

fun <T> StateFlow<T>.getValue(): T = value
