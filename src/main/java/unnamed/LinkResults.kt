package unnamed

import com.mivivan.wiki.data.model.SavedWikiPage

// What StateEqualityPolicy.resolveLink makes of a tapped link.

/** Nothing opens; the message is shown. */
data class ErrorResult(val message: String)

/** Opens online: a wiki title in the page, or an external http(s) URL through UrlOpener. */
data class OfflineResult(val target: String)

/** Opens the saved copy. */
data class PageResult(val page: SavedWikiPage)
