// Stands in for the kotlinx.coroutines, snapshotFlow, lifecycle and job internals that ResumableLambda's library bodies call, under their minified names.
package unnamed

import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

typealias Lambda2 = Function2<Any?, Any?, Any?>
typealias Scope = CoroutineScope
typealias Collector = FlowCollector<Any?>
typealias SignalChannel = kotlinx.coroutines.channels.Channel<Any?>
typealias Disposer = kotlinx.coroutines.DisposableHandle
typealias ValuePair = Pair<Any?, Any?>
typealias ObservedSource = MutableValue
typealias ProducerChannelScope = MutableValue
typealias StateReaderLambda = SourceReader
typealias ScopedBlock = ResumableLambda
typealias RestartableBlock = ResumableLambda

@Suppress("UNCHECKED_CAST")
private fun Lambda2.asBlock() = this as suspend CoroutineScope.() -> Any?

object ScopeUtils {
    @JvmStatic
    fun cancelScope(scope: Scope?, cause: CancellationException?) = scope!!.cancel(cause)

    /** coroutineScope(block) */
    @JvmStatic
    fun runInScope(block: Lambda2, continuation: Continuation): Any? = handOn(continuation) { coroutineScope(block.asBlock()) }
}

object ContextSwitch {
    @JvmStatic
    fun runWithContext(context: CoroutineContext, block: Lambda2, continuation: Continuation): Any? =
        handOn(continuation) { withContext(context, block.asBlock()) }

    @JvmStatic
    fun withContext(context: CoroutineContext, block: Function2<Any?, Any?, Any?>, continuation: Continuation): Any? =
        handOn(continuation) { withContext(context, block as suspend CoroutineScope.() -> Any?) }
}

object MainDispatchers {
    @JvmStatic
    val main get() = Dispatchers.Main
}

object ContinuationUtils {
    @JvmStatic
    fun intercepted(continuation: Continuation): Continuation = continuation.intercepted()
}

/** Result.Failure as runCatching makes it. */
fun FailureResult(exception: Throwable): Any = FailureWrapper(exception)

object ResultOps {
    @JvmStatic
    fun exceptionOrNull(result: Any?): Throwable? = (result as? FailureWrapper)?.exception
}

/** JobSupport as a deferred is completed: an ExceptionalCompletion fails it, any other value is its result. */
open class JobBase {
    @JvmField val deferred = CompletableDeferred<Any?>()

    fun complete(proposed: Any?): Boolean =
        if (proposed is ExceptionalCompletion) deferred.completeExceptionally(proposed.cause) else deferred.complete(proposed)
}

class DeferredResult : JobBase()

class ExceptionalCompletion(@JvmField val cause: Throwable, @JvmField val handled: Boolean)

/** The cause an anchored drag's scope is cancelled with once its block ends. */
class CancelSignal : CancellationException("Anchored drag finished")

/** CancellableContinuationImpl(delegate, resumeMode), arguments swapped: resumes its delegate once, with a value or its cancellation. */
class CancellableCont(private val resumeMode: Int, private val delegate: Continuation) {
    private var outcome: Any? = null
    private var done = false
    private var suspended = false
    private var onCancel: Function1<Throwable?, Any?>? = null

    /** A cancelled job of the caller cancels this too. */
    fun initCancellability() {
        delegate.context[Job]?.invokeOnCompletion { if (it is CancellationException) cancel(it) }
    }

    fun invokeOnCancellation(handler: Function1<Throwable?, Any?>) {
        onCancel = handler
    }

    fun resumeWith(value: Any?) = finish(value)

    fun cancel(cause: Throwable?): Boolean {
        if (!finish(FailureWrapper(cause ?: CancellationException()))) return false
        onCancel?.invoke(cause)
        return true
    }

    /** The value it was resumed with, else COROUTINE_SUSPENDED and the delegate is resumed later. */
    @Synchronized
    fun getResult(): Any? {
        if (!done) {
            suspended = true
            return COROUTINE_SUSPENDED
        }
        Coroutines.throwOnFailure(outcome)
        return outcome
    }

