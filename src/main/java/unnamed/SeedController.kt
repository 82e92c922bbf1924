package unnamed

import android.content.Context
import com.mivivan.wiki.data.local.AssetDataLoader
import com.mivivan.wiki.data.local.IsaacDao
import com.mivivan.wiki.data.model.IsaacItem
import com.mivivan.wiki.data.model.ItemType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The codex view model: seeds the item table once, then serves the item list (图鉴速查, filtered by
 * type and search text), the favourites (收藏, with their own search), the open item and its star.
 */
@OptIn(ExperimentalCoroutinesApi::class)
class SeedController(context: Context) {
    @JvmField val seedSource = SeedSource(context)
    @JvmField val loadingFlag = MutableStateFlow(true)
    @JvmField val typeFilter = MutableStateFlow<ItemType?>(null)
    @JvmField val query = MutableStateFlow("")
    @JvmField val favoritesQuery = MutableStateFlow("")
    @JvmField val selected = MutableStateFlow<IsaacItem?>(null)

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    private val dao: IsaacDao = seedSource.database.isaacDao()

    val items: StateFlow<List<IsaacItem>> = combine(typeFilter, query) { type, text -> type to text }
        .flatMapLatest { (type, text) -> dao.observeItems(type, false, text) }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    val favorites: StateFlow<List<IsaacItem>> = favoritesQuery
        .flatMapLatest { text -> dao.observeItems(null, true, text) }
        .stateIn(scope, SharingStarted.Eagerly, emptyList())

    init {
        @Suppress("UNCHECKED_CAST")
        scope.launch(block = WikiDataSeedContinuation(this, null, 0) as suspend CoroutineScope.() -> Unit)
    }

    /** Opens the details of the item [id]. */
    fun select(id: String) {
        scope.launch { selected.value = WikiDataCoroutine(1, seedSource, id)() as IsaacItem? }
    }

    fun closeDetails() {
        selected.value = null
    }

    /** Stars or unstars the item [id]; the open details show the new state. */
    fun toggleFavorite(id: String) {
        scope.launch {
            WikiDataCoroutine(2, seedSource, id)()
            if (selected.value?.id == id) selected.value = WikiDataCoroutine(1, seedSource, id)() as IsaacItem?
        }
    }
}

/** ensureSeeded as the compiled seed block calls it: with its continuation, giving the suspended marker or Unit. */
fun AssetDataLoader.ensureSeeded(context: Context, dao: IsaacDao, continuation: Continuation): Any? =
    handOn(continuation) { ensureSeeded(context, dao) }
