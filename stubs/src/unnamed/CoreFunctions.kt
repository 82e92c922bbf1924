// Stands in for kotlinx.coroutines.DelayKt.delay (with an explicit continuation) and kotlin.jvm.internal.Intrinsics.areEqual.
package unnamed

object CoreFunctions {
    @JvmStatic
    fun delay(timeMillis: Long, continuation: Continuation): Any? = handOn(continuation) { kotlinx.coroutines.delay(timeMillis) }

    @JvmStatic
    fun areEqual(first: Any?, second: Any?): Boolean = first == second
}
