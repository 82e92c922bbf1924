// Stands in for Compose foundation's ScrollingLogic internals (ScrollableState, OverscrollEffect, FlingBehavior, Velocity and Offset math, nested-scroll nodes) that DragScrollState calls, under the minified names.
package unnamed

/** MutatePriority */
typealias ScrollPriority = Priority

/** ScrollingLogic (DragNames.kt's name): the scroll scope of the running scroll is animationSpec, the nested-scroll scope anchorHelper. */
typealias DragScrollBridge = DragScrollState

var DragScrollState.latestScope: ScrollReceiver?
    get() = animationSpec
    set(scope) {
        animationSpec = scope!!
    }

val DragScrollState.dragScope: GestureStepScope get() = anchorHelper

/** ScrollableState: scrolls run one at a time through scroll; whether it can scroll either way. */
interface ScrollTarget {
    suspend fun scroll(priority: ScrollPriority, block: Lambda2)

    fun canScrollForward(): Boolean

    fun canScrollBackward(): Boolean
}

/** OverscrollEffect: takes part in a fling, running performFling with the velocity it leaves. */
interface OverscrollHandler {
    suspend fun applyToFling(velocity: VelocityVector, performFling: suspend (VelocityVector) -> VelocityVector)
}

/** FlingBehavior: flings a scroll scope at a velocity; the velocity left. */
interface FlingStrategy {
    suspend fun performFling(scope: ScrollReceiver, initialVelocity: Float): Float
}

enum class ScrollAxis { Vertical, Horizontal }

/** onDelta: what the scrollable does with a delta. */
interface DeltaCallback

/** Ref.LongRef */
class LongHolder {
    @JvmField var value = 0L
}

/** Velocity: two floats packed like an Offset. */
class VelocityVector(@JvmField val packed: Long) {
    companion object {
        /** copy(x, y) with its defaults: mask bit 1 keeps velocity's x, bit 2 its y. */
        @JvmStatic
        fun copyAxes(x: Float, y: Float, mask: Int, velocity: Long): VelocityVector =
            VelocityVector(OffsetMath.pack(if (mask and 1 != 0) OffsetMath.x(velocity) else x, if (mask and 2 != 0) OffsetMath.y(velocity) else y))
    }
}

/** Offset: x in the high 32 bits, y in the low, as float bits. */
object OffsetMath {
    fun x(offset: Long) = Float.fromBits((offset shr 32).toInt())

    fun y(offset: Long) = Float.fromBits(offset.toInt())

    fun pack(x: Float, y: Float) = (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL)

    @JvmStatic fun plus(a: Long, b: Long) = pack(x(a) + x(b), y(a) + y(b))

    @JvmStatic fun minus(a: Long, b: Long) = pack(x(a) - x(b), y(a) - y(b))

    @JvmStatic fun times(factor: Float, offset: Long) = pack(x(offset) * factor, y(offset) * factor)

    /** copy with its defaults: mask 1 keeps x and sets y to value, 2 keeps y and sets x. */
    @JvmStatic fun copyAxes(offset: Long, value: Float, mask: Int) = if (mask == 1) pack(x(offset), value) else pack(value, y(offset))
}

/** NestedScrollNode: a modifier node that takes part in nested scroll, under its nearest such ancestor. */
abstract class ScrollConnectionNode : NodeElement() {
    @JvmField var ancestor: ScrollConnectionNode? = null

    /** The part of the offset the node takes before its child scrolls. */
    abstract fun onPreScroll(source: Int, available: Long): Long

    /** The part of what is left the node takes after its child scrolled. */
    abstract fun onPostScroll(consumed: Long, available: Long, source: Int): Long
}

object NodeTree {
    /** findNearestAncestor: the nested-scroll node above node. */
    @JvmStatic
    fun findAncestor(node: NodeElement): NodeElement? = (node as? ScrollConnectionNode)?.ancestor
}

/** ScrollingLogic's NestedScrollScope: scrolls through the running scroll scope, the parents taking part. */
class ScrollDispatchScope(private val logic: DragScrollState) : GestureStepScope {
    override fun scrollBy(offset: Long, source: Int): Long = logic.scrollWithNested(logic.animationSpec, offset, source)
}

/** performScrollForOverscroll (a minifier-merged lambda, kind 3): a delta scrolled as a side effect. */
class ScrollDeltaLambda(private val logic: DragScrollState, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(delta: Any?): Any? = logic.scrollWithNested(logic.animationSpec, delta as Long, 2)
}

/** doFlingAnimation's block: the fling behaviour flings the axis's velocity; holder gets the velocity left. */
class FlingScrollBlock(private val logic: DragScrollState, private val holder: LongHolder, private val velocity: Long) :
    suspend (ScrollDispatchScope) -> Unit {
    override suspend fun invoke(scope: ScrollDispatchScope) {
        val fling = ScrollReceiver { pixels ->
            logic.applyReverse(logic.offsetToFloat(scope.scrollBy(logic.floatToOffset(logic.applyReverse(pixels)), 2)))
        }
        val left = logic.applyReverse(logic.snapProvider.performFling(fling, logic.applyReverse(logic.offsetToFloat(velocity))))
        holder.value = logic.floatToOffset(left)
    }
}

/** ScrollingLogic.performFling's block: the fling settles; the velocity it took. */
class FlingPerformer(private val logic: DragScrollState) : suspend (VelocityVector) -> VelocityVector {
    override suspend fun invoke(velocity: VelocityVector): VelocityVector =
        VelocityVector(OffsetMath.minus(velocity.packed, logic.settleTo(velocity.packed).packed))
}

/** ScrollingLogic.scroll's block (ResumableLambda kind 19): the scroll scope is recorded, then block runs on the nested-scroll scope. */
@Suppress("UNCHECKED_CAST")
fun ScopedBlock(bridge: DragScrollState, block: suspend (ScrollDispatchScope) -> Unit, lambdaId: Byte): ResumableLambda =
    ResumableLambda(bridge, block as Lambda2, null, lambdaId)
