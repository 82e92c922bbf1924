// Stands in for the Kotlin coroutine runtime (Continuation, SuspendLambda, COROUTINE_SUSPENDED, throwOnFailure, FunctionN) under the minified names.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

typealias SuspendLambdaBase = SuspendLambda
typealias SuspendBlock = SuspendLambda
typealias RestrictedSuspendLambda = SuspendLambda
typealias ContinuationBase = SuspendLambda

typealias Continuation = kotlin.coroutines.Continuation<Any?>
typealias ContinuationHandle = Continuation
typealias Resumable = Continuation
typealias CoroutineContinuation = Continuation
typealias ContinuationFrame = Continuation

object CoroutineSingletons {
    @JvmField
    val COROUTINE_SUSPENDED: Any = kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
}
typealias SuspendState = CoroutineSingletons
typealias SuspendMarker = CoroutineSingletons

typealias ResultChecks = Coroutines

object KtUtils {
    @JvmStatic
    fun throwOnFailure(result: Any?) = Coroutines.throwOnFailure(result)
}

/** The throwers a state machine calls on a label it never stored. */
object Errors {
    @JvmStatic
    fun illegalState(message: String): Nothing = throw IllegalStateException(message)

    @JvmStatic
    fun unexpectedBranch(): Nothing = throw NoWhenBranchMatchedException()
}
typealias Failures = Errors

typealias BlockFunction = Function2<Any?, Any?, Any?>
typealias TwoArgFunction = Function2<Any?, Any?, Any?>
typealias SingleArgFunction = Function1<Any?, Any?>
typealias OneArgFunction = Function1<Any?, Any?>

/** Function2 with its invoke minified to d. */
interface a30 : Function2<Any?, Any?, Any?> {
    fun d(p1: Any?, p2: Any?): Any?

    override fun invoke(p1: Any?, p2: Any?): Any? = d(p1, p2)
}

/**
 * Runs a real suspend call for a caller that holds its continuation explicitly: the value when it
 * finishes at once, else COROUTINE_SUSPENDED and [continuation] is resumed with it later. The
 * inner call is a stdlib coroutine, so its own interception brings the resumption onto the
 * caller's dispatcher.
 */
fun handOn(continuation: Continuation, call: suspend () -> Any?): Any? =
    call.startCoroutineUninterceptedOrReturn(continuation)
