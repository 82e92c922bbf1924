/*
 * Covers two parts of the wiki tab. WikiWebViewClient.onPageFinished refreshes
 * PageViewModel.state.savedPage from the database, and clears it once the archive file is gone
 * even though the row remains. Tapping the "灰机维基" tab in MainActivity shows exactly one WebView
 * that loaded PageViewModel.HOME_URL, with its toolbar buttons found by content description.
 */
package unnamed

import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import com.mivivan.wiki.MainActivity
import com.mivivan.wiki.data.local.AppDatabase
import com.mivivan.wiki.data.model.SavedWikiPage
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(RobolectricTestRunner::class)
class WikiTabTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val url = "https://isaac.huijiwiki.com/wiki/硫磺火"

    @Before
    fun forgetInstance() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    private fun settle(done: () -> Boolean) {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Depth-first list of the view and every descendant, invisible ones included.
     */
    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    @Test
    fun theSavedStateTurnsOffWhenTheFileIsGone() = runBlocking {
        val viewModel = PageViewModel(context)
        val file = File(context.filesDir, "page.mht").apply { writeText("archive") }
        val page = SavedWikiPage(url, "硫磺火 - 灰机wiki", "硫磺火", file.path, 1L, file.length())
        viewModel.repository.database.savedWikiPageDao().upsert(page)
        val client = WikiWebViewClient(viewModel)
        val view = WebView(context)

        // A plain WebView serves only as the view argument; the URL that is checked is the one
        // passed in.
        client.onPageFinished(view, url)
        settle { viewModel.state.value.savedPage != null }
        assertEquals(page, viewModel.state.value.savedPage)

        // Only the file goes; the row stays in the database. The second onPageFinished must
        // therefore check the file itself to turn savedPage off.
        file.delete()
        client.onPageFinished(view, url)
        settle { viewModel.state.value.savedPage == null }
        assertNull(viewModel.state.value.savedPage)
    }

    @Test
    fun theWikiTabShowsTheWebViewWithItsToolbar() {
        // setup() runs the activity through create, start and resume, so its views exist before
        // the search.
        val window = Robolectric.buildActivity(MainActivity::class.java).setup().get().window.decorView
        // Takes the last TextView with that text and clicks its parent rather than the label
        // itself.
        views(window).filterIsInstance<TextView>().last { it.text == "灰机维基" }.let { (it.parent as View).performClick() }
        shadowOf(Looper.getMainLooper()).idle()

        // singleOrNull is null for zero or several WebViews, so the next check also fails if two
        // are shown.
        val webView = views(window).filterIsInstance<WebView>().singleOrNull()
        assertNotNull(webView)
        // The shadow records loadUrl's argument without loading anything.
        assertEquals(PageViewModel.HOME_URL, shadowOf(webView).lastLoadedUrl)
        val descriptions = views(window).mapNotNull { it.contentDescription?.toString() }
        // The found list is the failure message; containsAll ignores order and any extra
        // descriptions.
        assertTrue(descriptions.toString(), descriptions.containsAll(listOf("后退", "前进", "刷新", "维基首页", "站内搜此词", "在线查看原页", "收藏离线")))
    }
}
