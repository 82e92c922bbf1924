package unnamed

import androidx.compose.foundation.layout.c

/** The codex screen: all items, or the favourites only. */
object ScreenHelper {
    @JvmStatic
    fun render(favoritesOnly: Boolean, composer: Composer, changed: Int) {
        composer.X(-1245386130)
        Column(c.FillWholeMaxSize, composer) {}
        composer.s()
    }
}
