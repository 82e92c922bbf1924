// Stands in for Room's connection manager and pool (RoomConnectionManager, ConnectionPool.useConnection) and performClear's block, under the minified names.
package unnamed

typealias ConnectionHost = RoomDatabase

/** RoomConnectionManager of the database: its pool. */
class ConnectionManager(host: RoomDatabase) {
    @JvmField val pool = ConnectionPool(host)
}

val RoomDatabase.connectionManager: ConnectionManager
    get() = ConnectionManager(this)

/** ConnectionPool: hands a connection to the database to a block. */
class ConnectionPool(private val host: RoomDatabase) {
    fun useConnection(isReadOnly: Boolean, block: Function2<Any?, Any?, Any?>, continuation: Continuation): Any? =
        block.invoke(host.perform({ it }, false), continuation)
}

/** performClear's block: empties the tables in one transaction over the connection, then tells the tracker. */
class ConnectionBlock(
    private val host: RoomDatabase,
    private val hasForeignKeys: Boolean,
    private val tableNames: Array<String>,
    completion: Continuation?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    private var connection: Any? = null

    override fun create(value: Any?, completion: Continuation): Continuation =
        ConnectionBlock(host, hasForeignKeys, tableNames, completion).also { it.connection = value }

    override fun invoke(p1: Any?, p2: Any?): Any? = (create(p1, p2 as Continuation) as ConnectionBlock).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        Coroutines.throwOnFailure(result)
        val connection = connection as SupportSQLiteConnection
        Coroutines.execute("BEGIN IMMEDIATE TRANSACTION", connection)
        if (hasForeignKeys) Coroutines.execute("PRAGMA defer_foreign_keys = TRUE", connection)
        for (table in tableNames) Coroutines.execute("DELETE FROM `$table`", connection)
        Coroutines.execute("END TRANSACTION", connection)
        host.invalidationTracker.notifyObservers()
        return Unit
    }
}
