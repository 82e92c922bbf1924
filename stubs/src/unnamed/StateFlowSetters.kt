// Stands in for kotlinx.coroutines.flow.StateFlowImpl.updateState and the value getter, as the wiki tab's minified callers name them (j, updateState, getValue()).
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

fun <T> MutableStateFlow<T>.j(expectedState: Any?, newState: T): Boolean = update(expectedState, newState)

fun <T> MutableStateFlow<T>.updateState(expectedState: Any?, newState: T): Boolean = update(expectedState, newState)

fun <T> StateFlow<T>.getValue(): T = value
