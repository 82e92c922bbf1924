// Stands in for androidx.compose.material3's Text, Icon, TopAppBar, NavigationBar and NavigationBarItem, TextStyle and LocalColorScheme, on the node stand-in.
package unnamed

import androidx.compose.foundation.BackgroundElement
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingElement
import androidx.compose.foundation.layout.c

/** TextStyle: an unspecified color is 16L, an unspecified size 0L. */
class TextStyleSpec(@JvmField val color: Long, @JvmField val fontSize: Long, @JvmField val bold: Boolean)

/** WindowInsets */
class TextColorSpec

/** TopAppBarColors */
class ShapeSet

/** ColorScheme */
class SheetTheme(@JvmField val backgroundColor: Long) {
    /** The outlined text field colours, made once per scheme. */
    @JvmField var T: af1? = null
}

object ThemeTokens {
    /** LocalColorScheme */
    @JvmField val localSheetTheme = IndicationFactory({ SheetTheme(ComposeUtils.colorOf(0xFFFEF7FF)) }, 0)
}

/** The sp of a TextUnit, NaN when unspecified. */
private fun spOf(textUnit: Long): Float = if (textUnit and 0xFF00000000L == 0x100000000L) Float.fromBits(textUnit.toInt()) else Float.NaN

object TextComposable {
    /** Text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style); bit i of defaults marks argument i as defaulted. */
    @JvmStatic
    fun Text(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyleSpec?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int
    ) {
        val textStyle = if (defaults and 0x2000 != 0) null else style
        val textColor = if (defaults and 4 != 0) textStyle?.color ?: 16L else color
        val size = if (defaults and 8 != 0) spOf(textStyle?.fontSize ?: 0L) else spOf(fontSize)
        val bold = if (defaults and 0x20 != 0) textStyle?.bold == true else fontWeight != null
        val lines = if (defaults and 0x800 != 0) Int.MAX_VALUE else maxLines
        val policy = TextPolicy(text, ComposeUtils.argbOf(textColor), size, bold, lines)
        Layout(if (defaults and 2 != 0) Modifiers.companion else modifier ?: Modifiers.companion, policy, composer) {}
    }

    /** The same Text under its other name. */
    @JvmStatic
    fun drawText(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?, letterSpacing: Long, textAlign: Any?,
        lineHeight: Long, overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, style: TextStyleSpec?, composer: Composer,
        changed: Int, changed1: Int, defaults: Int
    ) = Text(text, modifier, color, fontSize, fontStyle, fontWeight, letterSpacing, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, style, composer, changed, changed1, defaults)
}

object IconComposable {
    /** Icon(imageVector, contentDescription, modifier, tint); defaults bit 2 is the modifier, bit 3 the tint (LocalContentColor). */
    @JvmStatic
    fun Icon(icon: ImageVector, contentDescription: String?, modifier: Modifier?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        val color = if (defaults and 8 != 0) null else ComposeUtils.argbOf(tint)
        val policy = IconPolicy(contentDescription, color ?: 0xFF49454F.toInt())
        Layout(if (defaults and 4 != 0) Modifiers.companion else modifier ?: Modifiers.companion, policy, composer) {}
    }
}

object ItemDetailsComposable {
    /** The top app bar: navigation icon, title, actions, in one row. */
    @JvmStatic
    fun render(
        modifier: Modifier, title: ComposableLambda, titleTextStyle: TextStyleSpec?, navigationIcon: ComposableLambda?, actions: ComposableLambda?,
        expandedHeight: Float, windowInsets: TextColorSpec?, colors: ShapeSet?, composer: Composer, changed: Int
    ) {
        composer.X(-1906353009)
        Row(modifier.d(c.a).d(c.d(Modifiers.companion, expandedHeight)).d(PaddingElement(4f, 0f, 4f, 0f)), composer) {
            navigationIcon?.invoke(composer, 0)
            Box(LayoutWeightElement(1f).d(PaddingElement(12f, 0f, 12f, 0f)), composer) { title.invoke(composer, 0) }
            actions?.invoke(null, composer, 0)
        }
        composer.s()?.d = ItemDetailsLambda(modifier, title, titleTextStyle, navigationIcon, actions, expandedHeight, windowInsets, colors, changed)
    }
}

/** NavigationBar: its items in one row across the width. */
fun NavigationBar(modifier: Modifier, composer: Composer, content: () -> Unit) = Row(c.a.d(modifier), composer, content)

/** NavigationBarItem: icon over label; clicking selects it. */
fun NavigationBarItem(selected: Boolean, onClick: () -> Unit, icon: ComposableLambda, label: ComposableLambda, composer: Composer) {
    // The selected item shows the indicator's colour (secondaryContainer) behind it.
    val indicator = if (selected) BackgroundElement(ComposeUtils.colorOf(0xFFE8DEF8), null) else Modifiers.companion
    Column(SelectableElement(selected, onClick).d(indicator).d(LayoutWeightElement(1f)).d(PaddingElement(0f, 12f, 0f, 16f)), composer) {
        icon.invoke(composer, 0)
        label.invoke(composer, 0)
    }
}
