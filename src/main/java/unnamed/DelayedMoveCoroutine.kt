/*
 * Runs one suspending call to a on owner.d as a resumable coroutine state machine. The arguments
 * are (0, delayMillis), or (delayMillis, 0) when reverse is set. create copies the three fields
 * into a fresh instance, d builds one and starts it through invokeSuspend, and state then records
 * which call is pending.
 */
package unnamed

class DelayedMoveCoroutine(
    val reverse: Boolean,
    val owner: r8,
    val delayMillis: Long,
    completion: Continuation?
) : SuspendLambda(2, completion), a30 {

    var state: Byte = 0

    override fun create(value: Any?, completion: Continuation): Continuation {
        return DelayedMoveCoroutine(reverse, owner, delayMillis, completion)
    }

    override fun d(value: Any?, completion: Any?): Any? {
        return (create(value as CoroutineScope, completion as Continuation) as DelayedMoveCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        if (state.toInt() == 0) {
            Coroutines.throwOnFailure(result)
            val controller = owner.d
            val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
            if (!reverse) {
                state = 1
                if (controller.a(0L, delayMillis, this) == suspended) {
                    return suspended
                }
            } else {
                state = 2
                if (controller.a(delayMillis, 0L, this) == suspended) {
                    return suspended
                }
            }
        } else {
            // Only states 1 and 2 are valid resume points, and both just check the result and fall
            // through to return Unit.
            if (state.toInt() != 1 && state.toInt() != 2) {
                za.t("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            Coroutines.throwOnFailure(result)
        }
        return Unit
    }
}
