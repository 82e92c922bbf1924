// Stands in for kotlinx.coroutines' delay, withContext and Flow.first (with an explicit continuation) and kotlin.jvm.internal.Intrinsics.areEqual.
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

object CoreFunctions {
    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation): Any? = handOn(continuation) { kotlinx.coroutines.delay(timeMillis) }

    /** withContext(context, block): the block's result. */
    @JvmStatic
    fun withContext(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?, continuation: Continuation): Any? =
        handOn(continuation) { withContext(context) { block(this) } }

    /** Flow.first(predicate). */
    @JvmStatic
    fun first(flow: Flow<Any?>, predicate: suspend (Any?) -> Boolean, continuation: Continuation): Any? =
        handOn(continuation) { flow.first { predicate(it) } }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
