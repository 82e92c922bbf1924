// Stands in for material3's SnackbarHostState (showSnackbar as postMessage), as the offline bookshelf's message calls it.
package unnamed

import kotlinx.coroutines.flow.MutableStateFlow

class OfflineEntryHost {
    /** The message on show, null when none. */
    @JvmField val currentMessage = MutableStateFlow<String?>(null)

    companion object {
        @JvmStatic
        fun postMessage(host: OfflineEntryHost, message: String, continuation: Continuation): Any? {
            host.currentMessage.value = message
            return Unit
        }
    }
}
