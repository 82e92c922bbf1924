package unnamed

import com.mivivan.wiki.data.model.SavedWikiPage
import kotlinx.coroutines.CoroutineScope
import java.io.File

/**
 * The view model's background actions, picked by kind; the callers use only kind 5: does the
 * saved page's archive file still exist. completion is the minified lambda's and stays unused.
 */
class PageViewModelAction(
    @JvmField val viewModel: PageViewModel,
    @JvmField val page: SavedWikiPage,
    completion: Continuation?,
    @JvmField val kind: Int
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = File(page.filePath).exists()
}
