// Stands in for androidx.compose.ui's LayoutNode, MeasurePolicy and Layout, and foundation's Column, Row and Box: each node is shown by a plain Android view.
package unnamed

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

/** LayoutNode: its policy names the view that shows it, its modifier dresses that view. */
class ModifierNodeEntry {
    @JvmField var measurePolicy: MeasurePolicy = BoxPolicy
    @JvmField var modifier: Modifier = Modifiers.companion
    @JvmField val children = ArrayList<ModifierNodeEntry>()
    @JvmField var compositionLocalMap: ComposeLayoutInfo? = null
    @JvmField var compositeKeyHash = 0

    // What the semantics tree (TraversalNode) reads of a LayoutNode.
    constructor()

    constructor(semanticsId: Int, isVirtual: Boolean) {
        id = semanticsId
    }

    @JvmField var id = 0
    @JvmField var isDetached = false
    @JvmField val aggregateMask = NodeChain()
    var parent: ModifierNodeEntry? = null
    var isAttached = false

    /** collapsedSemantics: the merged semantics of the node's modifiers, null when it has none. */
    var nodeState: NodeState? = null

    /** zSortedChildren */
    val childNodes: NodeArrayView
        get() = NodeArrayView(children.toTypedArray(), children.size)
}

/** In place of measuring and drawing: the view that shows a node. A view of the same class at the same place is reused. */
interface MeasurePolicy {
    val viewClass: Class<out View>

    fun create(context: Context): View

    /** Brings the view up to date with the node; the children's views go into the group it returns (null: none). */
    fun update(view: View, node: ModifierNodeEntry): ViewGroup?
}

/** Column and Row: a LinearLayout. */
class LinearPolicy(private val vertical: Boolean) : MeasurePolicy {
    override val viewClass: Class<out View> = LinearLayout::class.java

    override fun create(context: Context): View = LinearLayout(context)

    override fun update(view: View, node: ModifierNodeEntry): ViewGroup {
        (view as LinearLayout).orientation = if (vertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        return view
    }
}

/** Box: a FrameLayout. */
object BoxPolicy : MeasurePolicy {
    override val viewClass: Class<out View> = FrameLayout::class.java

    override fun create(context: Context): View = FrameLayout(context)

    override fun update(view: View, node: ModifierNodeEntry): ViewGroup = view as FrameLayout
}

@JvmField val ColumnPolicy = LinearPolicy(true)
@JvmField val RowPolicy = LinearPolicy(false)

/** Text: a TextView. color is an ARGB, null for the theme's. */
class TextPolicy(@JvmField val text: String, private val color: Int?, private val sizeSp: Float, private val bold: Boolean, private val maxLines: Int) :
    MeasurePolicy {
    override val viewClass: Class<out View> = TextView::class.java

    override fun create(context: Context): View = TextView(context)

    override fun update(view: View, node: ModifierNodeEntry): ViewGroup? {
        val textView = view as TextView
        textView.text = text
        color?.let(textView::setTextColor)
        if (!sizeSp.isNaN()) textView.textSize = sizeSp
        textView.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
        textView.maxLines = maxLines
        return null
    }
}

/** Icon: a small solid square in its tint, with its description as its word. */
class IconPolicy(private val description: String?, private val tint: Int) : MeasurePolicy {
    override val viewClass: Class<out View> = IconView::class.java

    override fun create(context: Context): View = IconView(context)

    override fun update(view: View, node: ModifierNodeEntry): ViewGroup? {
        val icon = view as IconView
        val size = (16 * view.resources.displayMetrics.density).toInt()
        icon.setCompoundDrawables(GradientDrawable().apply { setColor(tint); setBounds(0, 0, size, size) }, null, null, null)
        icon.text = description ?: ""
        icon.contentDescription = description
        return null
    }

    class IconView(context: Context) : TextView(context)
}

object ComposeNodes {
    @JvmField val CreateNode: Function0<ModifierNodeEntry> = { ModifierNodeEntry() }
    @JvmField val SetMeasurePolicy: Function2<ModifierNodeEntry, Any?, kotlin.Unit> = { node, policy -> node.measurePolicy = policy as MeasurePolicy }
    @JvmField val SetModifier: Function2<ModifierNodeEntry, Any?, kotlin.Unit> = { node, modifier -> node.modifier = modifier as Modifier }
    @JvmField val SetLayoutInfo: Function2<ModifierNodeEntry, Any?, kotlin.Unit> = { node, locals -> node.compositionLocalMap = locals as ComposeLayoutInfo }
    @JvmField val SetCompoundKey: Function2<ModifierNodeEntry, Any?, kotlin.Unit> = { node, key -> node.compositeKeyHash = key as Int }
}

/** Layout: one node of policy, dressed by modifier, whose children content emits. */
fun Layout(modifier: Modifier, policy: MeasurePolicy, composer: Composer, content: () -> Unit) {
    val materialized = ComposeUtils.applyModifier(composer, modifier)
    composer.startNode()
    composer.createNode(ComposeNodes.CreateNode)
    composer.apply(policy, ComposeNodes.SetMeasurePolicy)
    composer.apply(materialized, ComposeNodes.SetModifier)
    content()
    composer.endReplaceGroup(true)
}

fun Column(modifier: Modifier, composer: Composer, content: () -> Unit) = Layout(modifier, ColumnPolicy, composer, content)

fun Row(modifier: Modifier, composer: Composer, content: () -> Unit) = Layout(modifier, RowPolicy, composer, content)

fun Box(modifier: Modifier, composer: Composer, content: () -> Unit) = Layout(modifier, BoxPolicy, composer, content)

/** Shows nodes as the children of group, reusing the view at each place when its class fits. */
fun bindViews(group: ViewGroup, nodes: List<ModifierNodeEntry>) {
    nodes.forEachIndexed { index, node ->
        val policy = node.measurePolicy
        var view = group.getChildAt(index)
        if (view == null || view.javaClass != policy.viewClass) {
            if (view != null) group.removeViewAt(index)
            view = policy.create(group.context)
            group.addView(view, index)
        }
        val params = if (group is LinearLayout) LinearLayout.LayoutParams(-2, -2) else FrameLayout.LayoutParams(-2, -2)
        view.setPadding(0, 0, 0, 0)
        if (view.background is ColorDrawable) view.background = null
        view.setOnClickListener(null)
        view.isClickable = false
        view.isSelected = false
        view.isEnabled = true
        ArrayList<Modifier>().also(node.modifier::elements).forEach { it.applyTo(view, params) }
        if (params is LinearLayout.LayoutParams && params.weight > 0) {
            if ((group as LinearLayout).orientation == LinearLayout.VERTICAL) params.height = 0 else params.width = 0
        }
        view.layoutParams = params
        policy.update(view, node)?.let { bindViews(it, node.children) }
    }
    while (group.childCount > nodes.size) group.removeViewAt(nodes.size)
}
