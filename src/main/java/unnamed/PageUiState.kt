package unnamed

import com.mivivan.wiki.data.model.SavedWikiPage

/**
 * What the wiki tab shows: the page, its loading and history flags, whether a save is running,
 * its saved offline copy (only while the file exists), and a one-shot message for the snackbar.
 */
data class PageUiState(
    val url: String = PageViewModel.HOME_URL,
    val title: String = "",
    val progress: Int = 0,
    val isLoading: Boolean = false,
    val canGoBack: Boolean = false,
    val canGoForward: Boolean = false,
    val isSaving: Boolean = false,
    val savedPage: SavedWikiPage? = null,
    val message: String? = null,
) {
    companion object {
        /**
         * copy in the static form the minified callers use: a set bit i of mask keeps property i
         * of state, a clear bit takes the argument.
         */
        @JvmStatic
        fun copyOf(
            state: PageUiState, url: String?, title: String?, progress: Int, isLoading: Boolean, canGoBack: Boolean,
            canGoForward: Boolean, isSaving: Boolean, savedPage: SavedWikiPage?, message: String?, mask: Int
        ): PageUiState {
            fun keep(bit: Int) = mask shr bit and 1 != 0
            return PageUiState(
                if (keep(0)) state.url else url!!, if (keep(1)) state.title else title!!,
                if (keep(2)) state.progress else progress, if (keep(3)) state.isLoading else isLoading,
                if (keep(4)) state.canGoBack else canGoBack, if (keep(5)) state.canGoForward else canGoForward,
                if (keep(6)) state.isSaving else isSaving, if (keep(7)) state.savedPage else savedPage,
                if (keep(8)) state.message else message,
            )
        }
    }
}
