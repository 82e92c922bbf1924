package unnamed

import android.content.Context
import android.webkit.WebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.io.File

/**
 * The wiki tab's view model. It is also the save controller WebArchiveSaver reports to.
 */
class PageViewModel(context: Context) {
    @JvmField val repository = PageRepository(context)
    @JvmField val state = MutableStateFlow(PageUiState())
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    // Saved pages are web archives in the app's files dir.
    @JvmField val archiveDir = File(context.filesDir, "wiki_archives")

    fun setLoading(loading: Boolean) {
        state.value = state.value.copy(isSaving = loading)
    }

    fun showMessage(message: String) {
        state.value = state.value.copy(message = message)
    }

    /**
     * 收藏离线: saves the page the view shows as a web archive, one file a page, so a later save
     * replaces it. While the page still loads, the save waits first.
     */
    @Suppress("UNCHECKED_CAST")
    fun saveOffline(view: WebView) {
        val key = UrlUtils.normalize(view.url ?: return)
        setLoading(true)
        archiveDir.mkdirs()
        val file = File(archiveDir, Integer.toHexString(key.hashCode()) + ".mht")
        val saver = WebArchiveSaver(if (state.value.isLoading) 1 else 0, view, key, this, file.path, state, null)
        scope.launch(block = saver as suspend CoroutineScope.() -> Unit)
    }

    companion object {
        const val HOME_URL = "https://isaac.huijiwiki.com/wiki/首页"
    }
}
