// Stands in for kotlinx's Flow under the name PageLoadCoroutine collects a shared flow by.
package unnamed

import kotlinx.coroutines.flow.Flow

typealias ValueSource = Flow<Any?>
