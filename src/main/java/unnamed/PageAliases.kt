package unnamed

// The wiki tab's names that the minified files use for one thing.

typealias UrlUtils = WikiLinkParser
typealias PageRepository = WikiDataRepository
typealias PageSaveController = PageViewModel
typealias PageInfo = PageUiState
typealias InputViewModel = PageViewModel
typealias InputUiState = PageUiState
// The holder WebArchiveSaver reads the page title from, when the WebView has none.
typealias LazyValue = kotlinx.coroutines.flow.StateFlow<*>

val InputViewModel.stateFlow get() = state
val InputUiState.pendingInput get() = message
