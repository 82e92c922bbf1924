// Stands in for Room's pooled-connection transaction internals (androidx.room.coroutines, TriggerBasedInvalidationTracker) under the minified names.
package unnamed

typealias ConnectionWrapper = SupportSQLiteConnection
typealias DriverConnection = SQLiteConnection
typealias SqlDatabase = SupportSQLiteDatabase

/** A holder of the raw connection. */
interface SessionSource {
    val host: DriverConnection
}

/** Runs a callback on a statement prepared on the connection. */
interface TransactionalSession {
    fun useSession(name: String, callback: SingleArgFunction, continuation: ContinuationFrame): Any?
}

/** How a transaction begins: BEGIN DEFERRED, IMMEDIATE or EXCLUSIVE. */
enum class TransactionType { DEFERRED, IMMEDIATE, EXCLUSIVE }

/** The scope a transaction block runs in. */
class TransactionContext(val runner: TransactionRunner)

/** The continuation of TransactionRunner.runPhased: its label, locals and the result it is resumed with. */
class RunTransactionFrame(
    @JvmField var runner: TransactionRunner,
    completion: ContinuationFrame,
) : SuspendLambda(completion) {
    @JvmField var label = 0
    @JvmField var result: Any? = null
    lateinit var database: SqlDatabase

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        // A resumed frame takes the label-1 branch, which reads neither the type nor the block.
        return runner.runPhased(TransactionType.DEFERRED, { _, _ -> null }, this)
    }
}

/** What a table's invalidation tracking does on a step: ADD starts it, REMOVE stops it. */
enum class StepKind { NO_OP, ADD, REMOVE }

/** Starts (primary) and stops (secondary) tracking the table at a position, on the runner's connection. */
interface StepExecutor {
    fun executePrimary(runner: TransactionRunner, position: Int, continuation: Continuation): Any?

    fun executeSecondary(runner: TransactionRunner, position: Int, continuation: Continuation): Any?
}
