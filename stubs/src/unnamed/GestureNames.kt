// Stands in for Compose UI's and foundation's gesture and nested-scroll internals (AndroidViewHolder, NestedScrollDispatcher, pointer input) under the minified names.
package unnamed

/** AndroidViewHolder: a View hosted in the composition; d is its nested-scroll dispatcher. */
interface r8 {
    val d: ScrollDispatcher
}

/** NestedScrollDispatcher: passes scroll and fling to the nested-scroll parents. */
interface ScrollDispatcher {
    /** dispatchPostFling: offers the fling velocity left after consumed to the parents; the velocity they take. */
    fun a(consumed: Long, available: Long, continuation: Continuation): Any?

    /** The nested-scroll node it dispatches from. */
    val node: NodeElement?
}

/** PointerInputChange, by the time it happened (uptime millis); position is a packed Offset. */
class TimingState(@JvmField val timestamp: Long) {
    @JvmField var position = 0L
}

/** AwaitPointerEventScope: the pointer events of one gesture, awaited in turn. */
interface PollingScope {
    /** viewConfiguration: the touch slop and the tap timeouts. */
    fun config(): Any?

    /** awaitFirstDown: the next change that puts a pointer down. */
    suspend fun awaitFirstDown(): TimingState

    /** The next move of the pointer that is down; null once it is up. */
    suspend fun awaitDragEvent(): TimingState?
}

object PollingSupport {
    /** awaitFirstDown(scope) with its defaults (mask 3). */
    @JvmStatic
    fun nextEvent(scope: PollingScope, continuation: Continuation, mask: Int): Any? = handOn(continuation) { scope.awaitFirstDown() }
}
