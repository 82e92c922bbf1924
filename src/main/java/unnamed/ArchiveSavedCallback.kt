package unnamed

import android.webkit.ValueCallback
import com.mivivan.wiki.data.model.SavedWikiPage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Gets the archive's path from WebView.saveWebArchive (null when saving failed) and puts the page
 * on the shelf: one saved_wiki_pages row per page, replaced by a later save.
 */
class ArchiveSavedCallback(
    @JvmField val controller: PageSaveController,
    @JvmField val url: String,
    @JvmField val title: String
) : ValueCallback<String> {
    override fun onReceiveValue(path: String?) {
        if (path == null) {
            controller.setLoading(false)
            controller.showMessage("收藏离线失败，请稍后重试")
            return
        }
        controller.scope.launch {
            val page = SavedWikiPage(
                url = WikiLinkParser.normalize(url),
                title = title,
                normalizedTitle = WikiLinkParser.extractTitle(WikiLinkParser.normalizeUrl(url)),
                filePath = path,
                savedAt = System.currentTimeMillis(),
                fileSizeBytes = File(path).length(),
            )
            withContext(Dispatchers.IO) { controller.repository.database.savedWikiPageDao().upsert(page) }
            controller.state.value = controller.state.value.copy(isSaving = false, savedPage = page, message = "已收藏离线：$title")
        }
    }
}
