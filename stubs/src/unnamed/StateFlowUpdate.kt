// Stands in for kotlinx.coroutines.flow.StateFlowImpl.updateState, as the codex's loading flag calls it (update).
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

/** Sets [newState]; with a non-null [expectedState], only when the value is that state. */
@Suppress("UNCHECKED_CAST")
fun <T> MutableStateFlow<T>.update(expectedState: Any?, newState: T): Boolean {
    if (expectedState == null) {
        value = newState
        return true
    }
    return compareAndSet(expectedState as T, newState)
}