    private fun finish(value: Any?): Boolean {
        synchronized(this) {
            if (done) return false
            done = true
            outcome = value
            if (!suspended) return true
        }
        delegate.resumeWith(if (value is FailureWrapper) Result.failure(value.exception) else Result.success(value))
        return true
    }
}

/** A channel's iterator, with hasNext as an explicit-continuation call. */
class SignalIterator(channel: SignalChannel) {
    private val iterator = channel.iterator()

    fun hasNext(continuation: Continuation): Any? = handOn(continuation) { iterator.hasNext() }

    fun next(): Any? = iterator.next()
}

/** ChannelFlow: produces its values into a channel in scope. */
interface ChannelBackedFlow {
    fun produce(scope: Scope?): ReceiveChannel<Any?>
}

object SuspendHelpers {
    /** emitAll(channel): every value received, the channel cancelled at the end when consume. */
    @JvmStatic
    fun emitAll(collector: Collector?, channel: ReceiveChannel<Any?>, consume: Boolean, continuation: Continuation): Any? =
        handOn(continuation) { if (consume) collector!!.emitAll(channel) else for (value in channel) collector!!.emit(value) }

    /** getContextMenuItemsAvailability: bits for copy (1), cut (2), paste (4) and select all (8). */
    @JvmStatic
    fun querySelectionState(controller: SelectionController?, continuation: Continuation): Any? {
        val value = controller!!.currentValue()
        val selected = !TextSpan.isCollapsed(value.selection)
        val clip = (controller.clipboard as? PlatformClipboard)?.clipManager?.platform?.primaryClipDescription
        return (if (selected) 1 else 0) or (if (selected && controller.isEditable()) 2 else 0) or
            (if (controller.isEditable() && clip?.hasMimeType("text/*") == true) 4 else 0) or
            (if (TextSpan.length(value.selection) != value.annotatedText.text.length) 8 else 0)
    }

    /** coroutineScope(block). */
    @JvmStatic
    fun scoped(block: Function2<Any?, Any?, Any?>, continuation: Continuation): Any? =
        handOn(continuation) { coroutineScope(block as suspend CoroutineScope.() -> Any?) }

    @JvmStatic
    fun complete(work: PendingWork, value: Any?, continuation: Continuation): Any? = work.complete(value, continuation)
}

object Ranges {
    @JvmStatic
    fun until(from: Int, to: Int): IntRange = from until to
}

/** A captured var (Ref.ObjectRef): the last job started. */
class RefHolder(kind: Byte) {
    @JvmField var element: Any? = null
}

object FlowBuilders {
    /** snapshotFlow: the block's value, and again each frame it has changed (this stand-in has no snapshot observers). */
    @JvmStatic
    fun fromSnapshot(block: Function0<*>?): Flow<Any?> = flow {
        while (true) {
            emit(block!!.invoke())
            delay(16)
        }
    }.distinctUntilChanged()
}

/** The snapshot globals: the states written since the last apply; advancing applies them, so what reads them recomposes. */
object SnapshotState {
    @JvmField val lock = Any()
    @JvmField val globalSnapshot = GlobalSnapshot()

    fun advanceGlobal() {
        synchronized(lock) { globalSnapshot.modified = null }
        Composer.invalidateAll()
    }

    /** The snapshot current on this thread, when a nested one is. */
    @JvmField val current = ThreadLocal<ReadSnapshot?>()
    private val global = ReadSnapshot(null)

    /** The apply observers, each told the set of states a snapshot changed. */
    @JvmField @Volatile var applyObservers: List<Any?> = emptyList()

    @JvmStatic
    fun currentSnapshot(): ReadSnapshot = current.get() ?: global

