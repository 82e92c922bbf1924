package unnamed

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class WikiLinkParserTest {
    @Test
    fun linksBecomeAbsoluteAndGiveTheirTitleAndSection() {
        val home = "https://isaac.huijiwiki.com"
        // Surrounding spaces are trimmed first.
        assertEquals("$home/wiki/X", WikiLinkParser.normalizeUrl(" /wiki/X "))
        assertEquals("$home/wiki/X", WikiLinkParser.normalizeUrl("file:///wiki/X"))
        assertEquals("$home/index.php?title=X", WikiLinkParser.normalizeUrl("file:///index.php?title=X"))
        assertEquals("https://isaac.huijiwiki.com/wiki/X", WikiLinkParser.normalizeUrl("//isaac.huijiwiki.com/wiki/X"))
        assertEquals("mailto:a@b.c", WikiLinkParser.normalizeUrl("mailto:a@b.c"))
        assertEquals("$home/wiki/X", WikiLinkParser.normalize("/wiki/X#Y"))

        val url = "$home/wiki/%E7%A1%AB%E7%A3%BA_%E7%81%AB+1?action=view#%E8%A7%A3%E9%94%81_%E6%9D%A1%E4%BB%B6"
        // The query is dropped, and "+" stays a literal plus rather than becoming a space.
        assertEquals("硫磺 火+1", WikiLinkParser.extractTitle(url))
        assertEquals("解锁 条件", WikiLinkParser.extractSection(url))
        // The title is taken from the title parameter even when it is not the first one.
        assertEquals("A B", WikiLinkParser.extractTitle("$home/index.php?action=edit&title=A_B"))
        // A URL with no fragment gives null.
        assertNull(WikiLinkParser.extractSection("$home/wiki/X"))
    }
}
