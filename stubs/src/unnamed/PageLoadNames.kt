// Stands in for the library code PageLoadCoroutine2 and ViewStateCollector run besides the app's kind 6 (drag events, shareIn, the infinite transition, mutex and session blocks, Room's table observers, the text input session) under their minified names.
@file:OptIn(ExperimentalCoroutinesApi::class)

package unnamed

import com.mivivan.wiki.data.local.AppDatabase_Impl
import java.util.concurrent.locks.ReentrantLock
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.android.awaitFrame
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.sync.Mutex

/** KotlinNothingValueException: a call typed Nothing came back. */
class hk : RuntimeException()

fun Flow<Any?>.a(collector: FlowCollector<Any?>, continuation: Continuation): Any? = collect(collector, continuation)

/** MutableSharedFlow.subscriptionCount. */
fun MutableSharedFlow<Any?>.g(): Flow<Any?> = subscriptionCount

/** Channel.receive. */
fun ReceiveChannel<*>.g(continuation: Continuation): Any? = handOn(continuation) { receive() }

/** CoroutineContext.get. */
@Suppress("UNCHECKED_CAST")
fun CoroutineContext.t(key: CoroutineContext.Key<*>): Any? = get(key as CoroutineContext.Key<CoroutineContext.Element>)

/** CoroutineScope.coroutineContext. */
fun CoroutineScope.k(): CoroutineContext = coroutineContext

/** Mutex.lock(null). */
fun Mutex.d(continuation: Continuation): Any? = handOn(continuation) { lock() }

/** Mutex.unlock(owner). */
fun Mutex.f(owner: Any?) = unlock(owner)

/** Job.cancel(cause). */
fun Job.d(cause: Any?) = cancel(cause as CancellationException?)

/** Job.join. */
fun Job.L(continuation: Continuation): Any? = handOn(continuation) { join() }

/** CoroutineScope.isActive and coroutineScope { }. */
object kj0 {
    @JvmStatic
    fun J(scope: CoroutineScope): Boolean = scope.isActive

    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun s(block: Function2<Any?, Any?, Any?>, continuation: Continuation): Any? =
        handOn(continuation) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }

    /** coroutineScope with a block typed Nothing: it can only end by throwing. */
    @Suppress("UNCHECKED_CAST")
    suspend fun s(block: a30): Nothing {
        coroutineScope(block as suspend CoroutineScope.() -> Any?)
        throw hk()
    }
}

/** NopCollector. */
object op0 {
    @JvmField val d: FlowCollector<Any?> = FlowCollector {}
}

/** distinctUntilChanged and buffer. */
object gq1 {
    @JvmStatic
    fun x(flow: Flow<Any?>): Flow<Any?> = flow.distinctUntilChanged()

    @JvmStatic
    fun t(flow: Flow<Any?>, capacity: Int): Flow<Any?> = flow.buffer(capacity)
}

/** ChannelFlowTransformLatest: transformLatest on [flow], buffered as asked, run in [context]. */
class mg(
    transform: suspend (FlowCollector<Any?>, Any?) -> Unit, flow: Flow<Any?>, context: CoroutineContext, capacity: Int, overflow: BufferOverflow
) : Flow<Any?> by flow.transformLatest(transform).buffer(capacity, overflow).flowOn(context)

/** dropWhile's flow; [kind] is the minifier's merge tag. */
class hz(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean, kind: Int) : Flow<Any?> by flow.dropWhile(predicate)

/** A sharing strategy's transform: the commands [started] gives for each subscription count. */
class cb1(private val started: SharingStarted, completion: Continuation?) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, count: Any?) =
        collector.emitAll(started.command(MutableStateFlow(count as Int)))
}

/** dropWhile's predicate: anything before START. */
class uz0(arity: Int, completion: Continuation?, kind: Int) : suspend (Any?) -> Boolean {
    override suspend fun invoke(command: Any?): Boolean = command != SharingCommand.START
}

