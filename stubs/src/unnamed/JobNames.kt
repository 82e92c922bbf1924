// Stands in for kotlinx.coroutines' builders and Job internals (withContext, coroutineScope, Dispatchers.IO, a Deferred's state and await) under the names WikiDataSeedContinuation uses.
package unnamed

import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.DisposableHandle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext

object ContextProvider {
    @JvmField
    val background: CoroutineContext = Dispatchers.IO
}

object Jobs {
    @JvmStatic
    fun isActive(context: CoroutineContext): Boolean = context.isActive

    /** invokeOnCompletion: [handler] runs when the job is done, at once if it is done already. */
    @JvmStatic
    fun onCompletion(job: JobCore, invokeImmediately: Boolean, handler: ResumeOnCompletion): DisposableHandle =
        job.job.invokeOnCompletion(handler)
}

object Intercepts {
    @JvmStatic
    fun intercepted(continuation: Continuation): Continuation =
        if (continuation is SuspendLambda) continuation.intercepted() else continuation
}

/** A job's state as JobSupport reads it: IncompleteState while running, FailedState after a failure, else the value. */
open class JobCore(@JvmField val job: Deferred<Any?>) {
    @OptIn(ExperimentalCoroutinesApi::class)
    fun currentState(): Any? = when {
        !job.isCompleted -> Running
        job.getCompletionExceptionOrNull() != null -> FailedState(job.getCompletionExceptionOrNull()!!)
        else -> job.getCompleted()
    }

    /** Starts a lazy job: 1 when this call started it, 0 when it ran already. */
    fun startState(state: Any?): Int = if (job.start()) 1 else 0

    private object Running : IncompleteState
}

class DeferredWork(job: Deferred<Any?>) : JobCore(job)

interface IncompleteState

class FailedState(@JvmField val cause: Throwable)

object ValueUtils {
    @JvmStatic
    fun unboxState(state: Any?): Any? = state

    @JvmStatic
    fun copyVector(vector: ValueVector): ValueVector = ValueVector(vector.values.copyOf())
}

/** The continuation of a coroutine that awaits [job]: result() gives the value at once, or suspends until complete(). */
class AwaitHandle(private val delegate: Continuation, private val job: JobCore) {
    private val decision = AtomicReference<Any?>(Undecided)

    /** Nothing to set up before the handlers are registered. */
    fun prepare() {}

    /** Runs [step] when the awaiting coroutine is cancelled. */
    fun onCancel(step: DisposeStep) {
        delegate.context[Job]?.invokeOnCompletion { cause -> if (cause != null) step(cause) }
    }

    fun complete() {
        val state = job.currentState()
        val outcome = if (state is FailedState) FailureWrapper(state.cause) else ValueUtils.unboxState(state)
        if (!decision.compareAndSet(Undecided, outcome)) {
            delegate.resumeWith(if (outcome is FailureWrapper) Result.failure(outcome.exception) else Result.success(outcome))
        }
    }

    fun result(): Any? {
        if (decision.compareAndSet(Undecided, COROUTINE_SUSPENDED)) return COROUTINE_SUSPENDED
        val outcome = decision.get()
        if (outcome is FailureWrapper) throw outcome.exception
        return outcome
    }

    private object Undecided
}

class ResumeOnCompletion(private val handle: AwaitHandle) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = handle.complete()
}

/** Disposes [handle] (a DisposableHandle); [kind] is the minifier's merge tag. */
class DisposeStep(private val handle: Any?, kind: Int) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = (handle as DisposableHandle).dispose()
}
