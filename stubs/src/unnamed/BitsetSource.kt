// Stands in for Compose runtime's SnapshotIdSet (the bit set BitsetScanContinuation walks) and the SequenceScope its ids are yielded to.
package unnamed

import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/** Ids below [offset] in [values], then [offset] + bit for [lowerBits] and [offset] + 64 + bit for [upperBits]. */
class BitsetSource(val upperBits: Long, val lowerBits: Long, val offset: Long, val values: LongArray?)

typealias BitsetCollector = SequenceScope<Long>

/** yield with an explicit continuation. */
@Suppress("UNCHECKED_CAST")
fun SequenceScope<Long>.emit(value: Long, continuation: Continuation): Any? {
    val step: suspend SequenceScope<Long>.() -> Unit = { yield(value) }
    return step.startCoroutineUninterceptedOrReturn(this, continuation as kotlin.coroutines.Continuation<Unit>)
}
