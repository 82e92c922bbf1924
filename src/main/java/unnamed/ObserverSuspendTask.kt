/*
 * Wraps one suspending call on owner as a coroutine: kind 0 calls owner.G0 and any other kind
 * calls owner.H0. d casts its arguments, builds a fresh task through create and runs it, and
 * started makes a later resume skip the call.
 */
package unnamed

class ObserverSuspendTask(
    val owner: p50,
    completion: Continuation?,
    val kind: Byte
) : SuspendLambda(2, completion), a30 {

    var started: Boolean = false

    override fun create(value: Any?, completion: Continuation): Continuation {
        // Any kind other than 0 is copied as kind 1, which behaves the same because invokeSuspend
        // tests only for 0.
        return when (kind.toInt()) {
            0 -> ObserverSuspendTask(owner, completion, 0)
            else -> ObserverSuspendTask(owner, completion, 1)
        }
    }

    override fun d(value: Any?, completion: Any?): Any? {
        val unit = Unit
        val scope = value as CoroutineScope
        val continuation = completion as Continuation
        return (create(scope, continuation) as ObserverSuspendTask).invokeSuspend(unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value: Any? = Unit
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        // Resume path: the call is not repeated, and Unit is returned unless throwOnFailure throws.
        if (started) {
            Coroutines.throwOnFailure(result)
        } else {
            Coroutines.throwOnFailure(result)
            started = true
            val outcome = when (kind.toInt()) {
                0 -> owner.G0(this)
                else -> owner.H0(this)
            }
            // Any outcome other than COROUTINE_SUSPENDED is dropped, so the first run returns Unit
            // unless the call suspends.
            if (outcome == suspended) {
                value = suspended
            }
        }
        return value
    }
}
