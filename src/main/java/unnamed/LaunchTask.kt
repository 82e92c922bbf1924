/*
 * Runs one of three blocks over a RunContext and a TargetHandle, chosen by caseKind. Kind 0 runs a
 * ScopedBlock through ScopeRunner.runScoped. Kind 1 runs a ContextBlock through
 * ContextRunner.runWith. Any other kind runs a GestureBlock built from wrapped target actions and
 * callbacks. The started flag makes a resume only check its result.
 */
package unnamed

class LaunchTask(
    val source: RunContext,
    val target: TargetHandle,
    completion: Resumable?,
    val caseKind: Byte
) : SuspendBlock(2, completion), BlockFunction {
    var started = false

    /**
     * Kinds other than 0 and 1 are stored as 2, which selects the same branch in invokeSuspend.
     */
    override fun create(value: Any?, completion: Resumable): Resumable =
        when (caseKind.toInt()) {
            0 -> LaunchTask(source, target, completion, 0)
            1 -> LaunchTask(source, target, completion, 1)
            else -> LaunchTask(source, target, completion, 2)
        }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as TaskScope, completion as Resumable) as LaunchTask).invokeSuspend(Unit)

    public override fun invokeSuspend(result: Any?): Any? {
        if (started) {
            ResultChecks.throwOnFailure(result)
            return Unit
        }
        ResultChecks.throwOnFailure(result)
        // Set before the runner call, so a resume takes the early return.
        started = true
        // Any result other than the suspend marker is replaced by Unit, so the runner's own value
        // never reaches the caller.
        return when (caseKind.toInt()) {
            0 -> ScopeRunner.runScoped(ScopedBlock(source, target, null), this)
            1 -> ContextRunner.runWith(source, ContextBlock(target, null), this)
            else -> {
                val targetAction = TargetAction(target, 0)
                val firstCallback = TargetCallback(target, 0)
                val secondCallback = TargetCallback(target, 1)
                val sharedLambda = SharedLambda(target, 10)
                val wrappedAction = WrappedAction(targetAction, 2)
                val wrappedCallback = WrappedCallback(firstCallback, 11)
                val mode = InputDefaults.DEFAULT_MODE
                // A fresh StateHolder is created on every run and passed into the GestureBlock.
                val holder = StateHolder()
                ContextRunner.runWith(
                    source,
                    GestureBlock(mode, holder, null, wrappedAction, sharedLambda, secondCallback, wrappedCallback, null),
                    this
                )
            }
        }.let { if (it === SuspendMarker.COROUTINE_SUSPENDED) it else Unit }
    }
}