/** mapLatest's transform: emits what [action] makes of each value. */
class jz(private val action: k6, completion: Continuation?, kind: Int) : suspend (FlowCollector<Any?>, Any?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>, value: Any?) = collector.emit(action(value))
}

/** first's predicate on a subscription count: a subscriber is there. */
class nz(arity: Int, completion: Continuation?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(count: Any?): Boolean = count as Int > 0
}

/** first's predicate on a duration scale: animations run again. */
class b70(arity: Int, completion: Continuation?) : suspend (Any?) -> Boolean {
    override suspend fun invoke(scale: Any?): Boolean = scale as Float > 0f
}

/**
 * Two merged lambdas: kind 0 is a drag's delta loop (each event up to the stop or cancel goes to
 * the delta handler it is given), kind 5 a sharing's command action (START collects [first] into
 * [second]; STOP_AND_RESET_REPLAY_CACHE resets the replay cache, or emits the initial value when
 * there is one).
 */
class k6 private constructor(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Int) :
    suspend (Any?) -> Any? {
    constructor(event: Ref.ObjectRef<Any?>, owner: DragGestureNode, completion: Continuation?) : this(event, owner, null, 0)

    constructor(upstream: Flow<Any?>, shared: MutableSharedFlow<Any?>, initial: Any?, completion: Continuation?, kind: Int) :
        this(upstream, shared, initial, kind)

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(value: Any?): Any? {
        if (kind == 0) {
            val event = first as Ref.ObjectRef<Any?>
            while (event.element !is DragStopped && event.element !is DragCancelled) {
                event.element?.let { if (it !is DragStarted) (value as (Any?) -> Any?)(it) }
                event.element = (second as DragGestureNode).x?.receive()
            }
            return Unit
        }
        val shared = second as MutableSharedFlow<Any?>
        when (value as SharingCommand) {
            SharingCommand.START -> (first as Flow<Any?>).collect(shared)
            SharingCommand.STOP -> {}
            SharingCommand.STOP_AND_RESET_REPLAY_CACHE -> if (third == null) shared.resetReplayCache() else shared.tryEmit(third)
        }
        return Unit
    }
}

/** A drag's events; other kinds carry deltas. */
abstract class DragEvent
class DragStarted : DragEvent()
class DragStopped : DragEvent()
class DragCancelled : DragEvent()

/** DragGestureNode: its event channel and what it does with each event. */
abstract class DragGestureNode {
    @JvmField var x: Channel<DragEvent>? = null

    /** processDragStart. */
    abstract fun O0(event: DragStarted, continuation: Continuation): Any?

    /** drag: runs [forEachDelta] with the node's delta handler. */
    abstract fun K0(forEachDelta: k6, continuation: Continuation): Any?

    /** processDragStop. */
    abstract fun P0(event: DragStopped, continuation: Continuation): Any?

    /** processDragCancel. */
    abstract fun N0(continuation: Continuation): Any?
}

/** InfiniteTransition: plays its animations at a frame time. */
interface InfiniteTransition {
    fun onFrame(frameTimeNanos: Long, durationScale: Float)
}

/** MotionDurationScale: how much slower animations run in this context. */
interface MotionDurationScale : CoroutineContext.Element {
    val scaleFactor: Float

    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<MotionDurationScale>
}

val CoroutineContext.durationScale: Float get() = this[MotionDurationScale]?.scaleFactor ?: 1f

/** The infinite transition's frame callback: the tooling's time if it sets one, else the frame's. */
class ho(private val toolingOverride: MutableValue, private val transition: InfiniteTransition, private val scale: Ref.FloatRef, private val scope: CoroutineScope, kind: Int) :
    Function1<Long, Unit> {
    override fun invoke(frameTimeNanos: Long) {
        scale.element = scope.coroutineContext.durationScale
        transition.onFrame(toolingOverride.value as Long? ?: frameTimeNanos, scale.element)
    }
}

/** The duration scale of [scope]'s context; [kind] is the minifier's merge tag. */
class b(private val scope: CoroutineScope, kind: Int) : Function0<Any?> {
    override fun invoke(): Any? = scope.coroutineContext.durationScale
}

