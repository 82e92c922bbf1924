// Stands in for androidx.room.coroutines.FlowUtil (createFlow): queries again after each write.
package unnamed

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

/**
 * This stub ignores tableNames and requeries after any write, unlike Room, which watches only the
 * listed tables.
 */
object FlowUtil {
    @JvmStatic
    fun createFlow(db: RoomDatabase, tableNames: Array<String>, block: Function1<Any?, Any?>): Flow<Any?> = callbackFlow {
        val observer = Runnable { trySend(Unit) }
        db.invalidationTracker.addObserver(observer)
        send(Unit)
        awaitClose { db.invalidationTracker.removeObserver(observer) }
    }.conflate().map { withContext(Dispatchers.IO) { db.perform(block, false) } }
}
