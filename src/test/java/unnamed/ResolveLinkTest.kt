/*
 * Checks how StateEqualityPolicy.typeOne.resolveLink sorts a tapped link against PageRepository
 * and the network flag. Each case expects one of three results: an error message, an OfflineResult
 * carrying a URL or title, or a PageResult holding the saved row.
 */
package unnamed

import com.mivivan.wiki.data.local.AppDatabase
import com.mivivan.wiki.data.model.SavedWikiPage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ResolveLinkTest {
    @Before
    fun forgetInstance() {
        // Clears the static AppDatabase singleton so each test opens a database for its own
        // Robolectric application rather than reusing one built for an earlier test.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun aTappedLinkOpensTheSavedCopyOrOnlineOrSaysWhyNot() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val repository = PageRepository(context)
        val file = File(context.filesDir, "硫磺火.mht").apply { writeText("archive") }
        val saved = SavedWikiPage("https://isaac.huijiwiki.com/wiki/硫磺火", "硫磺火 - 灰机wiki", "硫磺火", file.path, 1L, file.length())
        repository.database.savedWikiPageDao().upsert(saved)
        suspend fun resolve(url: String, online: Boolean) = StateEqualityPolicy.typeOne.resolveLink(url, online, repository)

        // The leading space is trimmed, so a link starting with "#" counts as an in-page anchor
        // and fails even while online.
        assertEquals(ErrorResult("页内锚点跳转"), resolve(" #解锁", true))
        // The trailing space is trimmed too, so the OfflineResult carries the URL without it.
        assertEquals(OfflineResult("https://example.com/x"), resolve("https://example.com/x ", true))
        assertEquals(ErrorResult("当前处于离线状态，外部链接无法打开"), resolve("https://example.com/x", false))
        // Schemes other than web links are refused even when online.
        assertEquals(ErrorResult("暂不支持打开此类链接"), resolve("mailto:a@b.c", true))
        assertEquals(PageResult(saved), resolve("file:///wiki/硫磺火#解锁", false))
        // The percent-encoded form is expected to find the same saved row as the plain URL.
        assertEquals(PageResult(saved), resolve("https://isaac.huijiwiki.com/wiki/%E7%A1%AB%E7%A3%BA%E7%81%AB", true))
        // An unsaved wiki page online gives the page title, not the URL.
        assertEquals(OfflineResult("科技"), resolve("/wiki/科技", true))
        assertEquals(ErrorResult("该词条尚未收藏离线"), resolve("/wiki/科技", false))
    }
}
