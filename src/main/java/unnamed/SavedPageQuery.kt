package unnamed

import com.mivivan.wiki.data.model.SavedWikiPage
import kotlinx.coroutines.CoroutineScope

/**
 * Finds the saved copy of a page: by its key (WikiLinkParser.normalize of its URL), else by its
 * title. completion is the minified lambda's and stays unused.
 */
class SavedPageQuery(
    @JvmField val pageKey: String,
    @JvmField val repository: PageRepository,
    @JvmField val pageName: String,
    completion: Continuation?
) : suspend (CoroutineScope) -> SavedWikiPage? {
    override suspend fun invoke(scope: CoroutineScope): SavedWikiPage? =
        repository.database.savedWikiPageDao().findByUrl(pageKey) ?: repository.findSavedPage(pageName, null)
}
