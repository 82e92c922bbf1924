package unnamed

import com.mivivan.wiki.data.model.SavedWikiPage

/**
 * The wiki tab's look-up of a saved page. title is the normalized title
 * (WikiLinkParser.extractTitle). A section is saved with its whole page, so a link to a section
 * finds the page's copy.
 */
suspend fun PageRepository.findSavedPage(title: String, section: String?): SavedWikiPage? =
    database.savedWikiPageDao().findByTitle(title)
