/*
 * Two composable bodies for the item details, which Compose invokes as plain function objects with
 * the composer as an argument. The first draws either the favourite star or the description text.
 * The second draws one rounded chip for each value. Both read the app colours from the current
 * theme through that composer, so they only work when invoked inside composition.
 */
package unnamed

import androidx.compose.foundation.layout.b
import androidx.compose.foundation.layout.c
import com.mivivan.wiki.data.model.IsaacItem

/** The item details' slots, chosen by kind: 2 the header's star, 3 the card's description. */
class ComposableLambdaArgs(private val item: IsaacItem, private val kind: Byte) : Function2<Any?, Any?, Any?> {
    override fun invoke(composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        val theme = RememberState.currentTheme(composer)
        // Only kind 2 draws the star; any other kind, not just 3, draws the description.
        if (kind.toInt() == 2) {
            val star = if (item.isFavorite) ComposeSetter.getStar() else starBorder
            // A favourite gets the filled star in amber with the remove label; otherwise the
            // outlined star uses the secondary text colour.
            IconComposable.Icon(star, if (item.isFavorite) "取消收藏" else "加入收藏", null, if (item.isFavorite) ComposeUtils.colorOf(0xFFFFB300) else theme.textSecondary, composer, 0, 4)
        } else {
            TextComposable.Text(item.descriptionZh, b.e(c.a, 12f, 10f), theme.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, composer, 0, 0, 65528)
        }
        return Unit
    }

    private companion object {
        /**
         * Built on first use and then shared by every instance.
         */
        val starBorder by lazy { materialIcon("Outlined.StarBorder", false) }
    }
}

/** The item details' chips, one for each of [values]. */
class ComposableLambdaArgs2(private val values: Collection<*>, private val kind: Byte) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(scope: Any?, composerArg: Any?, changed: Any?): Any? {
        val composer = composerArg as Composer
        val theme = RememberState.currentTheme(composer)
        for (value in values) {
            // Each chip's background is the primary colour at 0.15 alpha, so the chip text stays
            // readable in the primary text colour.
            BottomSheetHandle.draw(null, CornerShapes.rounded(8f), ColorUtils.withAlpha(0.15f, theme.primary), 0L, 0f, 0f, null, ComposableLambda(-1402710381, false, { c: Any?, _: Any? ->
                TextComposable.Text(value.toString(), b.e(Modifiers.companion, 8f, 3f), theme.textPrimary, 0L, null, null, 0L, null, 0L, 0, false, 0, 0, null, c as Composer, 0, 0, 65528)
            }), composer, 0, 57)
        }
        return Unit
    }
}
