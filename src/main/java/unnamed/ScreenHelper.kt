/*
 * Renders the codex tab as the full item list, the favourites list or an open item's details,
 * which replace either list. Both codex tabs fetch one SeedController from the activity's view
 * model store under the key "codex". They therefore share the selected item, the loading flag and
 * the data, while each list keeps its own search flow. Tapping a row calls select, which loads the
 * item into selected. Once selected is non-null, the details replace the list, and either the back
 * button or system back clears it again through closeDetails.
 */
package unnamed

import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import com.mivivan.wiki.data.model.IsaacItem
import com.mivivan.wiki.data.model.ItemType

/** The codex screen: all items, or the favourites only. */
object ScreenHelper {
    @JvmStatic
    fun render(favoritesOnly: Boolean, composer: Composer, changed: Int) {
        composer.X(-1245386130)
        val activity = composer.consume(LocalContext.current) as ComposeActivity
        val model = activity.viewModelStore.getOrPut("codex") { SeedController(activity.application) } as SeedController
        val selected = model.selected.collectAsState(composer)
        Column(c.FillWholeMaxSize, composer) {
            // Keys 1, 2 and 3 put the details, the favourites list and the full list in separate
            // groups, so switching between them does not reuse another view's slots.
            composer.startReplaceGroup(if (selected != null) 1 else if (favoritesOnly) 2 else 3)
            if (selected != null) details(model, selected, composer) else list(model, favoritesOnly, composer)
            composer.endReplaceGroup(false)
        }
        composer.s()
    }

    private fun list(model: SeedController, favoritesOnly: Boolean, composer: Composer) {
        val theme = RememberState.currentTheme(composer)
        // Each list has its own search text, so typing in favourites leaves the full list's query
        // untouched.
        val query = if (favoritesOnly) model.favoritesQuery else model.query
        val hint = if (favoritesOnly) "搜索收藏…" else "搜索名称、ID 或描述…"
        val placeholder = ComposableLambda(-1312445519, false, { c: Any?, _: Any? -> TextComposable.Text(hint, null, 0L, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c as Composer, 0, 0, 131070) })
        TextField(query.collectAsState(composer), { query.value = it }, placeholder, b.e(c.a, 12f, 4f), composer)
        if (!favoritesOnly) {
            val type = model.typeFilter.collectAsState(composer)
            Row(b.e(c.a, 8f, 4f), composer) {
                // The leading null is the 全部 chip, which clears the type filter so that items of
                // every type are listed.
                for (option in listOf(null) + ItemType.entries) {
                    Box(SelectableElement(option == type) { model.typeFilter.value = option }.d(b.e(Modifiers.companion, 6f, 4f)), composer) {
                        TextComposable.Text(option?.labelZh ?: "全部", null, if (option == type) theme.primary else theme.textSecondary, 0L, null, if (option == type) TextFontWeight.LABEL else null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1FFDA)
                    }
                }
            }
        }
        val loading = model.loadingFlag.collectAsState(composer)
        val items = (if (favoritesOnly) model.favorites else model.items).collectAsState(composer)
        val empty = if (loading) "正在加载图鉴…" else if (favoritesOnly) "还没有收藏的物品" else "没有符合条件的物品"
        // The loading message wins even when items have already arrived: loading true with 3 items
        // still shows 正在加载图鉴… and returns before the list.
        if (loading || items.isEmpty()) {
            TextComposable.Text(empty, b.e(Modifiers.companion, 16f, 16f), theme.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1FFF8)
            return
        }
        LazyColumn(c.a.d(LayoutWeightElement(1f)), composer) {
            for (item in items) {
                Row(c.a.d(ClickableElement(null, null, true, null, null) { model.select(item.id) }).d(b.e(Modifiers.companion, 16f, 10f)), composer) {
                    TextComposable.Text(item.nameZh, LayoutWeightElement(1f), theme.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1FFF8)
                    TextComposable.Text("ID #" + item.gameId, null, theme.textSecondary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 0x1FFFA)
                }
            }
        }
    }

    private fun details(model: SeedController, item: IsaacItem, composer: Composer) {
        val back = rememberComposableLambda(-1621447321, ScreenLambda(12.toByte()), composer)
        ComposeFunction.createChildren({ model.closeDetails() }, null, false, null, back, composer, 0, 6)
        // System back closes the details in the same way as the back button above.
        BackHandler.register({ model.closeDetails() }, composer)
        // Splits the comma-separated pools, trimming each one and dropping blanks: " a, ,b " gives
        // [a, b].
        val related = item.poolsZh.split(',').map { it.trim() }.filter { it.isNotEmpty() }
        LazyColumn(c.a.d(LayoutWeightElement(1f)), composer) {
            ItemDetailsContent(RememberState.currentTheme(composer).primary, item, related, { model.toggleFavorite(item.id) })
                .invoke(ComposeScope, composer, 0)
        }
    }
}
