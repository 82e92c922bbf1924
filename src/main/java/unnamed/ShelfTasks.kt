package unnamed

import com.mivivan.wiki.data.model.SavedWikiPage
import kotlinx.coroutines.CoroutineScope
import java.io.File

// The offline bookshelf's delete (PageLoadCoroutine kind 4): the archive file, then the row.

/** The shelf's view model is the wiki tab's: the saved pages are the pages it saved. */
typealias PageOwner = PageViewModel

val PageOwner.store get() = repository

/** Deletes the saved page's archive file. kind is the minifier's merge tag. */
class PageSaveTask(@JvmField val owner: PageOwner, @JvmField val page: SavedWikiPage, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean = File(page.filePath).delete()
}

/** WikiDataCoroutine's DAO operation as a block: kind 0 deletes the row of url. */
class PageUrlTask(@JvmField val store: WikiDataRepository, @JvmField val url: String, @JvmField val kind: Int) :
    suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? = WikiDataCoroutine(kind.toByte(), store, url)()
}
