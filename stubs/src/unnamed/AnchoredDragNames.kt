// Stands in for material3's bottom-sheet state (SheetState, SheetValue) and its internal AnchoredDraggableState under the minified names.
package unnamed

typealias CoroutineScope = kotlinx.coroutines.CoroutineScope
/** anchoredDrag's block (AnchorDragBlock in DragNames.kt). */
typealias DragTarget = AnchorDragBlock

enum class SheetValue { Expanded, PartiallyExpanded }

/** DraggableAnchors: the offset of each value the state can settle at. */
class DragAnchors(@JvmField val positions: Map<Any?, Float>)

/** A MutableFloatState. */
class FloatValue(@JvmField var value: Float) {
    fun get(): Float = value
}

/** AnchoredDraggableState: the value it rests at, its anchors and the velocity of the last drag. */
class AnchoredDragState(private val anchors: DragAnchors, @JvmField var currentValue: Any?) {
    @JvmField val velocity = FloatValue(0f)

    fun anchors(): DragAnchors = anchors

    /** AnchoredDragScope: the scope its drag blocks move the offset through, the state itself. */
    val dragScope: Any? get() = this
}

/** SheetState: the anchored-draggable state of a bottom sheet and its moves. */
abstract class SheetStateHost(@JvmField val sheetState: AnchoredDragState) {
    /** One move of the sheet (hide or partialExpand: the minified name does not tell which). */
    abstract fun dispatchFirst(continuation: Continuation): Any?

    /** The other move of the sheet. */
    abstract fun dispatchSecond(continuation: Continuation): Any?

    companion object {
        /** animateTo(target) at the velocity of the last drag. */
        @JvmStatic
        fun transition(state: SheetStateHost, target: SheetValue, continuation: Continuation): Any? =
            androidx.compose.material3.internal.a.a(state.sheetState, target, state.sheetState.velocity.get(), continuation)
    }
}

/** { state.anchors } (a minifier-merged lambda, kind 0): the inputs anchoredDrag restarts its block on. */
class StateReader(private val state: AnchoredDragState, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = state.anchors()
}
