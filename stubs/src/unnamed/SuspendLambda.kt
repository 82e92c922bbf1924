// Stands in for kotlin.coroutines.jvm.internal.SuspendLambda (also ContinuationImpl, RestrictedSuspendLambda): the state-machine base of a compiled suspend lambda.
package unnamed

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

abstract class SuspendLambda(
    /** The number of parameters of the lambda's invoke, its continuation included. */
    val arity: Int,
    private val completion: kotlin.coroutines.Continuation<Any?>?,
) : kotlin.coroutines.Continuation<Any?> {
    private var intercepted: kotlin.coroutines.Continuation<Any?>? = null

    constructor(completion: kotlin.coroutines.Continuation<Any?>?) : this(-1, completion)

    /** Runs the body from its saved label: its result, or COROUTINE_SUSPENDED; a failure comes in as FailureWrapper. */
    protected abstract fun invokeSuspend(result: Any?): Any?

    open fun create(completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        throw UnsupportedOperationException("create(Continuation) has not been overridden")

    open fun create(value: Any?, completion: kotlin.coroutines.Continuation<Any?>): kotlin.coroutines.Continuation<Any?> =
        throw UnsupportedOperationException("create(Any?, Continuation) has not been overridden")

    override val context: CoroutineContext
        get() = completion!!.context

    /** This continuation as the context's ContinuationInterceptor wraps it, so that it resumes on its dispatcher. */
    fun intercepted(): kotlin.coroutines.Continuation<Any?> =
        intercepted ?: (context[ContinuationInterceptor]?.interceptContinuation(this) ?: this).also { intercepted = it }

    /** The stdlib's resume loop: a finished frame hands its outcome on to its completion without recursion. */
    final override fun resumeWith(result: Result<Any?>) {
        var current = this
        var param: Any? = result.exceptionOrNull()?.let { FailureWrapper(it) } ?: result.getOrNull()
        while (true) {
            val next = current.completion!!
            val outcome = try {
                current.invokeSuspend(param).also { if (it === COROUTINE_SUSPENDED) return }
            } catch (exception: Throwable) {
                FailureWrapper(exception)
            }
            current.releaseIntercepted()
            if (next is SuspendLambda) {
                current = next
                param = outcome
            } else {
                next.resumeWith(if (outcome is FailureWrapper) Result.failure(outcome.exception) else Result.success(outcome))
                return
            }
        }
    }

    private fun releaseIntercepted() {
        val wrapped = intercepted
        if (wrapped != null && wrapped !== this) {
            context[ContinuationInterceptor]!!.releaseInterceptedContinuation(wrapped)
        }
        intercepted = this
    }
}