object InfiniteAnimationPolicy {
    @JvmField val Key: CoroutineContext.Key<*> = object : CoroutineContext.Key<CoroutineContext.Element> {}
}

/** snapshotFlow: the stand-in has no snapshot observer, so the block is read again on every frame and changes go out. */
fun snapshotFlow(block: Function0<Any?>): Flow<Any?> = flow {
    while (true) {
        emit(block())
        awaitFrame()
    }
}.distinctUntilChanged()

/** SessionMutex.Session: the job [a] running the session and its value [b]. */
class b81(@JvmField val a: Job, @JvmField val b: Any?)

/** TriggerBasedInvalidationTracker over [a]: every write the database reports counts as a change of every table. */
class TriggerBasedInvalidationTracker(@JvmField val a: AppDatabase_Impl, tableCount: Int) {
    @JvmField val h = ObservedTableStates(tableCount)
    @JvmField val i = ObservedTableVersions(tableCount)

    init {
        a.invalidationTracker.addObserver { i.versions.update { versions -> IntArray(versions.size) { versions[it] + 1 } } }
    }

    /** The stand-in database reports its writes itself, so syncing has no triggers to make: it clears the flag. */
    fun syncTriggers() {
        h.b.lock()
        try {
            h.a = false
        } finally {
            h.b.unlock()
        }
    }
}

/** Room's ObservedTableStates: needs-sync flag [a], lock [b], observers per table [c]. */
class ObservedTableStates(tableCount: Int) {
    @JvmField var a = false
    @JvmField val b = ReentrantLock()
    @JvmField val c = LongArray(tableCount)
}

/** Room's ObservedTableVersions: a version per table. */
class ObservedTableVersions(tableCount: Int) {
    @JvmField val versions = MutableStateFlow(IntArray(tableCount))

    /** collect: never ends. */
    fun i(collector: FlowCollector<Any?>, continuation: Continuation): Any? = versions.collect(collector, continuation)
}

/** The tracker's syncTriggers, run in the database's context; [kind] is the minifier's merge tag. */
class yj(private val tracker: TriggerBasedInvalidationTracker, completion: Continuation?, kind: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = tracker.syncTriggers()
}

/** createFlow's collector: sends [collector] the names of the observed tables whose version moved since [seen]. */
class lg(private val seen: Ref.ObjectRef<Any?>, private val collector: FlowCollector<Any?>, private val names: Array<String>, private val tableIds: IntArray) :
    FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        val versions = value as IntArray
        val previous = seen.element as IntArray?
        val changed = names.filterIndexed { index, _ -> previous == null || previous[tableIds[index]] != versions[tableIds[index]] }.toSet()
        seen.element = versions
        if (changed.isNotEmpty()) collector.emit(changed)
    }
}

/** TextInputService. */
interface ng1 {
    fun startInput()

    fun stopInput()
}

/** PlatformTextInputMethodRequest. */
interface pf0

/** The input session's initializer: the session holds [request]; kind 3 of a merged lambda. */
class k1(private val request: Any?, private val owner: Any?, kind: Byte) : w20 {
    override fun g(p1: Any?): Any? = request
}

/**
 * Two merged suspend lambdas: kind 21 runs the guarded block in the new scope; kind 2 is
 * the text input session of a ViewStateCollector: input runs until the session is cancelled.
 */
class c(private val captured: Any?, completion: Continuation?, private val kind: Byte) : a30 {
    @Suppress("UNCHECKED_CAST")
    override fun d(p1: Any?, p2: Any?): Any? = handOn(p2 as Continuation) {
        if (kind.toInt() == 21) {
            (captured as suspend CoroutineScope.() -> Unit).invoke(p1 as CoroutineScope)
        } else {
            val service = (captured as ViewStateCollector).scopeHolder
            service.startInput()
            try {
                awaitCancellation()
            } finally {
                service.stopInput()
            }
        }
    }
}