    /** advanceGlobalSnapshot: the states written since the last advance are applied, action runs, the apply observers hear of them. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun advanceGlobalSnapshot(action: Function0<Any?>): Any? {
        val changed = synchronized(lock) { globalSnapshot.modified.also { globalSnapshot.modified = null } }
        val result = action()
        if (!changed.isNullOrEmpty()) applyObservers.forEach { (it as Function2<Any?, Any?, Any?>)(changed, globalSnapshot) }
        return result
    }
}

class GlobalSnapshot {
    @JvmField var modified: MutableSet<Any?>? = null
}

/** GlobalSnapshotManager: whether an apply is already asked for. */
object GlobalSnapshotSync {
    @JvmField val pending = AtomicBoolean()
}

/** `{ source.value }`: reads a state. */
class SourceReader(private val source: MutableValue?, private val kind: Byte) : Function0<Any?> {
    override fun invoke(): Any? = source!!.getValue()
}

/**
 * The collect lambdas. Kind 0 (restartable): each new input cancels the block started for the last one, waits for it,
 * and starts the block (ResumableLambda 0) with the new input. Kind 1: each value goes into the state.
 */
class CollectorLambda(private val first: Any?, private val second: Any?, private val third: Any?, private val kind: Byte) : Collector {
    override suspend fun emit(value: Any?) {
        if (kind.toInt() == 1) return (third as MutableValue).setValue(value)
        val previous = first as RefHolder
        (previous.element as Job?)?.apply {
            cancel(CancelSignal())
            join()
        }
        val block = ResumableLambda(third, value, second, null, 0.toByte()) as Lambda2
        previous.element = (second as Scope).launch(start = CoroutineStart.UNDISPATCHED, block = block.asBlock() as suspend CoroutineScope.() -> Unit)
    }
}

/** An indication node: told of each interaction of its source, in its scope. */
interface IndicationTarget {
    fun onInteraction(interaction: Any?, scope: Scope?)
}

/** What a snapshotFlow collector tells each new value. */
interface ChangeTarget {
    fun onChanged(value: Any?)
}

/**
 * The collect lambdas, told apart by kind: 0 hands each value to a ValueHandler, 2 sets a produceState scope's value,
 * 6 tells an indication its interactions, 8 tells a state's changes.
 */
class CollectorAdapter(private val kind: Byte, private val target: Any?, private val scope: Scope?, private val flag: Boolean) : Collector {
    constructor(target: Any?, kind: Int) : this(kind.toByte(), target, null, false)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) = when (kind.toInt()) {
        0 -> (target as ValueHandler)(value)
        2 -> (target as ChannelSinkScope).setValue(value)
        6 -> (target as IndicationTarget).onInteraction(value, scope)
        else -> (target as ChangeTarget).onChanged(value)
    }
}

enum class LifecycleStage { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

/** Lifecycle, as the states it moves through. */
interface LifecycleHost {
    val currentStateFlow: StateFlow<LifecycleStage>

    val currentState: LifecycleStage get() = currentStateFlow.value
}

/** collectAsStateWithLifecycle's block: every value of the flow goes into the produced state. */
class LifecycleBlock(private val flow: SourceFlow?, private val producer: ProducerChannelScope?, completion: Continuation?, private val kind: Byte) {
    suspend fun run() = flow!!.collect { producer!!.setValue(it) }
}

/** repeatOnLifecycle(STARTED): runs the block in scope while the lifecycle is at least started, until it is destroyed. */
class LifecycleRepeatLambda(
    private val lifecycle: LifecycleHost?, private val scope: Scope?, private val block: LifecycleBlock?, completion: Continuation?, private val kind: Byte
) : Lambda2 {
    override fun invoke(receiver: Any?, continuation: Any?): Any? = handOn(continuation as Continuation) {
        var job: Job? = null
        lifecycle!!.currentStateFlow.takeWhile { it != LifecycleStage.DESTROYED }.collect { state ->
            if (state < LifecycleStage.STARTED) {
                job?.cancel()
                job = null
            } else if (job == null) {
                job = scope!!.launch { block!!.run() }
            }
        }
        job?.cancel()
    }
}
