// Stands in for the phone's android.webkit.WebView under Robolectric: a page keeps its url, title and history, and saves as a small archive.
package device

import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.webkit.ValueCallback
import android.webkit.WebView
import java.io.File
import java.io.IOException
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/**
 * Robolectric's ShadowWebView keeps the url, the history list and the clients; this one loads nothing either, but each
 * load goes into the history and tells the WebViewClient that the page started and finished, as going back, forward
 * and reloading do too. The title is the page name in the url, or the one a saved archive holds.
 */
@Implements(WebView::class)
class DeviceWebView : ShadowWebView() {
    init {
        performSuccessfulPageLoadClientCallbacks()
    }

    @Implementation
    override fun loadUrl(url: String, additionalHttpHeaders: Map<String, String>?) {
        if (url != getUrl()) pushEntryToHistory(url)
        super.loadUrl(url, additionalHttpHeaders)
    }

    @Implementation
    override fun goBack() {
        if (!canGoBack()) return
        super.goBack()
        pageLoaded()
    }

    @Implementation
    override fun goForward() {
        if (!canGoForward()) return
        super.goForward()
        pageLoaded()
    }

    @Implementation
    override fun reload() {
        super.reload()
        pageLoaded()
    }

    private fun pageLoaded() {
        val url = getUrl() ?: return
        ReflectionHelpers.callInstanceMethod<Any>(ShadowWebView::class.java, this, "performSuccessfulPageLoad",
            ClassParameter.from(String::class.java, url))
    }

    @Implementation
    override fun getTitle(): String? {
        val url = getUrl() ?: return null
        val uri = Uri.parse(url)
        if (uri.scheme == "file") {
            val subject = File(uri.path ?: "").takeIf { it.isFile }?.useLines { lines ->
                lines.takeWhile { it.isNotEmpty() }.firstOrNull { it.startsWith(SUBJECT) } }
            if (subject != null) return subject.removePrefix(SUBJECT)
        }
        return uri.lastPathSegment ?: uri.host ?: url
    }

    /** Writes the page's url and title as the head of an MHTML archive; the callback gets its path, or null. */
    @Implementation
    protected fun saveWebArchive(basename: String, autoname: Boolean, callback: ValueCallback<String>?) {
        val url = getUrl()
        val title = getTitle()
        val file = if (autoname) File(basename, (title ?: "page").replace('/', '_') + ".mht") else File(basename)
        val path = try {
            file.writeText("From: <Saved by the device>\nSnapshot-Content-Location: $url\n$SUBJECT$title\n" +
                "MIME-Version: 1.0\nContent-Type: text/html; charset=utf-8\n\n<html><head><title>$title</title></head></html>\n")
            file.path
        } catch (e: IOException) {
            null
        }
        Handler(Looper.getMainLooper()).post { callback?.onReceiveValue(path) }
    }

    private companion object {
        const val SUBJECT = "Subject: "
    }
}
