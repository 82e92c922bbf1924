package unnamed

import android.content.Context
import com.mivivan.wiki.data.local.AppDatabase

/** The seed block's name for the repository. */
typealias SeedSource = WikiDataRepository

/**
 * The app's data: the application context (for the bundled asset) and the offline database.
 */
class WikiDataRepository(context: Context) {
    @JvmField val context: Context = context.applicationContext

    @JvmField val database: AppDatabase

    init {
        val c: AppDatabase.Companion = AppDatabase.Companion
        database = c.getInstance(context)
    }
}
