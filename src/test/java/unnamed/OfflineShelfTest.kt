/*
 * Tests the offline shelf tab under Robolectric, with DeviceWebView standing in for WebView. Rows
 * go straight in through the DAO, with archive files under filesDir. MainActivity is then started
 * and its shelf tab clicked. Helpers find a row by its title, an action by its content
 * description, and the reader WebView. The tests cover newest-first order and search, opening a
 * file, a missing file, updating the archive, and deleting.
 */
package unnamed

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import com.mivivan.wiki.MainActivity
import com.mivivan.wiki.data.local.AppDatabase
import com.mivivan.wiki.data.model.SavedWikiPage
import device.DeviceWebView
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeviceWebView::class])
class OfflineShelfTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access builds a new repository; its database comes from
     * AppDatabase.getInstance.
     */
    private val dao get() = WikiDataRepository(context).database.savedWikiPageDao()
    private val wiki = "https://isaac.huijiwiki.com/wiki/"
    private lateinit var window: View

    @Before
    fun forgetInstance() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun texts() = views(window).filterIsInstance<TextView>().filter { it !is EditText }.map { it.text.toString() }

    /**
     * Runs up to 300 rounds of idling and a 10 ms sleep. It returns quietly on timeout, leaving
     * the next assertion to report the failure.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /** A saved page; its archive file exists unless missing. */
    private fun save(title: String, savedAt: Long, missing: Boolean = false): SavedWikiPage = runBlocking {
        // The name is the hex hashCode of the full URL plus ".mht". With missing set, the row
        // points at a file that is never written.
        val file = File(context.filesDir, "wiki_archives/" + Integer.toHexString((wiki + title).hashCode()) + ".mht")
        if (!missing) file.apply { parentFile!!.mkdirs() }.writeText("saved $title")
        SavedWikiPage(wiki + title, title, title, file.path, savedAt, 10L).also { dao.upsert(it) }
    }

    private fun openShelf(vararg titles: String) {
        window = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        (views(window).filterIsInstance<TextView>().last { it.text == "离线书架" }.parent as View).performClick()
        settle { titles.all(texts()::contains) }
    }

    /**
     * A row is taken to be the grandparent of its title text.
     */
    private fun row(title: String) = views(window).filterIsInstance<TextView>().first { it.text == title }.parent.parent as View

    /**
     * The click goes to the parent of the icon carrying the action's description.
     */
    private fun tap(title: String, action: String) =
        (views(row(title)).first { it.contentDescription == action }.parent as View).performClick()

    private fun reader() = views(window).filterIsInstance<WebView>().singleOrNull()

    @Test
    fun theShelfListsNewestFirstAndTheSearchNarrowsIt() {
        save("硫磺火", 1000L)
        save("科技", 3000L)
        save("硫磺", 2000L)
        openShelf("硫磺火", "科技", "硫磺")
        // savedAt values 3000, 2000 and 1000 give this newest-first order.
        assertEquals(listOf("科技", "硫磺", "硫磺火"), texts().filter { it in setOf("科技", "硫磺", "硫磺火") })
        assertEquals("搜索离线书架中已收藏的灰机词条…", views(window).filterIsInstance<EditText>().single().hint)

        views(window).filterIsInstance<EditText>().single().setText("硫磺")
        // The query matches both titles containing "硫磺" and drops "科技".
        settle { "科技" !in texts() }
        assertEquals(listOf("硫磺", "硫磺火"), texts().filter { it in setOf("科技", "硫磺", "硫磺火") })
    }

    @Test
    fun openingARowLoadsItsFile() {
        val page = save("硫磺火", 1000L)
        openShelf("硫磺火")
        row("硫磺火").performClick()
        settle { reader() != null }
        assertEquals("file://" + page.filePath, shadowOf(reader()).lastLoadedUrl)
    }

    @Test
    fun aRowWithAMissingFileShowsTheMessage() {
        save("硫磺火", 1000L, missing = true)
        openShelf("硫磺火")
        row("硫磺火").performClick()
        settle { "离线文件已失效，请点更新重新保存或删除该条目" in texts() }
        assertTrue("离线文件已失效，请点更新重新保存或删除该条目" in texts())
        // A missing file shows the message and opens no reader.
        assertNull(reader())
    }

    @Test
    fun updateReplacesTheSavedFile() = runBlocking {
        val page = save("硫磺火", 1000L)
        openShelf("硫磺火")
        tap("硫磺火", "联网更新归档")
        settle { reader() != null }
        // Update first loads the live URL, then polls until the row's savedAt rises above 1000.
        assertEquals(page.url, shadowOf(reader()).lastLoadedUrl)
        settle { runBlocking { dao.findByUrl(page.url)!!.savedAt } > 1000L }

        val row = dao.findByUrl(page.url)!!
        // The same path is reused. The file now holds an archive naming the page URL, and
        // fileSizeBytes matches its length.
        assertEquals(page.filePath, row.filePath)
        assertTrue(File(row.filePath).readText().contains("Snapshot-Content-Location: ${page.url}"))
        assertEquals(File(row.filePath).length(), row.fileSizeBytes)
    }

    @Test
    fun deleteRemovesFileAndRow() = runBlocking {
        val page = save("硫磺火", 1000L)
        save("科技", 2000L)
        openShelf("硫磺火", "科技")
        tap("硫磺火", "删除")
        settle { "硫磺火" !in texts() }

        // Delete removes both the file and the row, while the other row stays listed.
        assertFalse(File(page.filePath).exists())
        assertNull(dao.findByUrl(page.url))
        assertTrue("科技" in texts())
    }
}
