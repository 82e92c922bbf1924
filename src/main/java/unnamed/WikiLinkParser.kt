package unnamed

import java.net.URLDecoder

/**
 * Reads the links of the Huiji wiki: turns their relative forms into absolute URLs and takes the
 * page title and the section out of them.
 */
object WikiLinkParser {
    private const val WIKI_ORIGIN = "https://isaac.huijiwiki.com"

    /**
     * /wiki/..., /index.php..., //host/... and file:///wiki/... links become absolute; any other
     * link is only trimmed.
     */
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim()
        return when {
            trimmed.startsWith("file:///wiki/") || trimmed.startsWith("file:///index.php") ->
                WIKI_ORIGIN + trimmed.removePrefix("file://")
            trimmed.startsWith("//") -> "https:$trimmed"
            trimmed.startsWith("/") -> WIKI_ORIGIN + trimmed
            else -> trimmed
        }
    }

    /**
     * The key of a page (the url column of saved_wiki_pages): its absolute URL without the
     * section.
     */
    fun normalize(url: String): String = normalizeUrl(url).substringBefore('#')

    /**
     * The title from /wiki/Title or from index.php's title parameter, decoded, with spaces for
     * underscores; empty when the URL names no page.
     */
    fun extractTitle(absoluteUrl: String): String {
        val page = absoluteUrl.substringBefore('#')
        val raw = if (page.contains("/wiki/")) {
            page.substringAfter("/wiki/").substringBefore('?')
        } else {
            page.substringAfter('?', "").split('&').firstOrNull { it.startsWith("title=") }?.removePrefix("title=").orEmpty()
        }
        return decode(raw)
    }

    /** The section after #, decoded like the title; null when there is none. */
    fun extractSection(absoluteUrl: String): String? = decode(absoluteUrl.substringAfter('#', "")).ifEmpty { null }

    // A plus sign stays a plus sign in a wiki path.
    private fun decode(part: String): String =
        runCatching { URLDecoder.decode(part.replace("+", "%2B"), "UTF-8") }.getOrDefault(part).replace('_', ' ').trim()
}
