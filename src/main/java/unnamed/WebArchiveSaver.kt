/*
 * Saves the WebView page as a web archive under fileName, first waiting when delayMillis is
 * positive. After any wait it compares the normalized current URL with expectedUrl. On a match it
 * saves, passing a callback that carries callback, the URL and a title; otherwise it clears the
 * loading state on callback and shows a message.
 */
package unnamed

import android.webkit.WebView

class WebArchiveSaver(
    @JvmField val delayMillis: Int,
    @JvmField val view: WebView,
    @JvmField val expectedUrl: String,
    @JvmField val callback: PageSaveController,
    @JvmField val fileName: String,
    @JvmField val titleDefault: LazyValue,
    completion: ContinuationHandle?
) : SuspendLambdaBase(2, completion), TwoArgFunction {
    /**
     * Set before the delay, so that a resume skips the wait and goes straight to the URL check.
     */
    @JvmField var label = false

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        val fileName = fileName
        val titleDefault = titleDefault
        return WebArchiveSaver(delayMillis, view, expectedUrl, callback, fileName, titleDefault, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScopeHandle, p2 as ContinuationHandle) as WebArchiveSaver)
            .invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val resumed = label
        if (resumed) {
            KtUtils.throwOnFailure(result)
        } else {
            KtUtils.throwOnFailure(result)
            // When delayMillis is 0 or negative, the check runs immediately, with no suspension.
            if (delayMillis > 0) {
                label = true
                val waited = CoreFunctions.delay(1800L, this)
                val suspended = SuspendState.COROUTINE_SUSPENDED
                if (waited === suspended) {
                    return suspended
                }
            }
        }
        val currentUrl = view.url
        val unit = Unit
        // only save when the page has not navigated away meanwhile
        if (currentUrl != null && CoreFunctions.areEqual(UrlUtils.normalize(currentUrl), expectedUrl)) {
            val title = view.title
            // A missing title falls back to the one held by titleDefault, which is only read when
            // the WebView reports no title.
            val pageTitle = title ?: (titleDefault.value as PageInfo).title
            val savedCallback = ArchiveSavedCallback(callback, currentUrl, pageTitle)
            // The false argument makes fileName the full file path rather than a directory.
            // Completion is reported to ArchiveSavedCallback, not through this coroutine.
            view.saveWebArchive(fileName, false, savedCallback)
            return unit
        }
        // Clears the loading state before the message is shown.
        callback.setLoading(false)
        callback.showMessage("页面已跳转，请在新页面加载完成后重新点击收藏离线")
        return unit
    }
}
