package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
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

    companion object {
        const val HOME_URL = "https://isaac.huijiwiki.com/wiki/首页"
    }
}
