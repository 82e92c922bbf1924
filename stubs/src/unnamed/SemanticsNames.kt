// Stands in for Compose UI's semantics tree internals (Modifier.Node, SemanticsConfiguration, SemanticsProperties, NodeCoordinator, Rect) under the minified names that TraversalNode uses.
package unnamed

/** Modifier.Node: attached while its layout node is; its coordinator places it. */
abstract class NodeElement {
    @JvmField var isAttached = false
    val attached: Boolean get() = isAttached
    @JvmField var coordinator: Coordinator? = null
}

/** SemanticsModifierNode */
abstract class OwnerRef : NodeElement()

/** The semantics node of a fake child: its properties come from the callback. */
class NodeVisitorAdapter(@JvmField val properties: ClickCallback) : OwnerRef()

/** NodeChain: the kinds of the layout node's modifier nodes (8: semantics), head the first semantics one. */
class NodeChain {
    @JvmField var kinds = 0
    @JvmField var head: OwnerRef? = null

    fun hasBit(kindMask: Int): Boolean = kinds and kindMask != 0
}

/** MutableVector's backing array and size. */
class NodeArrayView(@JvmField val elements: Array<Any?>, @JvmField val length: Int)

/** SemanticsPropertyKey */
class ProvidableKey(@JvmField val name: String)

/** SemanticsProperties: Role and ContentDescription. */
object ModifierKeys {
    @JvmField val ParentKey = ProvidableKey("Role")
    @JvmField val TextKey = ProvidableKey("ContentDescription")
}

/** The property map of a semantics configuration. */
class ProviderMap {
    @JvmField val values = LinkedHashMap<Any?, Any?>()

    fun get(key: Any?): Any? = values[key]

    fun contains(key: Any?): Boolean = values.containsKey(key)
}

/** SemanticsConfiguration: whether it merges its descendants or clears theirs, and its properties. */
class NodeState {
    @JvmField var isBoundary = false
    @JvmField var isLocked = false
    @JvmField val providers = ProviderMap()

    fun copy(): NodeState = NodeState().also {
        it.isBoundary = isBoundary
        it.isLocked = isLocked
        it.providers.values.putAll(providers.values)
    }

    /** mergeChild: a property this one lacks is taken from the child. */
    fun merge(child: NodeState) {
        for ((key, value) in child.providers.values) providers.values.putIfAbsent(key, value)
    }
}

/** SemanticsPropertyReceiver.() -> Unit */
fun interface ClickCallback {
    fun apply(receiver: Any?): Any?
}

/** { role = key } (a minifier-merged lambda, kind 4) */
class ModifierLocalTarget(private val role: Any?, private val kind: Byte) : ClickCallback {
    override fun apply(receiver: Any?): Any? {
        (receiver as NodeState).providers.values[ModifierKeys.ParentKey] = role
        return Unit
    }
}

/** { contentDescription = text } (a minifier-merged lambda, kind 4) */
class DragHandleCallback(private val text: Any?, private val kind: Byte) : ClickCallback {
    override fun apply(receiver: Any?): Any? {
        (receiver as NodeState).providers.values[ModifierKeys.TextKey] = listOf(text)
        return Unit
    }
}

/** LayoutCoordinates */
interface LayoutResult {
    /** localBoundingBoxOf: the source's bounds in these coordinates. */
    fun boundsOf(source: Coordinator, clipBounds: Boolean): Bounds
}

/** NodeCoordinator: a node's bounds in its parent coordinator's space; tail is its last modifier node. */
class Coordinator(private val tail: NodeElement, private val parent: Coordinator?, @JvmField val bounds: Bounds) : LayoutResult {
    fun getLayoutState(): NodeElement = tail

    fun root(): Coordinator = parent?.root() ?: this

    override fun boundsOf(source: Coordinator, clipBounds: Boolean): Bounds {
        var result = source.bounds
        var outer = source.parent
        while (outer != null && outer !== this) {
            result = result.offset(outer.bounds.left, outer.bounds.top)
            outer = outer.parent
        }
        return result
    }
}

object EmptyListHolder : List<Any?> by emptyList()

object CollectionUtils {
    @JvmStatic
    fun first(list: List<*>): Any? = list.firstOrNull()

    @JvmStatic
    fun plus(list: List<Any?>, element: Any?): List<Any?> = list + element
}
