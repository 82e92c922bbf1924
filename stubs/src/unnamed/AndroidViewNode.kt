// Stands in for androidx.compose.ui.viewinterop's AndroidView: a node shown by the very view the screen made and remembers.
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup

/** The node's view is [view] itself, taken from the place it had before. */
class AndroidViewPolicy(private val view: View) : MeasurePolicy {
    override val viewClass: Class<out View> = view.javaClass

    override fun create(context: Context): View = view.also { (it.parent as? ViewGroup)?.removeView(it) }

    override fun update(view: View, node: ModifierNodeEntry): ViewGroup? = null
}

/** AndroidView: shows [view] in the composition, dressed by [modifier]. */
fun AndroidView(view: View, modifier: Modifier, composer: Composer) = Layout(modifier, AndroidViewPolicy(view), composer) {}
