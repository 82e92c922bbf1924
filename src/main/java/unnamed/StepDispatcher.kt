/*
 * Walks an array of StepKind values in order. Ordinal 0 is skipped, ordinal 1 calls
 * executePrimary, and ordinal 2 calls executeSecondary, each with the transaction runner and the
 * step's position. The first run reads the constructor's *Init values. Before each executor call
 * the loop saves its state into fields with label 1 or 2, so a resume carries on at the next step.
 * For example, the kinds [0, 1, 2] lead to executePrimary at position 1, then executeSecondary at
 * position 2.
 */
package unnamed

class StepDispatcher(
    val stepsInit: Array<StepKind>,
    val executorInit: StepExecutor,
    val sessionInit: TransactionRunner,
    completion: Resumable?
) : SuspendBlock(2, completion), BlockFunction {
    /**
     * These copies are read only after a suspension and are written before every executor call.
     */
    lateinit var steps: Array<StepKind>
    lateinit var executor: StepExecutor
    lateinit var session: TransactionRunner
    /**
     * nextIndex is the position of the step after the suspended one, and index is the suspended
     * step itself.
     */
    var nextIndex = 0
    var index = 0
    var count = 0
    var label: Byte = 0

    /**
     * The value argument, a TransactionContext, is ignored.
     */
    override fun create(value: Any?, completion: Resumable): Resumable =
        StepDispatcher(stepsInit, executorInit, sessionInit, completion)

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as TransactionContext, completion as Resumable) as StepDispatcher).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        val state = label.toInt()
        val total: Int
        val runner: TransactionRunner
        val stepExecutor: StepExecutor
        val kinds: Array<StepKind>
        var i: Int
        var position: Int
        if (state != 0) {
            if (state != 1 && state != 2) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            total = count
            val last = index
            position = nextIndex
            runner = session
            stepExecutor = executor
            kinds = steps
            ResultChecks.throwOnFailure(result)
            // The suspended step's result is only checked, and the loop carries on with the next
            // step.
            i = last + 1
        } else {
            ResultChecks.throwOnFailure(result)
            kinds = stepsInit
            total = kinds.size
            i = 0
            stepExecutor = executorInit
            runner = sessionInit
            position = 0
        }
        while (i < total) {
            val kind = kinds[i]
            // Position rises for every step, including skipped ones, so it always equals i.
            val next = position + 1
            val ordinal = kind.ordinal
            if (ordinal != 0) {
                val suspended = SuspendMarker.COROUTINE_SUSPENDED
                if (ordinal != 1) {
                    if (ordinal != 2) {
                        // Any ordinal above 2 goes to Errors.unexpectedBranch, and the method
                        // returns null.
                        Errors.unexpectedBranch()
                        return null
                    }
                    steps = kinds
                    executor = stepExecutor
                    session = runner
                    nextIndex = next
                    index = i
                    count = total
                    label = 2
                    // If the executor finishes without suspending, the loop goes straight on to
                    // the next step.
                    if (stepExecutor.executeSecondary(runner, position, this) === suspended) {
                        return suspended
                    }
                } else {
                    steps = kinds
                    executor = stepExecutor
                    session = runner
                    nextIndex = next
                    index = i
                    count = total
                    label = 1
                    if (stepExecutor.executePrimary(runner, position, this) === suspended) {
                        return suspended
                    }
                }
                position = next
            } else {
                position = next
            }
            i++
        }
        return Unit
    }
}
