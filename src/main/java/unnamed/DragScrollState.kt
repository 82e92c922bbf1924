/*
 * Scrolls along one axis, using Long offsets whose high 32 bits hold the horizontal float and low
 * 32 bits the vertical float; offsetToFloat and floatToOffset convert between these and a single
 * axis value. Drags and flings go through dragBy, which hands the block to the scroll target at a
 * priority. scrollWithNested splits each delta between the parent connection and this scroller.
 * settleTo sets dragging while its fling block runs.
 */
package unnamed

class DragScrollState(
    var mutex: ScrollTarget,
    var flingBehavior: OverscrollHandler?,
    var snapProvider: FlingStrategy,
    var orientation: ScrollAxis,
    var reverseDirection: Boolean,
    var nodeScope: ScrollDispatcher,
    val onDelta: DeltaCallback,
) {
    var dragging: Boolean = false
    var stage: Byte = 1
    var animationSpec: ScrollReceiver = androidx.compose.foundation.gestures.a.a
    val anchorHelper: ScrollDispatchScope = ScrollDispatchScope(this)
    val flingHelper: ScrollDeltaLambda = ScrollDeltaLambda(this, 3)

    /**
     * holder starts at the given velocity and is passed to the block, which may replace it; the
     * result wraps whatever holder contains once dragBy returns.
     */
    suspend fun settleTo(velocity: Long): VelocityVector {
        dragging = true
        val holder = LongHolder()
        holder.value = velocity
        val block = FlingScrollBlock(this, holder, velocity)
        dragBy(ScrollPriority.Default, block)
        dragging = false
        return VelocityVector(holder.value)
    }

    suspend fun performFling(velocity: Long, skip: Boolean) {
        if (skip) return
        val available = VelocityVector.copyAxes(0f, 0f, if (orientation == ScrollAxis.Horizontal) 1 else 2, velocity)
        val performer = FlingPerformer(this)
        val overscroll = flingBehavior
        // The overscroll handler wraps the fling only when the target can scroll in at least one
        // direction; otherwise the performer gets the velocity directly.
        if (overscroll != null && (mutex.canScrollForward() || mutex.canScrollBackward())) {
            overscroll.applyToFling(available, performer)
        } else {
            performer(available)
        }
    }

    // Offers the delta to the parent first, scrolls with the rest, then reports what is left to the parent.
    fun scrollWithNested(scope: ScrollReceiver, delta: Long, source: Int): Long {
        val node = nodeScope.node
        // The parent is looked up only while the node is attached, so a detached node makes the
        // pre-scroll share zero.
        val parent = if (node != null && node.attached) NodeTree.findAncestor(node) as ScrollConnectionNode else null
        val preConsumed = parent?.onPreScroll(source, delta) ?: 0L
        val available = OffsetMath.minus(delta, preConsumed)
        // The remaining delta is cut to the scroll axis, flipped if reversed, scrolled, then
        // flipped back, so selfConsumed is in the caller's direction. For example, a reversed
        // horizontal x=10 sends -10 to scrollBy; if all of it is used, selfConsumed is x=10.
        val selfConsumed = reverseOffset(floatToOffset(scope.scrollBy(offsetToFloat(reverseOffset(OffsetMath.copyAxes(available, 0f, if (orientation == ScrollAxis.Horizontal) 1 else 2))))))
        val remaining = OffsetMath.minus(available, selfConsumed)
        val postNode = nodeScope.node
        // The node is read again after scrolling rather than reusing the earlier parent.
        val postParent = if (postNode != null && postNode.attached) NodeTree.findAncestor(postNode) as ScrollConnectionNode else null
        val postConsumed = postParent?.onPostScroll(selfConsumed, remaining, source) ?: 0L
        // The total reported is the pre-scroll, own and post-scroll consumption added together.
        return OffsetMath.plus(OffsetMath.plus(preConsumed, selfConsumed), postConsumed)
    }

    fun applyReverse(value: Float): Float = if (reverseDirection) value * -1f else value

    fun reverseOffset(offset: Long): Long {
        if (reverseDirection) return OffsetMath.times(-1f, offset)
        return offset
    }

    suspend fun dragBy(priority: ScrollPriority, block: suspend (ScrollDispatchScope) -> Unit) {
        mutex.scroll(priority, ScopedBlock(this, block, 19))
    }

    fun offsetToFloat(offset: Long): Float {
        return Float.fromBits((if (orientation == ScrollAxis.Horizontal) offset shr 32 else offset and 0xffffffffL).toInt())
    }

    fun floatToOffset(value: Float): Long {
        // -0f compares equal to 0f here, so it also returns 0L instead of a sign-bit pattern.
        if (value == 0.0f) return 0L
        // Only the scroll axis half is filled; the other axis stays zero.
        if (orientation == ScrollAxis.Horizontal) return value.toRawBits().toLong() shl 32
        return value.toRawBits().toLong() and 0xffffffffL
    }
}
