// Stands in for material3's SnackbarHostState under the name the offline bookshelf's message uses (showSnackbar as postMessage).
package unnamed

typealias OfflineEntryHost = SnackbarHostState
