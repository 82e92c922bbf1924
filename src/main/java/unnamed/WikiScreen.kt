/*
 * Shows the wiki tab: a toolbar over one WebView, with its state kept in a PageViewModel. render
 * fetches or creates the view model in the activity's store and builds the WebView once. A
 * LaunchedEffect copies every emission of viewModel.state into a Compose state, so the toolbar
 * recomposes when it changes. WikiWebViewClient writes the url, title, loading flag and history
 * flags into that same state. After each finished page it launches a lookup for the page's saved
 * copy. It also intercepts every tapped link and resolves it through resolveLink. Toolbar buttons
 * drive the WebView directly, except saving, which goes through the view model.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.c
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.net.URLEncoder

/**
 * The wiki tab 灰机维基: the toolbar (back, forward, refresh, home, search this term on the site, view the page
 * online, save it offline or update its saved copy), the page in a WebView; its one-shot messages go to the app's snackbar.
 */
object WikiScreen {
    @JvmStatic
    fun render(snackbar: SnackbarHostState, composer: Composer, changed: Int) {
        composer.X(-1625304115)
        val context = composer.consume(LocalContext.current) as Context
        // The store key "PageViewModel" keeps one view model across recompositions, shared by the
        // client and the toolbar. The cast requires the hosting context to be a ComposeActivity.
        val viewModel = (context as ComposeActivity).viewModelStore.getOrPut("PageViewModel") { PageViewModel(context) } as PageViewModel
        // Caching keeps a single WebView, and its history, across recompositions. The view model's
        // url is loaded only when the view is first built.
        val webView = composer.cache(false) {
            WebView(context).apply {
                settings.javaScriptEnabled = true
                // Saved copies open from the files dir.
                settings.allowFileAccess = true
                webViewClient = WikiWebViewClient(viewModel)
                loadUrl(viewModel.state.value.url)
            }
        }
        // Seeded from the current value so the first frame already has the real url and flags
        // before the collector delivers anything.
        val uiState = composer.cache(false) { RememberState.stateOf(viewModel.state.value) }
        LaunchedEffect(viewModel, { viewModel.state.collect(uiState::setValue) }, composer, 0)
        val state = uiState.getValue() as PageUiState
        Column(c.FillWholeMaxSize, composer) {
            Row(c.a, composer) {
                ToolButton(19, state.canGoBack, composer) { webView.goBack() }
                ToolButton(20, state.canGoForward, composer) { webView.goForward() }
                ToolButton(21, true, composer) { webView.reload() }
                ToolButton(22, true, composer) { webView.loadUrl(PageViewModel.HOME_URL) }
                // The search term is the current page's title. For example, ".../wiki/Sad_Onion"
                // becomes "Sad Onion", which is encoded as "Sad+Onion". A URL that names no page
                // gives an empty term.
                ToolButton(23, true, composer) {
                    val term = WikiLinkParser.extractTitle(state.url)
                    webView.loadUrl(SEARCH_URL + URLEncoder.encode(term, "UTF-8"))
                }
                ToolButton(13, true, composer) { UrlOpener(context).openUrl(state.url) }
                // The one save lambda serves both branches, and both are disabled while isSaving
                // is true.
                val save = { viewModel.saveOffline(webView) }
                if (state.savedPage != null) {
                    ToolButton(17, !state.isSaving, composer, save)
                } else {
                    composer.X(-1625304116)
                    Box(ClickableElement(null, null, !state.isSaving, null, null, save), composer) {
                        IconComposable.Icon(ComposeSetter.getStar(), "收藏离线", null, 0L, composer, 48, 12)
                    }
                    composer.s()
                }
            }
            // Weight 1 gives the WebView all the height left under the toolbar row.
            AndroidView(webView, c.a.d(LayoutWeightElement(1f)), composer)
            MessageSnackbar(viewModel, snackbar, composer)
        }
        composer.s()
    }

    /** An icon button: ScreenLambda's icon of kind, clicked when enabled. */
    private fun ToolButton(kind: Int, enabled: Boolean, composer: Composer, onClick: () -> Unit) {
        Box(ClickableElement(null, null, enabled, null, null, onClick), composer) {
            ComposableLambda(-1625304117, false, ScreenLambda(kind.toByte())).invoke(composer, 0)
        }
    }

    private const val SEARCH_URL = "https://isaac.huijiwiki.com/wiki/Special:Search?search="
}

/**
 * Keeps the page state up to date with the WebView and, after each finished page, looks up its saved copy
 * (PageLoadCoroutine2 kind 6). A tapped link goes through StateEqualityPolicy.resolveLink.
 */
class WikiWebViewClient(private val viewModel: PageViewModel) : WebViewClient() {
    /**
     * Started marks loading true, and the update in onPageFinished sets it back to false.
     */
    override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) = update(view, url, true)

    override fun onPageFinished(view: WebView, url: String) {
        update(view, url, false)
        // The lookup gets the page key and the title. For example, "/wiki/A_B#c" gives the site
        // origin plus "/wiki/A_B" as the key and "A B" as the title.
        val load = PageLoadCoroutine2(viewModel, WikiLinkParser.normalize(url), WikiLinkParser.extractTitle(WikiLinkParser.normalizeUrl(url)), null)
        @Suppress("UNCHECKED_CAST")
        viewModel.scope.launch(block = load as suspend CoroutineScope.() -> Unit)
    }

    private fun update(view: WebView, url: String, loading: Boolean) {
        val state = viewModel.state
        // copy leaves the fields not listed here unchanged, such as savedPage and isSaving.
        state.value = state.value.copy(
            url = url, title = view.title ?: "", isLoading = loading, canGoBack = view.canGoBack(), canGoForward = view.canGoForward()
        )
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The link counts as online only if there is an active network; a null ConnectivityManager
        // counts as offline.
        val connectivity = view.context.getSystemService(ConnectivityManager::class.java)
        val online = connectivity?.activeNetwork != null
        // Resolution runs in a coroutine, so the callback returns at once and the load happens
        // later.
        viewModel.scope.launch {
            when (val result = StateEqualityPolicy.typeOne.resolveLink(request.url.toString(), online, viewModel.repository)) {
                is PageResult -> view.loadUrl("file://" + result.page.filePath)
                is OfflineResult -> {
                    val target = result.target
                    // The scheme check ignores case. Web targets open outside the app; anything
                    // else is taken as a wiki title. For example, "Sad Onion" becomes
                    // "/wiki/Sad_Onion" and is then made absolute.
                    if (target.startsWith("http://", true) || target.startsWith("https://", true)) {
                        UrlOpener(view.context).openUrl(target)
                    } else {
                        view.loadUrl(WikiLinkParser.normalizeUrl("/wiki/" + target.replace(' ', '_')))
                    }
                }
                is ErrorResult -> viewModel.showMessage(result.message)
            }
        }
        // Always returning true stops the WebView's own navigation, so every link goes only
        // through the branches above. An ErrorResult leaves the current page as it is.
        return true
    }
}
