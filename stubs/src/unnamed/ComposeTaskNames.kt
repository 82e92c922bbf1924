// Stands in for the Compose pieces that WikiDataSeedContinuation's library variants run (interaction collectors, scrolling, the frame clock, scoped blocks) under its names.
package unnamed

import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow

typealias Holder = kotlin.jvm.internal.Ref.IntRef
typealias Accumulator = ArrayList<Any?>

/** The owner of an event source whose events are counted. */
class FlowOwner(@JvmField val source: Source) {
    fun interface Source {
        fun flow(): Flow<Any?>
    }
}

/** Counts each event in the holder its [kind] names (0, 1 or 2). */
class CollectStep(first: Holder, second: Holder, third: Holder, private val owner: FlowOwner, kind: Int) : FlowCollector<Any?> {
    private val counter = arrayOf(first, second, third)[kind % 3]

    override suspend fun emit(value: Any?) {
        counter.element++
    }
}

fun interface PendingWork {
    fun complete(value: Any?, continuation: Continuation): Any?
}

fun interface SuspendTask {
    fun execute(continuation: Continuation): Any?
}

fun interface Refresher {
    fun refresh(continuation: Continuation): Any?
}

fun interface SyncTask {
    fun sync(scope: Any?, continuation: Continuation): Any?
}

/** A scroll position. */
class OffsetHolder {
    @JvmField val position = AtomicInteger()
}

object OffsetAnimations {
    /** Scrolls [holder] by [delta] at once. */
    @JvmStatic
    fun shiftBy(holder: OffsetHolder, delta: Int, continuation: Continuation): Any? {
        holder.position.addAndGet(delta)
        return Unit
    }
}

object FrameAction {
    /** A frame callback that does nothing. */
    @JvmField
    val idle: (Long) -> Unit = {}
}

/** The frame clock of the main thread's Choreographer. */
object ClockLookup {
    @JvmStatic
    fun clockOf(context: CoroutineContext): ClockLookup = this

    fun awaitFrame(onFrame: (Long) -> Any?, continuation: Continuation): Any? = handOn(continuation) { onFrame(awaitFrame()) }
}

class LaunchState(@JvmField val target: Any?)

/** Stands in for TextDragObserver. */
interface TargetHandle {
    fun onDown(point: Long)

    fun onUp()

    fun onStart(startPoint: Long)

    fun onDrag(delta: Long)

    fun onStop()

    fun onCancel()
}

/** The body of coroutineScope over [handle]; [kind] is the minifier's merge tag. */
class TargetBlock(private val handle: TargetHandle, completion: Continuation?, private val kind: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    override fun create(value: Any?, completion: Continuation): Continuation = TargetBlock(handle, completion, kind)

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation) as TargetBlock).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        Coroutines.throwOnFailure(result)
        return Unit
    }
}

/** The body of coroutineScope that runs [task] in the new scope. */
class SyncBlock(private val task: SyncTask, completion: Continuation?, private val kind: Int) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var scope: Any? = null
    private var started = false

    override fun create(value: Any?, completion: Continuation): Continuation =
        SyncBlock(task, completion, kind).also { it.scope = value }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation) as SyncBlock).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        Coroutines.throwOnFailure(result)
        if (started) return result
        started = true
        return task.sync(scope, this)
    }
}

/** A node that watches the events of its [channel]. */
class WatchTarget {
    @JvmField val channel = Events()

    class Events {
        @JvmField val events = MutableSharedFlow<Any?>(extraBufferCapacity = 16)
    }
}

/** Keeps every event of [target] in [events]; [kind] and [flag] are the minifier's merge tags. */
class WatchCollector(kind: Int, private val events: Accumulator, private val target: WatchTarget, flag: Boolean) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        events.add(value)
    }
}

object FlowCollects {
    @JvmStatic
    fun collectAll(flow: Flow<Any?>, collector: FlowCollector<Any?>, continuation: Continuation): Any? =
        flow.collect(collector, continuation)
}
