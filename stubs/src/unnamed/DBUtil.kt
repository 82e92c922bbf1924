// Stands in for androidx.room.util.DBUtil (performSuspending, getCoroutineContext): the DAO work runs on Dispatchers.IO.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DBUtil {
    @JvmStatic
    fun performSuspending(continuation: Continuation<*>, block: Function1<Any?, Any?>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? {
        val work: suspend () -> Any? = { withContext(Dispatchers.IO) { db.perform(block, inTransaction) } }
        @Suppress("UNCHECKED_CAST")
        return work.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** The stand-in database works on Dispatchers.IO. */
    @JvmStatic
    fun getCoroutineContext(db: RoomDatabase, inTransaction: Boolean, continuation: Continuation<Any?>): Any? = Dispatchers.IO
}
