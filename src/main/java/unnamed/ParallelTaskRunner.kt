/*
 * Collects one source from tasks into a channel shared by parallel runners, tagging items with
 * this runner's index through IndexedCollector. Every runner decrements the shared remaining
 * counter exactly once, whether it succeeds, fails synchronously, or resumes with a failure. The
 * runner that brings it to zero closes the channel. With remaining starting at 3, the third runner
 * to finish sees 0 and closes it, so readers see the end only after every source is done.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class ParallelTaskRunner(
    @JvmField val tasks: Array<FlowSource>,
    @JvmField val index: Int,
    @JvmField val remaining: AtomicInteger,
    @JvmField val scope: BufferChannel,
    completion: ContinuationHandle?
) : SuspendLambdaBase(2, completion), TwoArgFunction {
    /**
     * Set before collect starts, so that a resume goes to the else branch, where the counter is
     * handled for the resumed case.
     */
    @JvmField var label = false

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        val remaining = remaining
        val scope = scope
        return ParallelTaskRunner(tasks, index, remaining, scope, completion)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScopeHandle, p2 as ContinuationHandle) as ParallelTaskRunner)
            .invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        if (!label) {
            KtUtils.throwOnFailure(result)
            // A failure thrown before the first suspension is caught here. A failure delivered on
            // resume is caught in the else branch, so each failure is counted once.
            val outcome = try {
                val task = tasks[index]
                val collector = IndexedCollector(scope, index)
                label = true
                task.collect(collector, this)
            } catch (error: Throwable) {
                // the last task to finish closes the shared channel
                if (remaining.decrementAndGet() == 0) {
                    ChannelOps.close(scope)
                }
                throw error
            }
            val suspended = SuspendState.COROUTINE_SUSPENDED
            if (outcome === suspended) {
                return suspended
            }
        } else {
            try {
                KtUtils.throwOnFailure(result)
            } catch (error: Throwable) {
                if (remaining.decrementAndGet() == 0) {
                    ChannelOps.close(scope)
                }
                throw error
            }
        }
        // Reached only on success, either directly or after a resume. The single decrement here
        // balances the catch blocks, which rethrow before getting this far.
        if (remaining.decrementAndGet() == 0) {
            ChannelOps.close(scope)
        }
        return Unit
    }
}
