// Stands in for Compose foundation's anchored drag, scrollable state, drag, interaction and bring-into-view internals that ResumableLambda's library bodies call, under their minified names.
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

typealias AnchorDragBlock = Function3<Any?, Any?, Any?, Any?>
typealias AnchorTargetDragBlock = Function4<Any?, Any?, Any?, Any?, Any?>
typealias SuspendRunner = Function2<Any?, Any?, Any?>
typealias BoundsLambda = Function0<Any?>
typealias InteractionSink = MutableInteractionSource
typealias InteractionSourceRef = InteractionSource
typealias AnchorDragState = AnchoredDragState
typealias AnchorSet = DragAnchors

/** A suspend lambda taking one argument (forEachDelta), called with an explicit continuation. */
fun SuspendRunner.run(action: Any?, continuation: Continuation): Any? = invoke(action, continuation)

/** Interaction */
interface InteractionEvent

enum class Priority { Default, UserInput, PreventUserInput }

/** ScrollScope */
fun interface ScrollReceiver {
    fun scrollBy(pixels: Float): Float
}

/** MutatorMutex: one mutation at a time; a new one cancels a running one of no higher priority. */
class MutationLock {
    @JvmField val currentMutator = AtomicReference<Any?>()
    @JvmField val mutex = SuspendMutex()
}

/** MutatorMutex's Mutator: a running mutation's priority and job. */
class ActiveMutation(@JvmField val priority: Priority, @JvmField val job: Job)

/** MutatorMutex.mutateWith's body: block runs on receiver holding the lock. */
class MutateLambda(
    private val priority: Priority?, private val lock: MutationLock, private val block: Lambda2, private val receiver: Any?, completion: Continuation?
) : Lambda2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, continuation: Any?): Any? = handOn(continuation as Continuation) {
        val mutation = ActiveMutation(priority!!, currentCoroutineContext()[Job]!!)
        while (true) {
            val running = lock.currentMutator.get() as ActiveMutation?
            if (running != null && priority < running.priority) throw CancellationException("Current mutation had a higher priority")
            if (lock.currentMutator.compareAndSet(running, mutation)) {
                running?.job?.cancel()
                break
            }
        }
        lock.mutex.withLock {
            try {
                (block as suspend (Any?) -> Any?).invoke(receiver)
            } finally {
                lock.currentMutator.compareAndSet(mutation, null)
            }
        }
    }
}

/** DefaultScrollableState: scrolls by onDelta, one scroll at a time, and says while it scrolls. */
class ScrollableStateImpl(onDelta: (Float) -> Float) {
    @JvmField val scrollingFlag: MutableValue = RememberState.stateOf(false)
    @JvmField val mutex = MutationLock()
    @JvmField val scrollScope = ScrollReceiver(onDelta)
}

/** NestedScrollScope: scrolls by an offset, the parents taking part; the offset consumed. */
interface GestureStepScope {
    fun scrollBy(offset: Long, source: Int): Long
}

/** DragScope */
interface StepScope {
    fun dragBy(pixels: Float)
}

/** DraggableNode: a drag delta as pixels along its orientation, reversed when it is. */
interface StepHandler {
    fun pixelsOf(delta: Any?): Float
}

/** The drag lambda of kind 4: each delta (a packed offset) scrolls through the nested-scroll scope as user input. */
class StepLambda(private val scope: GestureStepScope?, private val bridge: DragScrollBridge?, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(delta: Any?): Any? = scope!!.scrollBy(delta as Long, 1)
}

/** Kind 12: a cancelled bring-into-view request leaves the queue. Kind 17: a drag delta drags the drag scope. */
class ActionLambda(private val first: Any?, private val second: Any?, private val kind: Byte) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? =
        if (kind.toInt() == 12) (first as RequestQueue).requests.remove(second) else (first as StepScope).dragBy((second as StepHandler).pixelsOf(value))
}

/** What a scoped block runs against. */
interface RunTarget

/** A block run in a coroutine scope against a target. */
fun interface ScopeRunner {
    fun run(scope: Scope?, target: RunTarget?, continuation: Continuation): Any?

    companion object {
        /** coroutineScope(block) */
        @JvmStatic
        fun runScoped(block: suspend Scope.() -> Unit, continuation: Continuation): Any? =
            handOn(continuation) { kotlinx.coroutines.coroutineScope(block) }
    }
}

/** Rect */
data class Bounds(@JvmField val left: Float, @JvmField val top: Float, @JvmField val right: Float, @JvmField val bottom: Float) {
    fun offset(dx: Float, dy: Float) = Bounds(left + dx, top + dy, right + dx, bottom + dy)

    fun intersect(other: Bounds) =
        Bounds(maxOf(left, other.left), maxOf(top, other.top), minOf(right, other.right), minOf(bottom, other.bottom))

    companion object {
        @JvmField val ZERO = Bounds(0f, 0f, 0f, 0f)
        @JvmField val EMPTY = ZERO
    }
}

/** LayoutCoordinates: a packed offset in these coordinates, in the root's. */
interface LayoutPosition {
    fun localToRoot(relative: Long): Long
}

/** BringIntoViewResponderNode: its responder, and a child's rect in its own coordinates. */
interface ViewRequesterNode {
    val responder: ContentInViewResponder

    fun localRect(child: LayoutPosition?, bounds: BoundsLambda?): Bounds?
}

/** ContentInViewNode: the queue of rects to bring into view, served by one animation. */
interface ContentInViewResponder {
    val viewportSize: Long
    val requestQueue: RequestQueue
    val animationRunning: Boolean

    fun isFullyVisible(bounds: Bounds, viewportSize: Long): Boolean

    fun startAnimation()
}

class RequestQueue {
    @JvmField val requests = RequestVector()
}

/** MutableVector */
class RequestVector {
    @JvmField var content = arrayOfNulls<Any?>(16)
    var size = 0
        private set

    fun add(index: Int, element: Any?) {
        if (size == content.size) content = content.copyOf(size * 2)
        System.arraycopy(content, index, content, index + 1, size - index)
        content[index] = element
        size++
    }

    fun remove(element: Any?): Boolean {
        val index = content.indexOf(element)
        if (index < 0 || index >= size) return false
        System.arraycopy(content, index + 1, content, index, size - index - 1)
        content[--size] = null
        return true
    }
}

/** ContentInViewNode.Request: the rect asked for, and the caller waiting for it. */
class BringRequest(@JvmField val bounds: BoundsLambda, @JvmField val continuation: CancellableCont)

/** `::localRect` of bringIntoView. */
class LocalBoundsProvider(private val node: ViewRequesterNode, private val child: LayoutPosition?, private val bounds: BoundsLambda?) : BoundsLambda {
    override fun invoke(): Any? = node.localRect(child, bounds)
}
