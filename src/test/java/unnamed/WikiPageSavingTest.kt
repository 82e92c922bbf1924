/*
 * Drives PageViewModel.saveOffline with a WebView subclass whose archive writer writes known text
 * and calls back at once. A finished save stores the file and a database row keyed by the URL
 * without its fragment, then publishes that row in state. If the page's URL changes while the save
 * waits for loading to end, nothing is written and a message is shown instead.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import com.mivivan.wiki.data.local.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class WikiPageSavingTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val url = "https://isaac.huijiwiki.com/wiki/硫磺火"

    /** Shows a page and writes its archive as the WebView would. */
    private class PageView(context: Context, var shownUrl: String?) : WebView(context) {
        /**
         * A var, so a test can move the view to another page in the middle of a save.
         */
        override fun getUrl() = shownUrl
        override fun getTitle() = "硫磺火 - 灰机wiki"
        /**
         * autoname is ignored: basename is used as the file path, and the callback fires
         * synchronously with that same path.
         */
        override fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>?) {
            File(basename).writeText("archive of $shownUrl")
            callback?.onReceiveValue(basename)
        }
    }

    @Before
    fun forgetInstance() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Background coroutines finish on their own threads, while main-looper tasks run only when the
     * test idles the looper. settle therefore alternates the two up to 300 times, about three
     * seconds. It returns early once done holds, and never fails by itself: the assertions that
     * follow report a timeout.
     */
    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun savingWritesTheArchiveAndAShelfRow() = runBlocking {
        val viewModel = PageViewModel(context)
        // The shown URL carries "#解锁", but the row is found below under the plain URL, so the key
        // has its fragment stripped. The archive text still holds the full URL, because the view
        // writes whatever it shows.
        viewModel.saveOffline(PageView(context, "$url#解锁"))
        settle { viewModel.state.value.savedPage != null }

        val row = viewModel.repository.database.savedWikiPageDao().findByUrl(url)!!
        assertEquals("archive of $url#解锁", File(row.filePath).readText())
        // Title, plain page name and stored size must all match, with the size taken from the
        // written file.
        assertEquals(listOf("硫磺火 - 灰机wiki", "硫磺火", File(row.filePath).length()), listOf(row.title, row.normalizedTitle, row.fileSizeBytes))
        assertEquals(row, viewModel.state.value.savedPage)
        assertFalse(viewModel.state.value.isSaving)
    }

    @Test
    fun aPageLeftDuringTheWaitIsNotSaved() = runBlocking {
        val viewModel = PageViewModel(context)
        // Marking the page as loading makes saveOffline wait before archiving, which opens the
        // window in which the URL changes.
        viewModel.state.value = viewModel.state.value.copy(isLoading = true)
        val view = PageView(context, url)
        viewModel.saveOffline(view)
        view.shownUrl = "https://isaac.huijiwiki.com/wiki/科技"
        // Moves the main looper's clock 1800 ms ahead, so tasks the wait posted with a delay come
        // due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1800))
        settle { !viewModel.state.value.isSaving }

        assertEquals("页面已跳转，请在新页面加载完成后重新点击收藏离线", viewModel.state.value.message)
        // The directory must be empty: no archive is left behind, not just no database row.
        assertEquals(0, viewModel.archiveDir.list()!!.size)
        assertNull(viewModel.repository.database.savedWikiPageDao().findByUrl(url))
    }
}
