// Stands in for the Compose pieces the codex screens call, under their names: material3's Surface, OutlinedTextField and Typography, foundation's LazyColumn, Arrangement.spacedBy, RoundedCornerShape, BorderStroke, Column and Row policies, ColumnScope, FontWeight/FontStyle/TextAlign, collectAsState.
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import kotlinx.coroutines.flow.StateFlow

/** ColumnScopeInstance, the receiver of a column's content. */
object ComposeScope

/** CompositionLocalMap: the locals provided where a node is made. */
class ComposeLayoutInfo(@JvmField val locals: List<Any?>)

/** ComposeUiNode.Companion */
object ComposeSingletons {
    @JvmField val instance = this
}

object PreconditionUtils {
    @JvmStatic
    fun require(message: String): Nothing = throw IllegalArgumentException(message)
}

/** Arrangement.Horizontal */
interface RowArrangement

/** Arrangement.spacedBy(space) */
class SpacedArrangement(@JvmField val space: Float) : RowArrangement

/** RoundedCornerShape(radius) */
object CornerShapes {
    @JvmStatic
    fun rounded(radius: Float): Shape = RoundedCornerShape(radius)
}

object ModifierNodes {
    /** BorderStroke(width, color) */
    @JvmStatic
    fun strokeOf(width: Float, color: Long): BorderStroke = BorderStroke(width, color)

    /** requireCoordinator(kind) */
    @JvmStatic
    fun findCoordinator(node: NodeElement, kindMask: Int): Coordinator =
        node.coordinator ?: throw IllegalStateException("Required coordinator of kind $kindMask is missing")
}

/** FontWeight */
class TextFontWeight(@JvmField val weight: Int) {
    companion object {
        @JvmField val TITLE = TextFontWeight(600)
        @JvmField val LABEL = TextFontWeight(500)
    }
}

/** FontStyle (1 is italic) */
class FontStyleValue(@JvmField val value: Int)

/** TextAlign (3 is center) */
class TextAlignValue(@JvmField val value: Int)

/** Typography: the text styles the item details use. */
class ThemeColors(
    @JvmField val titleStyle: TextStyleSpec,
    @JvmField val subtitleStyle: TextStyleSpec,
    @JvmField val quoteStyle: TextStyleSpec,
    @JvmField val labelStyle: TextStyleSpec,
)

private fun sp(size: Float): Long = 0x100000000L or size.toRawBits().toLong().and(0xffffffffL)

object ThemeLocals {
    /** LocalTypography */
    @JvmField val typography = IndicationFactory(
        { ThemeColors(TextStyleSpec(16L, sp(20f), true), TextStyleSpec(16L, sp(14f), false), TextStyleSpec(16L, sp(14f), false), TextStyleSpec(16L, sp(13f), false)) }, 0
    )
}

/** Column and Row measure policies; the alignment and arrangement are left to the views. */
object ColumnBlocks {
    @JvmStatic
    fun createColumnBlock(horizontalAlignment: Any?, composer: Composer, changed: Int): MeasurePolicy = ColumnPolicy
}

object RowColumnPolicy {
    @JvmStatic
    fun createPolicy(arrangement: RowArrangement?, verticalAlignment: Any?, composer: Composer, changed: Int): MeasurePolicy = RowPolicy
}

object BottomSheetHandle {
    /** Surface(modifier, shape, color, contentColor, tonalElevation, shadowElevation, border, content); defaults bit 0 is the modifier. */
    @JvmStatic
    fun draw(
        modifier: Modifier?, shape: Shape, color: Long, contentColor: Long, tonalElevation: Float, shadowElevation: Float, border: BorderStroke?,
        content: ComposableLambda, composer: Composer, changed: Int, defaults: Int
    ) = Surface(if (defaults and 1 != 0) Modifiers.companion else modifier ?: Modifiers.companion, shape, color, contentColor, tonalElevation, shadowElevation, border, content, composer, changed, defaults)
}

/** StateFlow.collectAsState: the flow's latest value; a new value recomposes. */
fun <T> StateFlow<T>.collectAsState(composer: Composer): T {
    val holder = composer.cache(false) { RememberState.stateOf(value) }
    LaunchedEffect(this, { collect { holder.setValue(it) } }, composer, 0)
    @Suppress("UNCHECKED_CAST")
    return holder.getValue() as T
}

/** OutlinedTextField(value, onValueChange, placeholder): an EditText whose hint is the placeholder's text; the view at its place keeps focus. */
fun TextField(value: String, onValueChange: (String) -> Unit, placeholder: ComposableLambda, modifier: Modifier, composer: Composer) =
    Layout(modifier, TextFieldPolicy(value, onValueChange), composer) { placeholder.invoke(composer, 0) }

private class TextFieldPolicy(private val value: String, private val onValueChange: (String) -> Unit) : MeasurePolicy {
    override val viewClass: Class<out View> = EditText::class.java

    override fun create(context: Context): View = EditText(context).apply {
        isSingleLine = true
        addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                (tag as TextFieldPolicy?)?.onValueChange?.invoke(s.toString())
            }
        })
    }

    /** The placeholder's Text node gives the hint; the field shows no child views. */
    override fun update(view: View, node: ModifierNodeEntry): ViewGroup? {
        val field = view as EditText
        field.tag = null
        if (field.text.toString() != value) field.setText(value)
        field.hint = (node.children.firstOrNull()?.measurePolicy as TextPolicy?)?.text
        field.tag = this
        return null
    }
}

/** LazyColumn: its items in a vertical LinearLayout inside a ScrollView. */
fun LazyColumn(modifier: Modifier, composer: Composer, content: () -> Unit) = Layout(modifier, ListPolicy, composer, content)

private object ListPolicy : MeasurePolicy {
    override val viewClass: Class<out View> = ListView::class.java

    override fun create(context: Context): View = ListView(context)

    override fun update(view: View, node: ModifierNodeEntry): ViewGroup = (view as ListView).getChildAt(0) as LinearLayout

    class ListView(context: Context) : ScrollView(context) {
        init {
            addView(LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }, ViewGroup.LayoutParams(-1, -2))
        }
    }
}
