package unnamed

/**
 * Kind 0 runs owner.G0 and any other kind runs owner.H0. started marks that the call was made, so
 * a resume does not repeat it.
 */
class ObserverSuspendTask(
    val owner: p50,
    completion: co?,
    val kind: Byte
) : gd1(2, completion), a30 {

    var started: Boolean = false

    /**
     * Any kind other than 0 becomes kind 1.
     */
    override fun create(value: Any?, completion: co): co {
        return when (kind.toInt()) {
            0 -> ObserverSuspendTask(owner, completion, 0)
            else -> ObserverSuspendTask(owner, completion, 1)
        }
    }

    override fun d(value: Any?, completion: Any?): Any? {
        val unit = tk1.a
        val scope = value as lp
        val continuation = completion as co
        return (create(scope, continuation) as ObserverSuspendTask).invokeSuspend(unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var value: Any? = tk1.a
        val suspended = mp.COROUTINE_SUSPENDED
        // Resume path: the call is not repeated, and tk1.a is returned unless qc0.E throws.
        if (started) {
            qc0.E(result)
        } else {
            qc0.E(result)
            started = true
            val outcome = when (kind.toInt()) {
                0 -> owner.G0(this)
                else -> owner.H0(this)
            }
            if (outcome == suspended) {
                value = suspended
            }
        }
        return value
    }
}
