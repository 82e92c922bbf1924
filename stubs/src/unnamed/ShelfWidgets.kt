// Stands in for the Compose pieces the offline bookshelf calls: material3's OutlinedTextField (with its placeholder) and IconButton, foundation's LazyColumn, clickable and padding, collectAsState and LocalContext.
package unnamed

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.compose.foundation.ClickableElement
import androidx.compose.foundation.layout.PaddingElement
import kotlinx.coroutines.flow.StateFlow

/** LocalContext: the context of the view that composes. */
@JvmField val LocalContext = IndicationFactory({ null }, 0)

/** IconButton(onClick, content): a clickable box round its content. */
fun IconButton(onClick: () -> Unit, content: ComposableLambda, composer: Composer) =
    Box(ClickableElement(null, null, true, null, null, onClick), composer) { content.invoke(composer, 0) }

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

fun clickable(onClick: () -> Unit): Modifier = ClickableElement(null, null, true, null, null, onClick)

fun padding(horizontal: Float, vertical: Float): Modifier = PaddingElement(horizontal, vertical, horizontal, vertical)
