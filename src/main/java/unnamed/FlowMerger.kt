/*
 * Keeps the latest value from each of several source flows and hands the full set to a combiner
 * once every source has produced one. Each source gets a MergeCollector, launched in the scope,
 * and these collectors feed IndexedItem values into one shared channel. This loop writes each item
 * into the slot for its source and passes the whole array to the combiner for the sink. Because
 * the loop can suspend, its locals are saved into fields before each suspension. The label then
 * selects the resume point: 1 after a receive, 2 after a combine.
 */
package unnamed

import java.util.concurrent.atomic.AtomicInteger

class FlowMerger(
    val sources: Array<SourceFlow>,
    val combiner: Combiner,
    val sink: ValueCollector,
    completion: Resumable?
) : SuspendBlock(2, completion), BlockFunction {
    /**
     * Holds the TaskScope stored by create until the first run, and the per-source values array
     * after that.
     */
    var results: Any? = null
    lateinit var buffer: MessageChannel
    /**
     * For each source index, holds the round, as a byte, in which that index last delivered a
     * value.
     */
    lateinit var done: ByteArray
    /**
     * Counts the sources that have not yet delivered a first value.
     */
    var remaining = 0
    var round = 0
    var label: Byte = 0

    override fun create(value: Any?, completion: Resumable): Resumable {
        val merger = FlowMerger(sources, combiner, sink, completion)
        merger.results = value
        return merger
    }

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope as TaskScope, completion as Resumable) as FlowMerger).invokeSuspend(Unit)

    @Suppress("UNCHECKED_CAST")
    public override fun invokeSuspend(result: Any?): Any? {
        val unset = FlowConstants.UNSET
        val state = label.toInt()
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        var left: Int
        val seen: ByteArray
        val channel: MessageChannel
        val values: Array<Any?>
        var currentRound: Int
        var received: Any?
        if (state == 1) {
            currentRound = round
            left = remaining
            seen = done
            channel = buffer
            values = results as Array<Any?>
            ResultChecks.throwOnFailure(result)
            // On resume after a receive, the delivered result wraps the received holder.
            received = (result as ReceiveResult).holder
        } else {
            val previousRound: Int
            if (state != 0) {
                if (state != 2 && state != 3) {
                    Errors.illegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }
                previousRound = round
                left = remaining
                seen = done
                channel = buffer
                values = results as Array<Any?>
                ResultChecks.throwOnFailure(result)
            } else {
                ResultChecks.throwOnFailure(result)
                val scope = results as TaskScope
                val flows = sources
                left = flows.size
                // With no sources it returns at once, so nothing is launched and the combiner is
                // never called.
                if (left == 0) return Unit
                values = arrayOfNulls(left)
                // Every slot starts as UNSET, so the first arrival for each index can be detected.
                ArrayUtils.fill(0, left, unset, values)
                val queue = CommonUtils.createChannel(left, 6, null)
                val integer = AtomicInteger(left)
                for (i in 0 until left) {
                    Launcher.launch(scope, null, MergeCollector(flows, i, integer, queue, null), 3)
                }
                seen = ByteArray(left)
                channel = queue
                previousRound = 0
            }
            // the round counter wraps like a byte
            currentRound = (previousRound + 1).toByte().toInt()
            results = values
            buffer = channel
            done = seen
            remaining = left
            round = currentRound
            label = 1
            // All state is saved with label 1 before the receive, so a resume can restore it in
            // the state-1 branch.
            received = channel.receiveResult(this)
            if (received === suspended) return suspended
        }
        do {
            // A null value ends the merge with Unit.
            var item = ReceiveResult.valueOrNull(received) as IndexedItem?
            if (item == null) return Unit
            // Drains items that are already queued via tryReceive without suspending, so a burst
            // of sends leads to a single combine.
            while (item != null) {
                val index = item.index
                val previous = values[index]
                values[index] = item.value
                // Only the first value for an index lowers left. For example, with 3 sources the
                // combiner is not called until indexes 0, 1 and 2 have each arrived once.
                if (previous === unset) left--
                if (seen[index].toInt() == currentRound) break
                seen[index] = currentRound.toByte()
                item = ReceiveResult.valueOrNull(channel.tryReceive()) as IndexedItem?
            }
            if (left == 0) {
                results = values
                buffer = channel
                done = seen
                remaining = left
                round = currentRound
                label = 2
                // If the combiner suspends, the loop breaks and returns the marker. The resume
                // with label 2 restores state, starts a new round and receives again.
                if (combiner.combine(sink, values, this) === suspended) break
            }
            currentRound = (currentRound + 1).toByte().toInt()
            results = values
            buffer = channel
            done = seen
            remaining = left
            round = currentRound
            label = 1
            received = channel.receiveResult(this)
        } while (received !== suspended)
        return suspended
    }
}
