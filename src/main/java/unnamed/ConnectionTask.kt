/*
 * Runs one of two suspendable jobs, chosen by the mode byte. In mode 0 it hands a ConnectionBlock
 * for a host and its string arguments to the host's connection pool. Any other mode animates an
 * AnimatedValue to a full or reduced scale using a MotionSpec. The started flag tells a first run
 * apart from a resume.
 */
package unnamed

class ConnectionTask(
    val target: Any?,
    val fullScale: Boolean,
    val args: Any?,
    completion: Resumable?,
    val mode: Byte
) : SuspendBlock(2, completion), BlockFunction {
    /**
     * Set just before the suspending call, so a resume only checks the result and returns Unit.
     */
    var started = false

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Resumable): Resumable =
        when (mode.toInt()) {
            // The value argument is ignored. The casts require ConnectionHost and Array<String> in
            // mode 0, and AnimatedValue and MotionSpec otherwise, or they throw
            // ClassCastException.
            0 -> ConnectionTask(target as ConnectionHost, fullScale, args as Array<String>, completion, 0)
            else -> ConnectionTask(target as AnimatedValue, fullScale, args as MotionSpec, completion, 1)
        }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as TaskScope, completion as Resumable) as ConnectionTask).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED
        if (started) {
            ResultChecks.throwOnFailure(result)
            return Unit
        }
        ResultChecks.throwOnFailure(result)
        when (mode.toInt()) {
            0 -> {
                val host = target as ConnectionHost
                val manager = host.connectionManager
                val block = ConnectionBlock(host, fullScale, args as Array<String>, null)
                started = true
                // The suspend marker is passed up unchanged, and this object is resumed later
                // through the started branch.
                if (manager.pool.useConnection(false, block, this) === coroutineSuspended) {
                    return coroutineSuspended
                }
                return Unit
            }
            else -> {
                val animated = target as AnimatedValue
                // For example, fullScale false animates to 0.8.
                val targetValue = if (fullScale) 1.0f else 0.8f
                val spec = args as MotionSpec
                started = true
                if (AnimatedValue.animateTo(animated, targetValue, spec, this, 12) === coroutineSuspended) {
                    return coroutineSuspended
                }
                return Unit
            }
        }
    }
}
