package unnamed

import com.mivivan.wiki.data.local.AppDatabase
import com.mivivan.wiki.data.model.SavedWikiPage

/**
 * The saved wiki pages, as the wiki tab looks them up.
 */
class PageRepository(@JvmField val database: AppDatabase) {
    /**
     * title is the normalized title (WikiLinkParser.extractTitle). A section is saved with its
     * whole page, so a link to a section finds the page's copy.
     */
    suspend fun findSavedPage(title: String, section: String?): SavedWikiPage? =
        database.savedWikiPageDao().findByTitle(title)
}
