package unnamed

import android.content.Context
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import com.mivivan.wiki.data.model.SavedWikiPage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 离线书架: the saved pages, newest first, narrowed by the search text. A tapped page opens its archive
 * offline in the reader; 联网更新归档 opens the page online in the reader and saves it again once loaded;
 * 删除 removes its file and row. The message about a lost file goes to host.
 */
object OfflineShelf {
    @JvmStatic
    fun render(host: OfflineEntryHost, composer: Composer, changed: Int) {
        composer.X(-1863302617)
        // The wiki tab's view model, which saved the pages.
        val activity = composer.consume(LocalContext.current) as ComposeActivity
        val viewModel = activity.viewModelStore.getOrPut("page") { PageViewModel(activity.application) } as PageViewModel
        val query = composer.cache(false) { RememberState.stateOf("") }
        val text = query.getValue() as String
        val pages = composer.cache(false) { RememberState.stateOf(null) }
        LaunchedEffect(text, { viewModel.repository.database.savedWikiPageDao().observeSavedPages(text).collect { pages.setValue(it) } }, composer, 0)
        val opened = composer.cache(false) { RememberState.stateOf(null) }
        // Whether the reader shows the page online, to save it again.
        val online = composer.cache(false) { RememberState.stateOf(false) }
        val page = opened.getValue() as SavedWikiPage?
        if (page != null) {
            composer.X(1519386350)
            reader(viewModel, page, online.getValue() as Boolean, { opened.setValue(null) }, composer)
            composer.p()
        } else {
            composer.X(1519408411)
            @Suppress("UNCHECKED_CAST")
            shelf(viewModel, query, pages.getValue() as List<SavedWikiPage>?, { target, update ->
                if (update || File(target.filePath).exists()) {
                    online.setValue(update)
                    opened.setValue(target)
                } else {
                    @Suppress("UNCHECKED_CAST")
                    composer.scope.launch(block = WikiDataSeedContinuation(host, null, 8) as suspend CoroutineScope.() -> Unit)
                }
            }, composer)
            composer.p()
        }
        composer.s()
    }

    /** The search row over the list (null while loading); open(page, update) opens a page offline, or online to update it. */
    private fun shelf(viewModel: PageViewModel, query: MutableValue, list: List<SavedWikiPage>?, open: (SavedWikiPage, Boolean) -> Unit, composer: Composer) {
        val text = query.getValue() as String
        Column(c.FillWholeMaxSize, composer) {
            Row(b.e(c.a, 12f, 8f), composer) {
                ScreenLambda(15.toByte()).invoke(composer, 0)
                TextField(text, { query.setValue(it) }, ComposableLambda(-1266140391, false, ScreenLambda(14.toByte())), LayoutWeightElement(1f), composer)
                if (text.isNotEmpty()) iconButton(-1437120120, 16, { query.setValue("") }, composer)
            }
            if (list != null && list.isEmpty()) {
                text(if (text.isEmpty()) "离线书架还是空的：在灰机维基页面点收藏离线即可保存" else "没有找到匹配的离线页面", b.e(Modifiers.companion, 16f, 16f), composer)
            }
            LazyColumn(LayoutWeightElement(1f).d(c.a), composer) {
                for (item in list.orEmpty()) {
                    Row(c.a.d(ClickableElement(null, null, true, null, null) { open(item, false) }).d(b.e(Modifiers.companion, 16f, 8f)), composer) {
                        Column(LayoutWeightElement(1f), composer) {
                            text(item.title, Modifiers.companion, composer)
                            text("保存于 " + SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(item.savedAt)), Modifiers.companion, composer)
                        }
                        iconButton(-2021545431, 17, { open(item, true) }, composer)
                        iconButton(-2021530358, 18, {
                            @Suppress("UNCHECKED_CAST")
                            viewModel.scope.launch(block = PageLoadCoroutine(viewModel, item, 4) as suspend CoroutineScope.() -> Unit)
                        }, composer)
                    }
                }
            }
        }
    }

    /** The page in its own WebView under a bar with 返回 and 在线查看原页. */
    private fun reader(viewModel: PageViewModel, page: SavedWikiPage, online: Boolean, close: () -> Unit, composer: Composer) {
        val context = composer.consume(LocalContext.current) as Context
        val client = composer.cache(false) { ReaderClient(viewModel) }
        val webView = composer.cache(false) { ReaderView(context).apply { webViewClient = client } }
        Column(c.FillWholeMaxSize, composer) {
            ItemDetailsComposable.render(
                Modifiers.companion,
                ComposableLambda(1710372465, false, { c: Any?, _: Any? -> text(page.title, Modifiers.companion, c as Composer) }),
                null,
                ComposableLambda(1710379986, false, { c: Any?, _: Any? -> iconButton(-1095217150, 12, close, c as Composer) }),
                ComposableLambda(1710387507, false, { _: Any?, c: Any?, _: Any? -> iconButton(-1095209629, 13, { UrlOpener(context).openUrl(page.url) }, c as Composer) }),
                64f, null, null, composer, 0
            )
            Layout(LayoutWeightElement(1f).d(c.FillWholeMaxSize), WebViewPolicy(webView, client, if (online) page.url else "file://" + page.filePath, online), composer) {}
        }
    }

    private fun iconButton(key: Int, kind: Int, onClick: () -> Unit, composer: Composer) =
        ComposeFunction.createChildren(onClick, null, false, null, ComposableLambda(key, false, ScreenLambda(kind.toByte())), composer, 0, 6)

    private fun text(text: String, modifier: Modifier, composer: Composer) =
        TextComposable.Text(text, modifier, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 131068)

    /** Saves the page it loads once, when asked to. */
    private class ReaderClient(private val viewModel: PageViewModel) : WebViewClient() {
        @JvmField var saveWhenLoaded = false

        override fun onPageFinished(view: WebView, url: String?) {
            if (saveWhenLoaded) {
                saveWhenLoaded = false
                viewModel.saveOffline(view)
            }
        }
    }

    class ReaderView(context: Context) : WebView(context)

    /** The reader's WebView as a node: it loads url when the url changes; an online load is saved when it finishes. */
    private class WebViewPolicy(private val webView: ReaderView, private val client: ReaderClient, private val url: String, private val save: Boolean) : MeasurePolicy {
        override val viewClass = ReaderView::class.java

        override fun create(context: Context) = webView

        override fun update(view: android.view.View, node: ModifierNodeEntry): android.view.ViewGroup? {
            if (view.tag != url) {
                view.tag = url
                client.saveWhenLoaded = save
                (view as WebView).loadUrl(url)
            }
            return null
        }
    }
}
