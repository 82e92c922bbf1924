// Stands in for androidx.room.util.DBUtil (performSuspending, getCoroutineContext): the DAO work runs on Dispatchers.IO; also kotlinx withContext and Flow.first, merged here.
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

object x4 {
    @JvmStatic
    fun u(continuation: Continuation<*>, block: Function1<Any?, Any?>, db: RoomDatabase, isReadOnly: Boolean, inTransaction: Boolean): Any? {
        val work: suspend () -> Any? = { withContext(Dispatchers.IO) { db.perform(block, inTransaction) } }
        @Suppress("UNCHECKED_CAST")
        return work.startCoroutineUninterceptedOrReturn(continuation as Continuation<Any?>)
    }

    /** withContext(context, block): the block's result, with the explicit continuation. */
    @JvmStatic
    fun I(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?, continuation: Continuation<Any?>): Any? =
        handOn(continuation) { withContext(context) { block(this) } }

    /** Flow.first(predicate). */
    @JvmStatic
    fun o(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean, continuation: Continuation<Any?>): Any? =
        handOn(continuation) { flow.first { predicate(it) } }

    /** DBUtil.getCoroutineContext: the stand-in database works on Dispatchers.IO. */
    @JvmStatic
    fun p(db: RoomDatabase, inTransaction: Boolean, continuation: Continuation<Any?>): Any? = Dispatchers.IO
}
