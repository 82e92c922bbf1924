/*
 * Runs a block inside a transaction on the owner's database and gives out prepared sessions by
 * name. runPhased begins a deferred, immediate or exclusive transaction by TransactionType
 * ordinal, then invokes the block with a TransactionContext and a RunTransactionFrame. Whether the
 * block finishes at once or after a resume with label 1, the transaction is marked successful and
 * ended. Any throw ends it without that mark and is rethrown.
 */
package unnamed

class TransactionRunner(
    val owner: ConnectionWrapper
) : SessionSource, TransactionalSession {
    override val host: DriverConnection
        get() = owner

    override fun useSession(name: String, callback: SingleArgFunction, continuation: ContinuationFrame): Any? =
        owner.prepare(name).use { callback.invoke(it) }

    @Suppress("UNUSED_PARAMETER")
    fun snapshot(state: SuspendBlock): Any? =
        owner.database.inTransaction()

    fun runPhased(phase: TransactionType, block: BlockFunction, state: ContinuationFrame): Any? {
        // a frame whose sign bit is set is being resumed and is reused
        val frame: RunTransactionFrame
        if (state is RunTransactionFrame && (state.label and Int.MIN_VALUE) != 0) {
            // Subtracting MIN_VALUE clears the sign bit, so a resumed label of MIN_VALUE + 1
            // becomes 1.
            state.label -= Int.MIN_VALUE
            frame = state
        } else {
            frame = RunTransactionFrame(this, state)
        }
        var value = frame.result
        val label = frame.label
        val engine: SqlDatabase
        if (label != 0) {
            if (label != 1) {
                Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                return null
            }
            engine = frame.database
            try {
                ResultChecks.throwOnFailure(value)
            } catch (t: Throwable) {
                // A failure delivered on resume ends the transaction without marking it
                // successful.
                engine.endTransaction()
                engine.inTransaction()
                throw t
            }
        } else {
            ResultChecks.throwOnFailure(value)
            engine = owner.database
            engine.inTransaction()
            when (phase.ordinal) {
                0 -> engine.beginDeferred()
                1 -> engine.beginImmediate()
                2 -> engine.beginExclusive()
                else -> {
                    // Unknown ordinals reach this point before any transaction has begun.
                    Errors.unexpectedBranch()
                    return null
                }
            }
            try {
                val context = TransactionContext(this)
                frame.runner = this
                frame.database = engine
                // The runner, database and label are saved before invoking the block, so the
                // resume branch can find the engine.
                frame.label = 1
                value = block.invoke(context, frame)
            } catch (t: Throwable) {
                engine.endTransaction()
                engine.inTransaction()
                throw t
            }
            if (value === SuspendMarker.COROUTINE_SUSPENDED) {
                // While suspended, the transaction stays open and is finished when this frame is
                // resumed.
                return value
            }
        }
        try {
            engine.markSuccessful()
        } catch (t: Throwable) {
            engine.endTransaction()
            engine.inTransaction()
            throw t
        }
        engine.endTransaction()
        engine.inTransaction()
        // Returns the block's own result.
        return value
    }

    fun runPhasedFor(phase: TransactionType, block: BlockFunction, state: SuspendBlock): Any? =
        runPhased(phase, block, state)
}
