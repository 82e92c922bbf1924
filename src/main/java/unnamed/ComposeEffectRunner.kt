/*
 * Single-step suspend lambda: it builds a StateReader over state and a RestartableBlock over
 * handler and state, then passes both, with itself as continuation, to an external suspending
 * call, completing with Unit.
 */
package unnamed

class ComposeEffectRunner(
    @JvmField val state: AnchoredDragState,
    @JvmField val handler: DragTarget,
    completion: ContinuationHandle
) : SuspendLambdaBase(1, completion), OneArgFunction {
    /**
     * Set before the call, so that a resume goes straight to rethrowing any failure and then
     * returns Unit.
     */
    @JvmField var label = false

    override fun create(completion: ContinuationHandle): ContinuationHandle {
        return ComposeEffectRunner(state, handler, completion)
    }

    override fun invoke(p1: Any?): Any? {
        return (create(p1 as ContinuationHandle) as ComposeEffectRunner).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val resumed = label
        if (resumed) {
            KtUtils.throwOnFailure(result)
        } else {
            KtUtils.throwOnFailure(result)
            val launched = StateReader(state, 0.toByte())
            val callback = RestartableBlock(handler, state, null, 2.toByte())
            label = true
            // If the call suspends, the lambda returns COROUTINE_SUSPENDED and resumes later with
            // label true.
            val outcome = androidx.compose.material3.internal.a.c(launched, callback, this)
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
